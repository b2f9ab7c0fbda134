/*
 * Pushes the fields of the fragment's userData into the edit-profile views, and carries edits and
 * taps back. The long mDirtyFlags mask, mapped at its end, records what changed. Setters and
 * onFieldChange set bits, and executeBindings takes and clears the mask, then re-reads and re-sets
 * only the views whose bits are up. userData is observed as local field 0, so its property changes
 * raise the matching bit. Three click callbacks route taps to the fragment's dialog methods, and
 * four inverse listeners write typed text back into userData. Without a fragment, the fields bind
 * null and taps do nothing.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbemex.widekhaliji.BR;
import com.solbemex.widekhaliji.R;

public class EditProfileFragmentBindingImpl extends EditProfileFragmentBinding implements com.solbemex.widekhaliji.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so nothing is passed for them to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get array slots 9, 10 and 11.
        // mapBindings fills slots 0 to 8 from the layout's bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phone_number_header, 9);
        sViewsWithIds.put(R.id.phone_number_wrapper, 10);
        sViewsWithIds.put(R.id.email_header, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public EditProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EditProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: the slot that executeBindings registers userData under.
        // Each cast takes its view by slot, so phonePrefix comes from slot 1 and birthDate from
        // slot 7.
        super(bindingComponent, root, 1
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[7]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[8]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[3]
            , (com.solbemex.widekhaliji.labels.LabelEditTextHeader) bindings[11]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[4]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[6]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[5]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[2]
            , (com.solbemex.widekhaliji.labels.LabelEditTextHeader) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.solbemex.widekhaliji.labels.LabelEditText) bindings[1]
            );
        // Clears the tag that each bound view carried in the layout and that mapBindings used to
        // find it.
        this.birthDate.setTag(null);
        this.country.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.gender.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumber.setTag(null);
        this.phonePrefix.setTag(null);
        // Attaches this binding to the root view so that the binding can be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.solbemex.widekhaliji.generated.callback.OnClickListener(this, 3);
        // Each callback's number is the source id that _internalCallbackOnClick switches on. 1
        // opens the gender dialog, 2 the date-of-birth dialog, and 3, used by mCallback8 above,
        // the country dialog.
        mCallback6 = new com.solbemex.widekhaliji.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.solbemex.widekhaliji.generated.callback.OnClickListener(this, 2);
        // Sets the initial-binding bit, so the first executeBindings attaches the click listeners
        // and text watchers as well as setting the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving exactly 0x200. Every mask tested in
                // executeBindings includes 0x200, so this one bit refreshes every view and
                // reattaches all listeners.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.fragment, telling the caller that this binding has no
     * such variable. A non-null value of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.solbemex.widekhaliji.settings.EditProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.solbemex.widekhaliji.settings.EditProfileFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is in every userData-related mask (0x3ff, 0x243, 0x213 and the rest). A new
            // fragment therefore refreshes all text, but since 0x200 is not set, it does not
            // reattach listeners.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its fragment variable changed.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the userData that executeBindings registers. Returning true asks
        // ViewDataBinding to schedule a rebind, and false means there is nothing to update.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentUserData((com.solbemex.widekhaliji.business.models.responses.UserData) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from userData into a bit. For example, an email change sets 0x10, and of
     * the masks in executeBindings only 0x213 contains 0x10, so only the email view is re-read and
     * re-set. An id not listed returns false and causes no rebind.
     */
    private boolean onChangeFragmentUserData(com.solbemex.widekhaliji.business.models.responses.UserData FragmentUserData, int fieldId) {
        // A change to the whole object sets 0x1, which every field mask contains, so every text
        // field refreshes.
        if (fieldId == BR._all) {
            // whole object
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.country) {
            // country
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.phone_number) {
            // phone_number
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            // email
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.first_name) {
            // first_name
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.last_name) {
            // last_name
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.gender) {
            // gender
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.date_of_birth) {
            // date_of_birth
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it under the lock, so bits set while this pass runs are kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentUserDataLastName = null;
        java.lang.String fragmentUserDataEmail = null;
        java.lang.String fragmentUserDataPhoneNumber = null;
        java.lang.String fragmentUserDataDateOfBirth = null;
        com.solbemex.widekhaliji.business.models.responses.UserData fragmentUserData = null;
        java.lang.String fragmentUserDataCountryName = null;
        com.solbemex.widekhaliji.business.models.responses.Country fragmentUserDataCountry = null;
        java.lang.String fragmentUserDataGenderFullName = null;
        java.lang.String fragmentUserDataFirstName = null;
        java.lang.String fragmentUserDataCountryPhonePrefix = null;
        com.solbemex.widekhaliji.business.models.enums.Gender fragmentUserDataGender = null;
        // mFragment is read once, so the whole pass works on one fragment even if setFragment runs
        // meanwhile.
        com.solbemex.widekhaliji.settings.EditProfileFragment fragment = mFragment;

        // 0x3ff covers all ten bits, so userData is re-read after any change at all.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if (fragment != null) {
                    // read fragment.userData
                    fragmentUserData = fragment.getUserData();
                }
                // Moves observation to the current userData, so changes to a replaced object are
                // no longer heard and changes to the new one are. A null fragment or null userData
                // leaves nothing observed.
                updateRegistration(0, fragmentUserData);

            // Each field mask is its own bit plus 0x1 (userData), 0x2 (fragment) and 0x200
            // (initial binding). For last name, 0x243 = 0x200 | 0x40 | 0x2 | 0x1.
            if ((dirtyFlags & 0x243L) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.last_name
                        fragmentUserDataLastName = fragmentUserData.getLast_name();
                    }
            }
            if ((dirtyFlags & 0x213L) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.email
                        fragmentUserDataEmail = fragmentUserData.getEmail();
                    }
            }
            if ((dirtyFlags & 0x20bL) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.phone_number
                        fragmentUserDataPhoneNumber = fragmentUserData.getPhone_number();
                    }
            }
            // The displayed gender is its full name. A null gender leaves the text null instead of
            // failing.
            if ((dirtyFlags & 0x283L) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.gender
                        fragmentUserDataGender = fragmentUserData.getGender();
                    }
                    if (fragmentUserDataGender != null) {
                        // read fragment.userData.gender.fullName
                        fragmentUserDataGenderFullName = fragmentUserDataGender.getFullName();
                    }
            }
            // The name and the phone prefix both come from one Country object, so a country change
            // (0x4) updates the country field and the phonePrefix view together.
            if ((dirtyFlags & 0x207L) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.country
                        fragmentUserDataCountry = fragmentUserData.getCountry();
                    }
                    if (fragmentUserDataCountry != null) {
                        // read fragment.userData.country.phone_prefix
                        fragmentUserDataCountryPhonePrefix = fragmentUserDataCountry.getPhone_prefix();
                        // read fragment.userData.country.name
                        fragmentUserDataCountryName = fragmentUserDataCountry.getName();
                    }
            }
            if ((dirtyFlags & 0x303L) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.date_of_birth
                        fragmentUserDataDateOfBirth = fragmentUserData.getDate_of_birth();
                    }
            }
            if ((dirtyFlags & 0x223L) != 0) {

                    if (fragmentUserData != null) {
                        // read fragment.userData.first_name
                        fragmentUserDataFirstName = fragmentUserData.getFirst_name();
                    }
            }
        }
            // Runs only for the initial-binding bit, so listeners and watchers are set once per
            // invalidateAll, not on every data change. Only birth date, first name, last name and
            // phone number get a watcher. Email, gender and country are filled one way.
            if ((dirtyFlags & 0x200L) != 0) {

                this.birthDate.setOnClickListener(mCallback7);
                // The before, on and after callbacks are null. The last argument is called on each
                // text change and copies the text into userData.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthDateandroidTextAttrChanged);
                this.country.setOnClickListener(mCallback8);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
                this.gender.setOnClickListener(mCallback6);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberandroidTextAttrChanged);
            }
            if ((dirtyFlags & 0x303L) != 0) {

                // TextViewBindingAdapter.setText skips the update when the text is unchanged, so a
                // value the user just typed and wrote back does not set the field again.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthDate, fragmentUserDataDateOfBirth);
            }
            if ((dirtyFlags & 0x207L) != 0) {

                // The country field shows the name, while the separate phonePrefix view shows the
                // prefix from the same object.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.country, fragmentUserDataCountryName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phonePrefix, fragmentUserDataCountryPhonePrefix);
            }
            if ((dirtyFlags & 0x213L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentUserDataEmail);
            }
            if ((dirtyFlags & 0x223L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, fragmentUserDataFirstName);
            }
            if ((dirtyFlags & 0x283L) != 0) {

                // Shows the gender's full name, not the Gender value itself.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gender, fragmentUserDataGenderFullName);
            }
            if ((dirtyFlags & 0x243L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, fragmentUserDataLastName);
            }
            if ((dirtyFlags & 0x20bL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, fragmentUserDataPhoneNumber);
            }
    }
    // click listeners, dispatched by source id to _internalCallbackOnClick
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Source id 1, set on the gender field.
     */
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 2, set on the birth-date field.
     */
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Dispatches by the id given to each callback, and an id outside 1 to 3 does nothing. When no
     * fragment is set, a tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Tap on the country field.
            case 3: {
                // localize variables for thread safety
                // fragment
                com.solbemex.widekhaliji.settings.EditProfileFragment fragment = mFragment;

                boolean fragmentJavaLangObjectNull = false;

                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showCountryDialog();
                }
                break;
            }
            // Tap on the gender field.
            case 1: {
                // localize variables for thread safety
                // fragment
                com.solbemex.widekhaliji.settings.EditProfileFragment fragment = mFragment;

                boolean fragmentJavaLangObjectNull = false;

                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showGenderDialog();
                }
                break;
            }
            // Tap on the birth-date field.
            case 2: {
                // localize variables for thread safety
                // fragment
                com.solbemex.widekhaliji.settings.EditProfileFragment fragment = mFragment;

                boolean fragmentJavaLangObjectNull = false;

                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showDateOfBirthDialog();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener birthDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the birth-date view's current text and stores it through setDate_of_birth. If
        // either the fragment or its userData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of fragment.userData.date_of_birth
            //         is fragment.userData.setDate_of_birth((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthDate);
            // localize variables for thread safety
            // fragment
            com.solbemex.widekhaliji.settings.EditProfileFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.userData
            com.solbemex.widekhaliji.business.models.responses.UserData fragmentUserData = null;
            // fragment.userData != null
            boolean fragmentUserDataJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentUserData = fragment.getUserData();

                fragmentUserDataJavaLangObjectNull = (fragmentUserData) != (null);
                if (fragmentUserDataJavaLangObjectNull) {

                    fragmentUserData.setDate_of_birth(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener firstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the birth-date listener, copying the firstName view's text into
        // setFirst_name.
        @Override
        public void onChange() {
            // Inverse of fragment.userData.first_name
            //         is fragment.userData.setFirst_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // localize variables for thread safety
            // fragment
            com.solbemex.widekhaliji.settings.EditProfileFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.userData
            com.solbemex.widekhaliji.business.models.responses.UserData fragmentUserData = null;
            // fragment.userData != null
            boolean fragmentUserDataJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentUserData = fragment.getUserData();

                fragmentUserDataJavaLangObjectNull = (fragmentUserData) != (null);
                if (fragmentUserDataJavaLangObjectNull) {

                    fragmentUserData.setFirst_name(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener lastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern, copying the lastName view's text into setLast_name.
        @Override
        public void onChange() {
            // Inverse of fragment.userData.last_name
            //         is fragment.userData.setLast_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            // localize variables for thread safety
            // fragment
            com.solbemex.widekhaliji.settings.EditProfileFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.userData
            com.solbemex.widekhaliji.business.models.responses.UserData fragmentUserData = null;
            // fragment.userData != null
            boolean fragmentUserDataJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentUserData = fragment.getUserData();

                fragmentUserDataJavaLangObjectNull = (fragmentUserData) != (null);
                if (fragmentUserDataJavaLangObjectNull) {

                    fragmentUserData.setLast_name(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern, copying only the phoneNumber view's text into setPhone_number. The
        // phonePrefix view is not read.
        @Override
        public void onChange() {
            // Inverse of fragment.userData.phone_number
            //         is fragment.userData.setPhone_number((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumber);
            // localize variables for thread safety
            // fragment
            com.solbemex.widekhaliji.settings.EditProfileFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.userData
            com.solbemex.widekhaliji.business.models.responses.UserData fragmentUserData = null;
            // fragment.userData != null
            boolean fragmentUserDataJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentUserData = fragment.getUserData();

                fragmentUserDataJavaLangObjectNull = (fragmentUserData) != (null);
                if (fragmentUserDataJavaLangObjectNull) {

                    fragmentUserData.setPhone_number(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.userData
        flag 1 (0x2L): fragment
        flag 2 (0x4L): fragment.userData.country
        flag 3 (0x8L): fragment.userData.phone_number
        flag 4 (0x10L): fragment.userData.email
        flag 5 (0x20L): fragment.userData.first_name
        flag 6 (0x40L): fragment.userData.last_name
        flag 7 (0x80L): fragment.userData.gender
        flag 8 (0x100L): fragment.userData.date_of_birth
        flag 9 (0x200L): initial binding
    */
}
