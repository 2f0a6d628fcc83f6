/*
 * Each of the two row layouts is bound through its own generated class with the given component.
 * Any other layout id falls through the switch to null, which DataBindingUtil.inflate hands back
 * to its caller unchanged.
 */
package com.ixsabex.rudrakshabenefitsguide;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixsabex.rudrakshabenefitsguide.databinding.RowDetailItemBinding;
import com.ixsabex.rudrakshabenefitsguide.databinding.RowNativeAdBinding;

/**
 * Maps each data-bound layout to its binding class, the part that data binding generates beside
 * BR; DataBindingUtil asks it for the binding of an inflated layout.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.row_detail_item:
                return RowDetailItemBinding.bind(view, bindingComponent);
            case R.layout.row_native_ad:
                return RowNativeAdBinding.bind(view, bindingComponent);
        }
        return null;
    }
}
