/*
 * Connects a row layout holding a caption text and a detail text, each inside a card, to one
 * ItemTip. Setting the tip sets a dirty bit and asks for a rebind, and executeBindings later
 * copies the tip's Caption, Detail and Visible fields into the two TextViews. On a full rebind it
 * also applies a font to both. The dirty bits are shared state guarded by locking on the binding
 * itself, so a setter and a rebind can run on different threads. The static inflate and bind
 * methods create instances, and bind rejects any view whose tag does not name this layout.
 */
package com.ixsabex.rudrakshabenefitsguide.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsabex.rudrakshabenefitsguide.BR;
import com.ixsabex.rudrakshabenefitsguide.ItemTip;
import com.ixsabex.rudrakshabenefitsguide.R;

public class RowDetailItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two cards get no bound data, so they are found by id and placed in slots 3 and 4 of
        // the bindings array.
        sViewsWithIds.put(R.id.card_view_caption, 3);
        sViewsWithIds.put(R.id.card_view_detail, 4);
    }

    public final CardView cardViewCaption;
    public final CardView cardViewDetail;
    private final LinearLayout mboundView0;
    public final TextView txtCaption;
    public final TextView txtDetail;
    private ItemTip mItemtip;
    /**
     * Bit 1 means a new itemtip and bit 2 a full rebind; starting at -1 sets every bit, so nothing
     * is skipped before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RowDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns five views: slots 0 to 2 hold the root, caption and detail views, and slots 3
        // and 4 hold the cards from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardViewCaption = (CardView) bindings[3];
        this.cardViewDetail = (CardView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCaption = (TextView) bindings[1];
        this.txtCaption.setTag(null);
        this.txtDetail = (TextView) bindings[2];
        this.txtDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, but executeBindings tests bit 2 for both the text
            // work and the font work.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // itemtip is the only variable; other ids return false so the caller knows it was not
            // accepted.
            case BR.itemtip :
                setItemtip((ItemTip) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItemtip(ItemTip Itemtip) {
        this.mItemtip = Itemtip;
        synchronized (this) {
            // OR keeps any full-rebind bit that is still pending instead of overwriting it.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.itemtip);
        // The views are not touched here; they change only when executeBindings runs for the
        // requested rebind.
        super.requestRebind();
    }
    public ItemTip getItemtip() {
        return mItemtip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives mid-binding
            // sets a fresh bit and brings another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned currentItemTipDetail = null;
        Spanned currentItemTipCaption = null;
        boolean currentItemTipVisible = false;
        com.ixsabex.rudrakshabenefitsguide.ItemTip currentItemTip = mItemtip;

        if ((dirtyFlags & 3) != 0) {



                // With a null tip the texts stay null and Visible stays false, so both TextViews
                // are cleared and passed false for visibility.
                if (currentItemTip != null) {
                    currentItemTipDetail = currentItemTip.Detail;
                    currentItemTipCaption = currentItemTip.Caption;
                    currentItemTipVisible = currentItemTip.Visible;
                }
        }
        // For example, after setItemtip alone the flags are 1: 1 & 3 is nonzero, so the texts
        // update, while 1 & 2 is zero, so the fonts below are skipped.
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.txtCaption, currentItemTipCaption);
            com.ixsabex.rudrakshabenefitsguide.BindingUtils.isVisible(this.txtCaption, currentItemTipVisible);
            TextViewBindingAdapter.setText(this.txtDetail, currentItemTipDetail);
            com.ixsabex.rudrakshabenefitsguide.BindingUtils.isVisible(this.txtDetail, currentItemTipVisible);
        }
        // fonts are applied only on a full rebind
        if ((dirtyFlags & 2) != 0) {

            com.ixsabex.rudrakshabenefitsguide.BindingUtils.setFontBold(this.txtCaption, "normal");
            com.ixsabex.rudrakshabenefitsguide.BindingUtils.setFontBold(this.txtDetail, "normal");
        }
    }
    public static RowDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RowDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowDetailItemBinding>inflate(inflater, com.ixsabex.rudrakshabenefitsguide.R.layout.row_detail_item, root, attachToRoot, bindingComponent);
    }
    public static RowDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RowDetailItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and the result still has to pass bind's tag
        // check.
        return bind(inflater.inflate(com.ixsabex.rudrakshabenefitsguide.R.layout.row_detail_item, null, false), bindingComponent);
    }
    public static RowDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RowDetailItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of row_detail_item carries this tag; any other view, or one with no tag, raises
        // a RuntimeException instead of being mapped wrongly.
        if (!"layout/row_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDetailItemBinding(bindingComponent, view);
    }
}
