/*
 * Fills a grid cell from a GridItemViewHolder. The selected Viewable's p1, p2 and p3 go into three
 * text views, and the holder's getVideoQuality result goes into quality. The LinearLayout at slot
 * 3 is hidden when both p2 and p3 are null. No observable fields are registered, so the cell
 * refreshes only when setViewHolder or invalidateAll runs, not when values inside the holder's
 * data change. The image view is looked up by id but is not set here.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class GridItemViewHolderBindingImpl extends GridItemViewHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image has an id but no binding expression, so it takes slot 6 and is never written
        // by executeBindings.
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Its visibility follows whether p2 or p3 has a value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public GridItemViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GridItemViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing inside the holder is observed. The root LinearLayout is
        // slot 0 and quality is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.quality.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-binding bit. Every test in executeBindings uses 0x3, so it
                // refreshes the whole cell.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewHolder == variableId) {
            setViewHolder((com.solbemex.widekhaliji.screen_components.GridItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.screen_components.GridItemViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x1 alone also matches 0x3, so a new holder rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so this always returns false and field changes never trigger a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a setViewHolder during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewHolderDataSelectedViewableP2 = null;
        com.solbemex.widekhaliji.business.models.responses.Viewable viewHolderDataSelectedViewable = null;
        int detailsVisibility = 0;
        boolean viewHolderDataSelectedViewableP2IsNull = false;
        boolean viewHolderDataSelectedViewableP3IsNull = false;
        boolean viewHolderDataSelectedViewableP2AndP3IsNull = false;
        java.lang.String viewHolderDataSelectedViewableP3 = null;
        java.lang.String viewHolderVideoQuality = null;
        java.lang.String viewHolderDataSelectedViewableP1 = null;
        com.solbemex.widekhaliji.screen_components.GridItemViewHolder viewHolder = mViewHolder;
        com.solbemex.widekhaliji.screen_components.ViewableViewHolderData viewHolderData = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each step checks the previous one for null. With no holder, data or selected
                // viewable, all three texts stay null and p2 counts as null.
                if (viewHolder != null) {
                    // read viewHolder.data
                    viewHolderData = viewHolder.getData();
                }
                if (viewHolderData != null) {
                    // read viewHolder.data.selectedViewable
                    viewHolderDataSelectedViewable = viewHolderData.getSelectedViewable();
                }


                if (viewHolderDataSelectedViewable != null) {
                    // read viewHolder.data.selectedViewable.p1
                    viewHolderDataSelectedViewableP1 = viewHolderDataSelectedViewable.getP1();
                    // read viewHolder.data.selectedViewable.p2
                    viewHolderDataSelectedViewableP2 = viewHolderDataSelectedViewable.getP2();
                    // read viewHolder.data.selectedViewable.p3
                    viewHolderDataSelectedViewableP3 = viewHolderDataSelectedViewable.getP3();
                }
                // getVideoQuality is called whenever a holder exists, even with a null viewable as
                // its argument.
                if (viewHolder != null) {
                    // read viewHolder.getVideoQuality(viewHolder.data.selectedViewable)
                    viewHolderVideoQuality = viewHolder.getVideoQuality(viewHolderDataSelectedViewable);
                }
                // read viewHolder.data.selectedViewable.p2 == null
                viewHolderDataSelectedViewableP2IsNull = (viewHolderDataSelectedViewableP2) == (null);
            // Records in the local copy only whether p2 is null (0x8) or not (0x4). This decides
            // whether p3 is examined below, and the stored mask is left alone.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewHolderDataSelectedViewableP2IsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // p3 is only checked when p2 is null
        if ((dirtyFlags & 0x8L) != 0) {
                // read viewHolder.data.selectedViewable.p3 == null
                viewHolderDataSelectedViewableP3IsNull = (viewHolderDataSelectedViewableP3) == (null);
        }

        // For example, p2 null and p3 "x" makes the combined value false, so the layout is
        // VISIBLE. A non-null p2 gives false without looking at p3, and only null for both gives
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // The ternary stops at a non-null p2, matching the 0x8 check above, so P3IsNull
                // keeps its default false in that case.
                viewHolderDataSelectedViewableP2AndP3IsNull = ((viewHolderDataSelectedViewableP2IsNull) ? (viewHolderDataSelectedViewableP3IsNull) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewHolderDataSelectedViewableP2AndP3IsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // GONE removes the layout from the measured space, while VISIBLE shows it.
                if (viewHolderDataSelectedViewableP2AndP3IsNull) {
                    detailsVisibility = View.GONE;
                } else {
                    detailsVisibility = View.VISIBLE;
                }
        }

        // All five views are set together whenever the holder changes or the binding is
        // invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewHolderDataSelectedViewableP1);
            this.mboundView3.setVisibility(detailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewHolderDataSelectedViewableP2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewHolderDataSelectedViewableP3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quality, viewHolderVideoQuality);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): initial binding
        flag 2 (0x4L): viewHolder.data.selectedViewable.p2 != null
        flag 3 (0x8L): viewHolder.data.selectedViewable.p2 == null
        flag 4 (0x10L): not (p2 == null and p3 == null)
        flag 5 (0x20L): p2 == null and p3 == null
    */
}
