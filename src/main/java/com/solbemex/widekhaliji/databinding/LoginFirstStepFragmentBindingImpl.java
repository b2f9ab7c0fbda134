/*
 * Binds the first login step layout by mapping sixteen slots, the root linear layout plus fifteen
 * views found by id, and handing the fifteen to the abstract constructor in its field order. The
 * fragment variable is stored without scheduling work. The binding pass only clears the dirty
 * flags, because no view value comes from an expression. The constructor still ends with
 * invalidateAll, so one empty pass is scheduled.
 */
package com.solbemex.widekhaliji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class LoginFirstStepFragmentBindingImpl extends LoginFirstStepFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 are the indices the private constructor casts; renumbering one means
        // changing the matching cast.
        sViewsWithIds.put(R.id.country_picker, 1);
        sViewsWithIds.put(R.id.input_block, 2);
        sViewsWithIds.put(R.id.country_image, 3);
        sViewsWithIds.put(R.id.country_prefix, 4);
        sViewsWithIds.put(R.id.operator_image, 5);
        sViewsWithIds.put(R.id.phone_number, 6);
        sViewsWithIds.put(R.id.number_validation_wrapper, 7);
        sViewsWithIds.put(R.id.number_validation_image, 8);
        sViewsWithIds.put(R.id.number_validation_progress_bar_bar, 9);
        sViewsWithIds.put(R.id.error_message, 10);
        sViewsWithIds.put(R.id.confirm_button_wrapper, 11);
        sViewsWithIds.put(R.id.confirm_button, 12);
        sViewsWithIds.put(R.id.confirm_button_progress_bar, 13);
        sViewsWithIds.put(R.id.facebook_button, 14);
        sViewsWithIds.put(R.id.google_button, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoginFirstStepFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: root slot 0 plus the fifteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoginFirstStepFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices jump because arguments follow the parent's alphabetical fields: confirmButton is
        // slot 12, confirmButtonProgressBar 13 and confirmButtonWrapper 11.
        super(bindingComponent, root, 0
            , (com.solbemex.pager_navigation.BottomActionButton) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[1]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.solbemex.widekhaliji.labels.LabelTextView) bindings[14]
            , (com.solbemex.widekhaliji.labels.LabelTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding marker to clear; the other views were located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier bits with 0x2, so hasPendingBindings stays true until
                // executeBindings runs.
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
            // Any other variable id is refused by returning false.
            if (BR.fragment == variableId) {
                setFragment((com.solbemex.widekhaliji.login.LoginFirstStepFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.solbemex.widekhaliji.login.LoginFirstStepFragment Fragment) {
        // A plain store with no dirty flag, notification or rebind.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values to push; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
