package com.ixsabex.rudrakshabenefitsguide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

    @Test
    public void launcherShowsAnItemWithItsRows() throws Exception {
        Activity activity = Start.launch(null).get();

        assertEquals("9 Mukhi", Start.shownToolbar(activity).getTitle().toString());
        RecyclerView list = Start.shownPage(activity).findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("9 Mukhi", text(list, 0, R.id.card_view_caption));
        assertEquals("Tied to courage and protection.", text(list, 0, R.id.card_view_detail));
        assertEquals("Ruling God", text(list, 1, R.id.card_view_caption));
        assertEquals("Durga", text(list, 1, R.id.card_view_detail));
    }

    static String text(RecyclerView list, int row, int cardId) {
        TextView text = (TextView) ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(cardId)).getChildAt(0);
        return text.getText().toString();
    }
}
