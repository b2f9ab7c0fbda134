/*
 * Holder the adapter creates for layout-only builders; it adds nothing to the base class.
 */
package com.solbemex.mvvh_recycler;

import androidx.databinding.ViewDataBinding;

class MVVHLayoutOnlyRecyclerViewHolder extends MVVHRecyclerViewHolder {

    MVVHLayoutOnlyRecyclerViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }
}
