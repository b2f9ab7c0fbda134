/*
 * Drives a list row from its view holder. setViewHolder stores the holder, raises flag 0x1 and
 * requests a rebind; executeBindings then walks viewHolder, data and selectedViewable with null
 * checks to set the three p texts and the quality label. Flag 0x2, raised only by invalidateAll,
 * also attaches the one click listener. That listener calls back into _internalCallbackOnClick,
 * which re-reads the holder at click time rather than using values from the last pass. The dirty
 * flags are read and cleared under the binding's lock.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.generated.callback.OnClickListener;

/**
 * Binds the quality and the p1-p3 texts of viewHolder.data.selectedViewable, and wires the
 * context-menu button to viewHolder.showContextMenu. Image, overlay and favorite button are set
 * by the view holder.
 */
public class VerticalItemViewHolderBindingImpl extends VerticalItemViewHolderBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are the tagged views (quality, p1, p2, p3, context button); the id-only
        // views follow.
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor reads these as FrameLayout, ImageView, ImageView and FavoriteButton
        // respectively; the indices and casts must stay matched.
        sViewsWithIds.put(R.id.image_wrapper, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.image_overlay, 8);
        sViewsWithIds.put(R.id.favorite_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 2 to 4 receive p1, p2 and p3 of the selected viewable on each pass that has flag 0x1
     * or 0x2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Slot 5 is held as a TextView, yet it receives the click listener rather than text.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VerticalItemViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, five tagged views and four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VerticalItemViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solbemex.widekhaliji.favorites.FavoriteButton) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // quality was assigned by the base constructor from slot 1, so its tag is cleared here
        // rather than through a private field.
        this.quality.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The listener must exist before this call, since the pass it schedules attaches
        // mCallback2 to slot 5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 bit is set, which both recomputes the texts and attaches the
                // listener; flag 0x1 alone would skip the listener.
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
        // variable id of "viewHolder"
        if (BR.viewHolder == variableId) {
            setViewHolder((com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder ViewHolder) {
        // Stores the holder before flagging, so the pass that requestRebind schedules reads the
        // new value.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // The OR keeps a still-pending 0x2 from invalidateAll, where a plain assignment would
            // drop the listener attachment. Example: set right after construction, the flags go
            // from 0x2 to 0x3 and one pass runs both blocks.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable viewHolder property are told of the change before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means bits that setViewHolder sets during a
            // pass are not lost and stay pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the holder once, so the whole pass works from one reference even if setViewHolder
        // runs meanwhile.
        com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder viewHolder = mViewHolder;
        com.solbemex.widekhaliji.screen_components.ViewableViewHolderData viewHolderData = null;
        com.solbemex.widekhaliji.business.models.responses.Viewable viewHolderDataSelectedViewable = null;
        java.lang.String viewHolderDataSelectedViewableP1 = null;
        java.lang.String viewHolderDataSelectedViewableP2 = null;
        java.lang.String viewHolderDataSelectedViewableP3 = null;
        java.lang.String viewHolderGetVideoQualityViewHolderDataSelectedViewable = null;

        // 0x3 covers both the holder flag and the invalidate-all flag, so either one recomputes
        // the texts.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewHolder != null) {
                    // read viewHolder.data (set by the holder before the variable)
                    viewHolderData = viewHolder.getData();
                }


                if (viewHolderData != null) {
                    // read viewHolder.data.selectedViewable
                    viewHolderDataSelectedViewable = viewHolderData.getSelectedViewable();
                }


                // With no selected viewable all four strings stay null, so the texts are cleared
                // rather than left showing earlier values.
                if (viewHolderDataSelectedViewable != null) {
                    // read viewHolder.data.selectedViewable.p1
                    viewHolderDataSelectedViewableP1 = viewHolderDataSelectedViewable.getP1();
                    // read viewHolder.data.selectedViewable.p2
                    viewHolderDataSelectedViewableP2 = viewHolderDataSelectedViewable.getP2();
                    // read viewHolder.data.selectedViewable.p3
                    viewHolderDataSelectedViewableP3 = viewHolderDataSelectedViewable.getP3();
                    // read viewHolder.getVideoQuality(viewHolder.data.selectedViewable); the
                    // Kotlin parameter is non-null, so it is only called with a viewable.
                    viewHolderGetVideoQualityViewHolderDataSelectedViewable = viewHolder.getVideoQuality(viewHolderDataSelectedViewable);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, so an unchanged row does no text work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewHolderDataSelectedViewableP1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewHolderDataSelectedViewableP2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewHolderDataSelectedViewableP3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quality, viewHolderGetVideoQualityViewHolderDataSelectedViewable);
        }
        // The listener reads mViewHolder at click time, so it is attached once, on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView5.setOnClickListener(mCallback2);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder viewHolder = mViewHolder;
        // viewHolder.context
        android.content.Context viewHolderContext = null;
        // viewHolder.data
        com.solbemex.widekhaliji.screen_components.ViewableViewHolderData viewHolderData = null;
        // viewHolder.data.selectedViewable
        com.solbemex.widekhaliji.business.models.responses.Viewable viewHolderDataSelectedViewable = null;

        // viewHolder.showContextMenu(viewHolder.context, viewHolder.data.selectedViewable)
        if (viewHolder != null) {
            // sourceId is ignored because mCallback2, created with id 1, is the only callback
            // routed here.
            viewHolderContext = viewHolder.context;
            // Reading data again at click time means the menu reflects the data current at the
            // click, even if no rebind pass has run since.
            viewHolderData = viewHolder.getData();
            if (viewHolderData != null) {
                viewHolderDataSelectedViewable = viewHolderData.getSelectedViewable();
            }
            // Both Kotlin parameters are non-null, so a click before onBind does nothing.
            if (viewHolderContext != null && viewHolderDataSelectedViewable != null) {
                viewHolder.showContextMenu(viewHolderContext, viewHolderDataSelectedViewable);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
