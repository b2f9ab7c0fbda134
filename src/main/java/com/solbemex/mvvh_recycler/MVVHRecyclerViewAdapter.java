/*
 * Feeds a RecyclerView from a list of builders, each describing one row as either a bare layout id
 * or an item plus a holder class. Because getItemViewType returns the position, onCreateViewHolder
 * reads the view type as a list index and builds a holder for that exact row. For a holder class,
 * the layout is found from the class name in snake case. onBindViewHolder then hands that
 * builder's item to the holder. The edit methods change the shared list and send the matching
 * notify call, and getItemCount may cap the rows at the preview length.
 */
package com.solbemex.mvvh_recycler;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class MVVHRecyclerViewAdapter extends RecyclerView.Adapter<MVVHRecyclerViewHolder> {
    private Context context;

    /**
     * Builders in display order. The constructors that take a list keep the caller's list object,
     * so the append, insert, remove and clear methods change that list too.
     */
    private List<MVVHRecyclerViewHolderBuilder> itemList;
    private int previewLength = 0;

    public MVVHRecyclerViewAdapter(Context context) {
        this.context = context;
        itemList = new ArrayList<>();
    }

    public MVVHRecyclerViewAdapter(Context context, List<MVVHRecyclerViewHolderBuilder> data) {
        this.context = context;
        this.itemList = data;
    }

    /**
     * preview - maximum number of items to show, 0 shows all of them
     */
    public MVVHRecyclerViewAdapter(Context context, List<MVVHRecyclerViewHolderBuilder> data, int preview) {
        this.context = context;
        this.itemList = data;
        this.previewLength = preview;
    }

    /**
     * Replaces the list and redraws every row, because no per-item change is reported.
     */
    public void changeDataSet(List<MVVHRecyclerViewHolderBuilder> data) {
        itemList = data;
        notifyDataSetChanged();
    }

    public void clearDataSet() {
        // The size is read before clearing so the removal notice covers every old row; 5 rows give
        // notifyItemRangeRemoved(0, 5).
        int oldSize = itemList.size();
        itemList.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    public void appendViewHolder(MVVHRecyclerViewHolderBuilder holderBuilder) {
        itemList.add(holderBuilder);
        // The new builder sits at the last index, which is the size minus one.
        notifyItemInserted(itemList.size() - 1);
    }

    public void insertViewHolderAt(MVVHRecyclerViewHolderBuilder holderBuilder, int pos) {
        // If pos is out of range, add throws, the message is logged and no insertion is reported.
        try {
            itemList.add(pos, holderBuilder);
            notifyItemInserted(pos);
        } catch (Exception e) {
            Log.e(getClass().getName(), e.getMessage());
        }
    }

    public void removeViewHolderAt(int position) {
        try {
            // Removal happens only when position is a valid index; any other value does nothing.
            // After one removal the loop goes on, but i never equals position again.
            for (int i = 0; i < itemList.size(); i++) {
                if (i == position) {
                    itemList.remove(position);
                    notifyItemRemoved(position);
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), e.getMessage());
        }
    }

    @Override
    public MVVHRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the row position (see getItemViewType), so it indexes that row's builder
        // directly.
        return getRecyclerViewHolder(parent, itemList.get(viewType));
    }

    /**
     * Returns a holder for one builder, or null if creating it by reflection failed.
     */
    private MVVHRecyclerViewHolder getRecyclerViewHolder(ViewGroup parent, MVVHRecyclerViewHolderBuilder holderBuilder) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        MVVHRecyclerViewHolder holder = null;
        ViewDataBinding dataBinding = null;
        // the layout is looked up by the view holder class name in snake case
        if (holderBuilder.viewHolderClass != null) {
            try {
                String holderName = holderBuilder.viewHolderClass.getSimpleName();
                // Puts an underscore between a character and the uppercase letter after it, then
                // lowercases the result, so ProfileViewHolder becomes profile_view_holder.
                String regex = "(.)(\\p{Upper})";
                String replacement = "$1_$2";
                String snaked = holderName.replaceAll(regex, replacement).toLowerCase();
                // getIdentifier returns 0 when no layout has that name; if inflating then throws,
                // the catch logs it and dataBinding stays null.
                int resId = context.getResources().getIdentifier(snaked, "layout", context.getPackageName());

                dataBinding = DataBindingUtil.inflate(inflater, resId, parent, false);
            } catch (Exception e) {
                Log.e(getClass().getName(), "Cannot find view holder layout pair for " + holderBuilder.viewHolderClass.getSimpleName() + ". Create a layout with the same name in snake-case notation to accompany the view holder class.");
            }
        }

        try {
            // Layout-only row: with no class and no item, the builder's layout id is inflated
            // directly.
            if (holderBuilder.viewHolderClass == null && holderBuilder.item == null) {
                dataBinding = DataBindingUtil.inflate(inflater, holderBuilder.itemLayoutId, parent, false);
                holder = new MVVHLayoutOnlyRecyclerViewHolder(dataBinding);
            } else if (holderBuilder.viewHolderClass != null) {
                // Reflection calls the public constructor that takes a ViewDataBinding, so each
                // holder class needs one.
                holder = (MVVHRecyclerViewHolder) Class.forName(holderBuilder.viewHolderClass.getName())
                        .getConstructor(ViewDataBinding.class).newInstance(dataBinding);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(MVVHRecyclerViewHolder holder, int position) {
        // Passes the builder's item, which is null for layout-only rows.
        holder.onBind(context, itemList.get(position).item);
    }

    @Override
    public int getItemCount() {
        //previewLength holds the value of the length of a smaller dataset if the adapter is meant to show a preview
        return (previewLength == 0 || previewLength > itemList.size()) ? itemList.size() : previewLength;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, which lets onCreateViewHolder look up the builder
        // by type.
        return position;
    }


}
