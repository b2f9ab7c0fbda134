/*
 * Binds the settings screen and fills the name, email and location views from the fragment's user
 * data. setFragment sets bit 0x2 and requests a rebind. executeBindings reads the user data and
 * registers it as observed field 0. It then recomputes a text view only when that view's mask
 * overlaps the dirty bits. Change events on the user data come in through onFieldChange. They set
 * one bit for the whole object or for a single property, and the next pass uses that bit. Every
 * read and write of mDirtyFlags happens under the instance lock.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold the text views that receive values; these two ids fill slots 4 and 5.
        sViewsWithIds.put(R.id.user_data, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, three text views and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the user data object, watched at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.email.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of each mask, 0x7f, 0x63, 0x4f and 0x53, so a full invalidation
                // refreshes all three texts.
                mDirtyFlags = 0x40L;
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
        if (BR.fragment == variableId) {
            setFragment((com.solbemex.widekhaliji.settings.SettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.solbemex.widekhaliji.settings.SettingsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is also part of all three view masks, so a new fragment refreshes name,
            // email and location.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the slot that executeBindings fills with updateRegistration(0, ...); this
        // binding watches no other index.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentUserData((com.solbemex.widekhaliji.business.models.responses.UserData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole user data object changed; the others are single properties
    private boolean onChangeFragmentUserData(com.solbemex.widekhaliji.business.models.responses.UserData FragmentUserData, int fieldId) {
        // Each recognised id sets its own bit and returns true, so the parent schedules a rebind.
        // Any other id returns false and the event is dropped.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.first_name) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.last_name) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.country) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentUserDataFirstNameJavaLangStringFragmentUserDataLastName = null;
        java.lang.String fragmentUserDataCountryName = null;
        java.lang.String fragmentUserDataEmail = null;
        com.solbemex.widekhaliji.business.models.responses.UserData fragmentUserData = null;
        com.solbemex.widekhaliji.settings.SettingsFragment fragment = mFragment;
        com.solbemex.widekhaliji.business.models.responses.Country fragmentUserDataCountry = null;
        java.lang.String fragmentUserDataLastName = null;
        java.lang.String fragmentUserDataFirstName = null;

        // 0x7f covers all seven bits, so any dirty bit leads to a fresh read of fragment.userData.
        if ((dirtyFlags & 0x7fL) != 0) {

                if (fragment != null) {
                    // read fragment.userData
                    fragmentUserData = fragment.getUserData();
                }
                // Points observation slot 0 at the object just read, null included. Later property
                // changes on that object then come back through onFieldChange.
                updateRegistration(0, fragmentUserData);

            // 0x63 is 0x40 | 0x20 | 0x02 | 0x01. Only a full refresh, a country change, a new
            // fragment or a whole-object change recomputes the location text.
            if ((dirtyFlags & 0x63L) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.country
                        fragmentUserDataCountry = fragmentUserData.getCountry();
                    }

                    if (fragmentUserDataCountry != null) {
                        // read fragment.userData.country.name
                        fragmentUserDataCountryName = fragmentUserDataCountry.getName();
                    }
            }
            // 0x4f covers bits 0x40, 0x08, 0x04, 0x02 and 0x01, which include the first_name bit
            // 0x4 and the last_name bit 0x8. For example, first_name Jo and last_name Doe give the
            // text "Jo Doe". Java string concatenation turns a null part into the word null.
            if ((dirtyFlags & 0x4fL) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.last_name
                        fragmentUserDataLastName = fragmentUserData.getLast_name();
                        // read fragment.userData.first_name
                        fragmentUserDataFirstName = fragmentUserData.getFirst_name();
                    }

                    // read (fragment.userData.first_name) + (" ")
                    fragmentUserDataFirstNameJavaLangStringFragmentUserDataLastName = (fragmentUserDataFirstName) + (" ");

                    // read ((fragment.userData.first_name) + (" ")) + (fragment.userData.last_name)
                    fragmentUserDataFirstNameJavaLangStringFragmentUserDataLastName = fragmentUserDataFirstNameJavaLangStringFragmentUserDataLastName + (fragmentUserDataLastName);
            }
            // 0x53 is 0x40 | 0x10 | 0x02 | 0x01, which adds the email bit 0x10 to the shared
            // full-refresh, fragment and whole-object bits.
            if ((dirtyFlags & 0x53L) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.email
                        fragmentUserDataEmail = fragmentUserData.getEmail();
                    }
            }
        }
        // Views are written only after all reads finish, and each uses the same mask as its read.
        // A view whose mask misses keeps its current text.
        if ((dirtyFlags & 0x53L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentUserDataEmail);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, fragmentUserDataCountryName);
        }
        if ((dirtyFlags & 0x4fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, fragmentUserDataFirstNameJavaLangStringFragmentUserDataLastName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.userData
        flag 1 (0x2L): fragment
        flag 2 (0x4L): fragment.userData name field 5
        flag 3 (0x8L): fragment.userData name field 9
        flag 4 (0x10L): fragment.userData.email
        flag 5 (0x20L): fragment.userData.country
        flag 6 (0x40L): null
    flag mapping end*/
}
