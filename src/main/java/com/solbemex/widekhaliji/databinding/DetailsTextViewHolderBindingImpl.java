/*
 * Keeps the root TextView in step with the view holder's text. setViewHolder stores the holder,
 * sets dirty bit 0x1 and schedules a rebind; the constructor's invalidateAll sets bit 0x2 the same
 * way. executeBindings runs when either bit is set, calls getText on the holder present at that
 * moment, and writes the result to the view, or null when there is no holder. The holder itself is
 * not observed, so a text change on the same holder shows only after another setViewHolder or
 * invalidateAll.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;

/**
 * The root TextView shows viewHolder.text; the view holder sets the text before the variable, so
 * the rebind that follows setViewHolder picks it up.
 */
public class DetailsTextViewHolderBindingImpl extends DetailsTextViewHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view besides the root is mapped, so mapBindings needs just one slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailsTextViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DetailsTextViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewHolder((com.solbemex.widekhaliji.details.DetailsTextViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.details.DetailsTextViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x1 records that the holder changed. It is or-ed in so that a pending invalidate
            // bit is kept.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen under the lock, so a setViewHolder during the pass
            // schedules a fresh rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        com.solbemex.widekhaliji.details.DetailsTextViewHolder viewHolder = mViewHolder;
        java.lang.String viewHolderText = null;

        // Mask 0x3 covers both bits. After setViewHolder alone the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the text is read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewHolder != null) {
                    // read viewHolder.text
                    viewHolderText = viewHolder.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null holder this sets null text, which clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewHolderText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
