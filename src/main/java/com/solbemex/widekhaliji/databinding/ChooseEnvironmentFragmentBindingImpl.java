/*
 * Binds the choose-environment layout. The constructor maps the inflated view tree into a
 * three-slot array, passes the two OptionSelector children in slots 1 and 2 to the parent class,
 * and keeps the root OptionSelectorGroup from slot 0. A single dirty-flag word tracks pending
 * work: invalidateAll sets it and requests a rebind, and executeBindings only clears it without
 * pushing any value to a view. setVariable accepts only BR.fragment, and the fragment is stored
 * without marking anything dirty.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class ChooseEnvironmentFragmentBindingImpl extends ChooseEnvironmentFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the staging selector gets 1 and the production selector gets 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.staging_selector, 1);
        sViewsWithIds.put(R.id.production_selector, 2);
    }
    // views
    @NonNull
    private final com.solbemex.widekhaliji.settings.OptionSelectorGroup mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChooseEnvironmentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 covers the root plus the two selectors with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChooseEnvironmentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Slot 2 is passed
        // before slot 1, so the parent constructor's parameter order decides which selector field
        // each view fills.
        super(bindingComponent, root, 0
            , (com.solbemex.widekhaliji.settings.OptionSelector) bindings[2]
            , (com.solbemex.widekhaliji.settings.OptionSelector) bindings[1]
            );
        this.mboundView0 = (com.solbemex.widekhaliji.settings.OptionSelectorGroup) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        // The binding starts dirty, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, so hasPendingBindings reports true
                // until executeBindings clears it.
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
            setFragment((com.solbemex.widekhaliji.settings.ChooseEnvironmentFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.solbemex.widekhaliji.settings.ChooseEnvironmentFragment Fragment) {
        // No dirty bit is set and no rebind is requested, so changing the fragment never refreshes
        // a view.
        this.mFragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here. The method only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
