/*
 * Base holder that wraps a data binding, whose root becomes the item view. onBind stores the
 * latest context and item for subclasses, which the adapter creates through their binding
 * constructor.
 */
package com.solbemex.mvvh_recycler;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class MVVHRecyclerViewHolder extends RecyclerView.ViewHolder {
    protected ViewDataBinding dataBinding;
    public Object item;
    public Context context;

    public MVVHRecyclerViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding.getRoot());
        this.dataBinding = dataBinding;
    }

    /**
     * The adapter calls this on every bind, and each call replaces the previous item and context.
     */
    public void onBind(Context context, Object item)  {
        this.item = item;
        this.context = context;

    }

}
