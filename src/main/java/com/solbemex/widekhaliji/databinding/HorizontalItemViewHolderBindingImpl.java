/*
 * Binds a horizontal item row: on each pass it copies P1, P2 and P3 of the holder's selected
 * Viewable and the holder's video quality into four text views, and hides a details container when
 * P2 and P3 are both null. setViewHolder and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the flags under the object lock and pushes the
 * values. A null holder, null data or null selected viewable leaves P1 to P3 null, so those texts
 * are cleared and the details row is hidden.
 */
package com.solbemex.widekhaliji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class HorizontalItemViewHolderBindingImpl extends HorizontalItemViewHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id, into slot 6; slots 0 to 5 are the views whose values this
        // class sets.
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public HorizontalItemViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6; each index here must match a cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HorizontalItemViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing each bound view's tag removes the marker mapBindings used to find that view.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.quality.setTag(null);
        this.root.setTag(null);
        // setRootTag stores this binding on the root view so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every view even if setViewHolder is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it in, dropping any other pending bits; this loses
                // nothing because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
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
            // Any other variable id returns false, so a caller setting variables generically can
            // tell that this layout does not declare it.
            if (BR.viewHolder == variableId) {
                setViewHolder((com.solbemex.widekhaliji.screen_components.HorizontalItemViewHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.screen_components.HorizontalItemViewHolder ViewHolder) {
        // The holder is stored before the flag is set, and executeBindings reads mViewHolder only
        // after taking the flags, so a pass that sees the bit also sees the new holder.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners of the @Bindable property; requestRebind
        // schedules executeBindings instead of running it at once.
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setViewHolder that arrives
            // during this pass leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewHolderDataSelectedViewableP1 = null;
        java.lang.String videoQuality = null;
        com.solbemex.widekhaliji.screen_components.HorizontalItemViewHolder viewHolder = mViewHolder;
        boolean viewHolderDataSelectedViewableP2IsNull = false;
        boolean viewHolderDataSelectedViewableP3IsNull = false;
        boolean viewHolderDataSelectedViewableP2AndP3IsNull = false;
        int detailsVisibility = 0;
        java.lang.String viewHolderDataSelectedViewableP2 = null;
        java.lang.String viewHolderDataSelectedViewableP3 = null;
        com.solbemex.widekhaliji.screen_components.ViewableViewHolderData viewHolderData = null;
        com.solbemex.widekhaliji.business.models.responses.Viewable viewHolderDataSelectedViewable = null;

        // 0x3 covers both 0x1 (holder set) and 0x2 (invalidateAll); either bit recomputes every
        // value from the current holder.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewHolder != null) {
                    // read viewHolder.getData()
                    viewHolderData = viewHolder.getData();
                }
                if (viewHolderData != null) {
                    // read viewHolder.getData().getSelectedViewable()
                    viewHolderDataSelectedViewable = viewHolderData.getSelectedViewable();
                }


                if (viewHolderDataSelectedViewable != null) {
                    // read viewHolder.getData().getSelectedViewable().getP1()
                    viewHolderDataSelectedViewableP1 = viewHolderDataSelectedViewable.getP1();
                    // read viewHolder.getData().getSelectedViewable().getP2()
                    viewHolderDataSelectedViewableP2 = viewHolderDataSelectedViewable.getP2();
                    // read viewHolder.getData().getSelectedViewable().getP3()
                    viewHolderDataSelectedViewableP3 = viewHolderDataSelectedViewable.getP3();
                }
                // getVideoQuality is called whenever the holder exists, even when the selected
                // viewable is null, and then receives null.
                if (viewHolder != null) {
                    // read viewHolder.getVideoQuality(viewHolder.getData().getSelectedViewable())
                    videoQuality = viewHolder.getVideoQuality(viewHolderDataSelectedViewable);
                }


            // read viewHolder.getData().getSelectedViewable().getP2() == null
            viewHolderDataSelectedViewableP2IsNull = (viewHolderDataSelectedViewableP2) == (null);
            // Bits 0x8 and 0x4 record which branch of p2 == null ? p3 == null : false is taken,
            // and p3 is tested only in the 0x8 case.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewHolderDataSelectedViewableP2IsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

                // read viewHolder.getData().getSelectedViewable().getP3() == null
                viewHolderDataSelectedViewableP3IsNull = (viewHolderDataSelectedViewableP3) == (null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // read p2 == null ? p3 == null : false
                viewHolderDataSelectedViewableP2AndP3IsNull = ((viewHolderDataSelectedViewableP2IsNull) ? (viewHolderDataSelectedViewableP3IsNull) : (false));
            // Example: p2 null and p3 "x" sets 0x8, p3IsNull is false, the expression is false,
            // 0x10 is set and the row is VISIBLE. With p2 and p3 both null, 0x20 is set and the
            // row is GONE.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewHolderDataSelectedViewableP2AndP3IsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read p2 == null && p3 == null ? View.GONE : View.VISIBLE
                detailsVisibility = ((viewHolderDataSelectedViewableP2AndP3IsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewHolder.getData().getSelectedViewable().getP1()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewHolderDataSelectedViewableP1);
            // GONE takes the container out of the layout entirely, so no blank gap is left where
            // the details were.
            this.mboundView3.setVisibility(detailsVisibility);
            // read viewHolder.getData().getSelectedViewable().getP2()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewHolderDataSelectedViewableP2);
            // read viewHolder.getData().getSelectedViewable().getP3()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewHolderDataSelectedViewableP3);
            // read viewHolder.getVideoQuality(viewHolder.getData().getSelectedViewable())
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quality, videoQuality);
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): null
        flag 2 (0x4L): p2 == null ? p3 == null : false, p2 not null
        flag 3 (0x8L): p2 == null ? p3 == null : false, p2 null
        flag 4 (0x10L): p2 == null && p3 == null ? View.GONE : View.VISIBLE, false
        flag 5 (0x20L): p2 == null && p3 == null ? View.GONE : View.VISIBLE, true
    flag mapping end*/
}
