/*
 * Stand-in for the data-binding runtime's text adapter, which no registry serves: the one member
 * that this project's bindings call.
 */
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * This always sets the text; the library skips text that has not changed.
     */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
