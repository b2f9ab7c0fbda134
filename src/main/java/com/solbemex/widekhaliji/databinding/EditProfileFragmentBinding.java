/*
 * Declares the typed binding for the edit_profile_fragment layout. It holds final references to
 * eleven of the layout's views and a bindable EditProfileFragment variable. Every inflate and bind
 * factory ends in ViewDataBinding's inflateInternal or bind with R.layout.edit_profile_fragment,
 * and passes DataBindingUtil's default component when the caller gives none. Subclasses supply
 * setFragment and the code that pushes data into these views.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.labels.LabelEditText;
import com.solbemex.widekhaliji.labels.LabelEditTextHeader;
import com.solbemex.widekhaliji.settings.EditProfileFragment;

public abstract class EditProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LabelEditText birthDate;

  @NonNull
  public final LabelEditText country;

  @NonNull
  public final LabelEditText email;

  @NonNull
  public final LabelEditTextHeader emailHeader;

  @NonNull
  public final LabelEditText firstName;

  @NonNull
  public final LabelEditText gender;

  @NonNull
  public final LabelEditText lastName;

  @NonNull
  public final LabelEditText phoneNumber;

  @NonNull
  public final LabelEditTextHeader phoneNumberHeader;

  @NonNull
  public final LinearLayout phoneNumberWrapper;

  @NonNull
  public final LabelEditText phonePrefix;

  /**
   * Holds the fragment whose userData feeds the fields and whose dialog methods handle taps. The
   * subclass's setFragment writes it, and getFragment reads it back.
   */
  @Bindable
  protected EditProfileFragment mFragment;

  /**
   * The subclass looks up the views and passes them in, and they are stored as given.
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  protected EditProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelEditText birthDate, LabelEditText country, LabelEditText email,
      LabelEditTextHeader emailHeader, LabelEditText firstName, LabelEditText gender,
      LabelEditText lastName, LabelEditText phoneNumber, LabelEditTextHeader phoneNumberHeader,
      LinearLayout phoneNumberWrapper, LabelEditText phonePrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthDate = birthDate;
    this.country = country;
    this.email = email;
    this.emailHeader = emailHeader;
    this.firstName = firstName;
    this.gender = gender;
    this.lastName = lastName;
    this.phoneNumber = phoneNumber;
    this.phoneNumberHeader = phoneNumberHeader;
    this.phoneNumberWrapper = phoneNumberWrapper;
    this.phonePrefix = phonePrefix;
  }

  public abstract void setFragment(@Nullable EditProfileFragment fragment);

  @Nullable
  public EditProfileFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<EditProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and is
    // attached nowhere.
    return ViewDataBinding.<EditProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_profile_fragment, null, false, component);
  }

  public static EditProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from edit_profile_fragment, because bind
    // picks the binding class by that layout id.
    return (EditProfileFragmentBinding)bind(component, view, R.layout.edit_profile_fragment);
  }
}
