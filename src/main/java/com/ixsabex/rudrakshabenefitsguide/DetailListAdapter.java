/*
 * Shows a list of ItemTip rows in a RecyclerView. Each row is inflated as a RowDetailItemBinding,
 * and its itemtip variable is set when the row is bound. The adapter keeps the caller's list
 * reference, so later changes to that list show only once the adapter is notified.
 */
package com.ixsabex.rudrakshabenefitsguide;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsabex.rudrakshabenefitsguide.databinding.RowDetailItemBinding;

import java.util.List;

public class DetailListAdapter extends RecyclerView.Adapter<DetailListAdapter.ViewHolder> {

    private List<ItemTip> itemTips;

    public DetailListAdapter(List<ItemTip> itemTips) {
        this.itemTips = itemTips;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RowDetailItemBinding binding;

        public ViewHolder(RowDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        return new ViewHolder(RowDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setVariable(BR.itemtip, itemTips.get(position));
        // Binding now, rather than on a later frame, gives the row its new values before
        // RecyclerView measures it, which matters when a row is recycled.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return itemTips.size();
    }
}
