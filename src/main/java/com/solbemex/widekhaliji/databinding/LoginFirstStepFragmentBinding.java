/*
 * Gives typed references to fifteen views of the login_first_step_fragment layout, among them
 * LabelEditText inputs, LabelTextView buttons, progress bars, image views and wrapper layouts. It
 * also holds the LoginFirstStepFragment variable the layout declares. Each inflate and bind
 * overload ends in ViewDataBinding with R.layout.login_first_step_fragment.
 * LoginFirstStepFragmentBindingImpl finds the views by id and passes them to the protected
 * constructor. Every view field is final and assigned once, so code may keep the references for as
 * long as the view tree lives.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.pager_navigation.BottomActionButton;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.labels.LabelEditText;
import com.solbemex.widekhaliji.labels.LabelTextView;
import com.solbemex.widekhaliji.login.LoginFirstStepFragment;

public abstract class LoginFirstStepFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BottomActionButton confirmButton;

  @NonNull
  public final ProgressBar confirmButtonProgressBar;

  @NonNull
  public final FrameLayout confirmButtonWrapper;

  @NonNull
  public final ImageView countryImage;

  @NonNull
  public final LabelEditText countryPicker;

  @NonNull
  public final LabelEditText countryPrefix;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LabelTextView facebookButton;

  @NonNull
  public final LabelTextView googleButton;

  @NonNull
  public final RelativeLayout inputBlock;

  @NonNull
  public final ImageView numberValidationImage;

  @NonNull
  public final ProgressBar numberValidationProgressBarBar;

  @NonNull
  public final FrameLayout numberValidationWrapper;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final LabelEditText phoneNumber;

  /**
   * Set by the subclass's setFragment, which neither notifies listeners nor rebinds when it
   * changes.
   */
  @Bindable
  protected LoginFirstStepFragment mFragment;

  /**
   * Parameters follow the fields' alphabetical order, not the layout's slot order; for example
   * confirmButton comes first here but occupies slot 12 in the subclass.
   */
  protected LoginFirstStepFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomActionButton confirmButton, ProgressBar confirmButtonProgressBar,
      FrameLayout confirmButtonWrapper, ImageView countryImage, LabelEditText countryPicker,
      LabelEditText countryPrefix, TextView errorMessage, LabelTextView facebookButton,
      LabelTextView googleButton, RelativeLayout inputBlock, ImageView numberValidationImage,
      ProgressBar numberValidationProgressBarBar, FrameLayout numberValidationWrapper,
      ImageView operatorImage, LabelEditText phoneNumber) {
    // The base constructor records the component, root and watched-field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.confirmButtonProgressBar = confirmButtonProgressBar;
    this.confirmButtonWrapper = confirmButtonWrapper;
    this.countryImage = countryImage;
    this.countryPicker = countryPicker;
    this.countryPrefix = countryPrefix;
    this.errorMessage = errorMessage;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.inputBlock = inputBlock;
    this.numberValidationImage = numberValidationImage;
    this.numberValidationProgressBarBar = numberValidationProgressBarBar;
    this.numberValidationWrapper = numberValidationWrapper;
    this.operatorImage = operatorImage;
    this.phoneNumber = phoneNumber;
  }

  /**
   * Implementations receive null to clear the fragment reference.
   */
  public abstract void setFragment(@Nullable LoginFirstStepFragment fragment);

  @Nullable
  public LoginFirstStepFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static LoginFirstStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default component, or null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginFirstStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes root the parent of the inflated tree; false uses root only for
    // layout parameters.
    return ViewDataBinding.<LoginFirstStepFragmentBinding>inflateInternal(inflater, R.layout.login_first_step_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFirstStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginFirstStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view somewhere.
    return ViewDataBinding.<LoginFirstStepFragmentBinding>inflateInternal(inflater, R.layout.login_first_step_fragment, null, false, component);
  }

  @NonNull
  public static LoginFirstStepFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginFirstStepFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a login_first_step_fragment inflation, as that layout id is
    // passed with it.
    return (LoginFirstStepFragmentBinding)bind(component, view, R.layout.login_first_step_fragment);
  }
}
