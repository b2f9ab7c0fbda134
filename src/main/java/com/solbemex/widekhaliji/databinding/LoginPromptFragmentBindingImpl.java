/*
 * Builds the login prompt binding. mapBindings fills a two-slot array with the root and the log-in
 * button; the constructor casts the button into the base field and keeps the root privately. The
 * constructor's invalidateAll marks the binding dirty and schedules a rebind. executeBindings has
 * nothing to bind and only clears the flags.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

/**
 * Exposes the log-in button by id; the fragment sets its text and click, so the
 * variable is only stored.
 */
public class LoginPromptFragmentBindingImpl extends LoginPromptFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the id-only views follow in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.log_in_button, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginPromptFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the log-in button at 1. This size must track the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoginPromptFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solbemex.pager_navigation.BottomActionButton) bindings[1]
            );
        // The root is kept privately, since the base type exposes only the button.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single invalidate bit.
                // hasPendingBindings stays true until executeBindings runs.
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
        // variable id of "fragment"
        if (BR.fragment == variableId) {
            setFragment((com.solbemex.widekhaliji.my_tv_shows.LoginPromptFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.solbemex.widekhaliji.my_tv_shows.LoginPromptFragment Fragment) {
        // No expression reads the fragment, so nothing is marked dirty.
        this.mFragment = Fragment;
    }

    /**
     * The local field count is zero, so no observable is ever registered and this method is never
     * asked to react.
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
