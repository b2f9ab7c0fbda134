/*
 * Binds the mini-player layout, whose only mapped view is its root FrameLayout. sViewsWithIds is
 * null, so mapBindings fills just slot 0. A single dirty-flag word is set by invalidateAll and
 * cleared by executeBindings, which updates no views. setVariable accepts only BR.fragment and
 * stores it without scheduling a rebind.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;

public class ChromecastMiniPlayerFragmentBindingImpl extends ChromecastMiniPlayerFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ids to map, the root is the only view the binding knows.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChromecastMiniPlayerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChromecastMiniPlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, and setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x2, so a binding pass stays pending
                // until executeBindings runs.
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
        // binding id of the fragment variable
        if (BR.fragment == variableId) {
            // An object of another type throws ClassCastException instead of returning false.
            setFragment((com.solbemex.widekhaliji.chromecast.ChromecastMiniPlayerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.solbemex.widekhaliji.chromecast.ChromecastMiniPlayerFragment Fragment) {
        // Stores the fragment only. No dirty bit or rebind follows, so views are not refreshed by
        // this call.
        this.mFragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding up to date without touching any view.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
