/*
 * Implements the banner carousel binding. It fills two slots from the view tree, the root and the
 * recycler list, and then tracks pending work with a long of dirty flags. setViewHolder only
 * stores the value, so after the first pass the flags stay at zero until invalidateAll runs again.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

/**
 * Exposes the banner list by id; the view holder fills it from code, so the variable is
 * only stored.
 */
public class BannerComponentViewHolderBindingImpl extends BannerComponentViewHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the id-only views follow in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings returns 2 slots: 0 is the FrameLayout root and 1 is recycler_view.
     */
    public BannerComponentViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerComponentViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the root's tag before setRootTag replaces it with this binding, which lets the
        // binding be found again from its root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first frame calls executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same monitor as the other reads and writes of mDirtyFlags.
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
        // Only BR.viewHolder is accepted. Any other id returns false, and the value passed in is
        // ignored.
        boolean variableSet = true;
        // variable id of "viewHolder"
        if (BR.viewHolder == variableId) {
            setViewHolder((com.solbemex.widekhaliji.screen_components.BannerComponentViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.solbemex.widekhaliji.screen_components.BannerComponentViewHolder ViewHolder) {
        // No expression reads the viewHolder, so nothing is marked dirty.
        this.mViewHolder = ViewHolder;
    }

    /**
     * No observable fields are registered, since the base class gets 0 as the local field count,
     * so there is never a change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
