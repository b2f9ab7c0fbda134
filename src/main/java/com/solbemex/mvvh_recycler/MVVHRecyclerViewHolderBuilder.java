/*
 * Describes one row, either a layout id alone or an item with a holder class whose snake-case name
 * selects its layout. The fields are package-private and read by the adapter.
 */
package com.solbemex.mvvh_recycler;

import java.io.Serializable;

public class MVVHRecyclerViewHolderBuilder implements Serializable {
    Object item;

    Class viewHolderClass;

    int itemLayoutId;

    public MVVHRecyclerViewHolderBuilder() {
    }

    public MVVHRecyclerViewHolderBuilder(int layoutId){
        this.itemLayoutId = layoutId;
    }

    public MVVHRecyclerViewHolderBuilder(Object item, Class viewHolderClass){
        this.item = item;
        itemLayoutId = this.itemLayoutId;
        this.viewHolderClass = viewHolderClass;
    }
}
