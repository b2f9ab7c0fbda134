/*
 * Maps the PIN step's layout into a slot array once, at construction: the root plus eight views
 * found by id. It hands the typed views to the base constructor and registers itself on the root.
 * The constructor's invalidateAll marks a pending pass and requestRebind schedules it, but
 * executeBindings touches no view and only clears the flag. setVariable and setFragment just store
 * the fragment reference.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

/**
 * Exposes the PIN step's views by id; the fragment drives them all from code, so
 * executeBindings only clears the flags.
 */
public class LoginSecondStepFragmentBindingImpl extends LoginSecondStepFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the id-only views follow in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot index into the array mapBindings fills. The private constructor
        // reads slots 1 to 8 back by these same numbers, so renumbering here means editing the
        // casts there too.
        sViewsWithIds.put(R.id.pin, 1);
        sViewsWithIds.put(R.id.code_validity_text, 2);
        sViewsWithIds.put(R.id.login_button_wrapper, 3);
        sViewsWithIds.put(R.id.log_in_button, 4);
        sViewsWithIds.put(R.id.log_in_button_progress_bar, 5);
        sViewsWithIds.put(R.id.resend_button_wrapper, 6);
        sViewsWithIds.put(R.id.resend_button, 7);
        sViewsWithIds.put(R.id.resend_button_progress_bar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginSecondStepFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root plus the eight mapped ids; a slot index of 9 or higher would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginSecondStepFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments follow the base constructor's parameter order rather than slot order,
        // so slot 2 (the validity text) is passed first and slot 1 (the pin field) fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.solbemex.pager_navigation.BottomActionButton) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[1]
            , (com.solbemex.pager_navigation.BottomActionButton) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first pass; hasPendingBindings reports true
        // until executeBindings runs.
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
        // variable id of "fragment"
        if (BR.fragment == variableId) {
            setFragment((com.solbemex.widekhaliji.login.LoginSecondStepFragment) variable);
        }
        else {
            // Any other id is refused with false; an object of another type passed with
            // BR.fragment instead throws from the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.solbemex.widekhaliji.login.LoginSecondStepFragment Fragment) {
        // No expression reads the fragment, so nothing is marked dirty.
        this.mFragment = Fragment;
    }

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
