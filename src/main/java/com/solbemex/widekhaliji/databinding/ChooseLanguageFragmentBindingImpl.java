/*
 * Binds the choose-language layout to its fragment. The root OptionSelectorGroup is kept locally,
 * while the English and Arabic selectors found by id are passed up to
 * ChooseLanguageFragmentBinding. One dirty-flag word records whether a rebind is pending.
 * executeBindings only resets it, because no view value depends on the fragment variable.
 * setVariable recognises only BR.fragment and returns false for any other id.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class ChooseLanguageFragmentBindingImpl extends ChooseLanguageFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // english_selector takes slot 1 and arabic_selector takes slot 2, because slot 0 holds the
        // root group.
        sViewsWithIds.put(R.id.english_selector, 1);
        sViewsWithIds.put(R.id.arabic_selector, 2);
    }
    // views
    @NonNull
    private final com.solbemex.widekhaliji.settings.OptionSelectorGroup mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChooseLanguageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root and the two selectors.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChooseLanguageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (arabic) comes first to match the parent's arabicSelector, englishSelector
        // parameter order. Swapping them would cross the two fields.
        super(bindingComponent, root, 0
            , (com.solbemex.widekhaliji.settings.OptionSelector) bindings[2]
            , (com.solbemex.widekhaliji.settings.OptionSelector) bindings[1]
            );
        this.mboundView0 = (com.solbemex.widekhaliji.settings.OptionSelectorGroup) bindings[0];
        // Clears the root's tag before setRootTag records this binding on that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit in use. Setting it keeps hasPendingBindings true until the
                // next executeBindings.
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
            // A variable of the wrong type throws ClassCastException here instead of returning
            // false.
            setFragment((com.solbemex.widekhaliji.settings.ChooseLanguageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.solbemex.widekhaliji.settings.ChooseLanguageFragment Fragment) {
        // Only the field is assigned. No dirty bit is set and no rebind is requested.
        this.mFragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the binding pass does.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is no observable to react to.
        return false;
    }

}
