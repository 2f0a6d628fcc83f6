/*
 * Stand-in for the data-binding runtime class, which no registry serves: the members that the
 * generated binding classes of this project call, written from those callers.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsabex.rudrakshabenefitsguide.DataBinderMapperImpl;

/**
 * Offers only inflate and getDefaultComponent; the library's class also has bind, setContentView
 * and setDefaultComponent.
 */
public class DataBindingUtil {

    // Data binding's generated code hands the app's mapper to the runtime; here it is named directly.
    private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    /** No default component is ever set in this app. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // inflate returned the parent; the layout's root is its newest child.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) sMapper.getDataBinder(bindingComponent, view, layoutId);
    }
}
