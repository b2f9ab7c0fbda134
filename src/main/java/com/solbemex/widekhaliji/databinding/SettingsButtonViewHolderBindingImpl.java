/*
 * Binds a settings button row and shows the first element of the view holder's settings pair as
 * the button text. setViewHolder stores the holder, sets bit 0x1 and requests a rebind.
 * executeBindings then copies and clears mDirtyFlags under the lock. If bit 0x1 or 0x2 is set, it
 * reads the pair and writes the text. A null holder or a null pair both end in setText with null.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;

public class SettingsButtonViewHolderBindingImpl extends SettingsButtonViewHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are needed: the only bound view is the root TextView, at slot 0.
        sViewsWithIds = null;
    }

    public SettingsButtonViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the root itself is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SettingsButtonViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which lies inside the 0x3 mask, so the next pass refreshes the
                // text even if no holder was ever set.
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
            setViewHolder((com.solbemex.widekhaliji.settings.SettingsButtonViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.settings.SettingsButtonViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // The bit is set before requestRebind so that the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and zeroing in one locked step keeps a setter call made during the pass.
            // That call sets fresh bits and is not wiped by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewHolderSettingsItemFirst = null;
        com.solbemex.widekhaliji.settings.SettingsButtonViewHolder viewHolder = mViewHolder;
        kotlin.Pair<java.lang.String, android.view.View.OnClickListener> viewHolderSettingsItem = null;

        // 0x3 covers the holder bit 0x1 and the full-refresh bit 0x2. For example, after
        // invalidateAll dirtyFlags is 0x2, 0x2 & 0x3 = 0x2, and the text is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewHolder != null) {
                    // read viewHolder.settingsItem
                    viewHolderSettingsItem = viewHolder.getSettingsItem();
                }

                if (viewHolderSettingsItem != null) {
                    // read viewHolder.settingsItem.first
                    viewHolderSettingsItemFirst = viewHolderSettingsItem.getFirst();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the pair's first element reaches the view; this binding does not apply the
            // OnClickListener held in the second.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewHolderSettingsItemFirst);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
