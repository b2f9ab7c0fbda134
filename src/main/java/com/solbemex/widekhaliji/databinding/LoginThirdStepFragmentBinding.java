/*
 * Gives the last login step's layout a typed binding with a single bindable fragment reference and
 * static factories. Every inflate overload ends in inflateInternal with this layout id, and every
 * bind overload ends in the library bind call. The short forms fill in the default binding
 * component, and concrete subclasses supply setFragment.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.login.LoginThirdStepFragment;

/**
 * Base type for the last login step, which only shows its static layout.
 */
public abstract class LoginThirdStepFragmentBinding extends ViewDataBinding {
  /**
   * Written only by a subclass's setFragment; getFragment returns it as is, so it is null until
   * set.
   */
  @Bindable
  protected LoginThirdStepFragment mFragment;

  protected LoginThirdStepFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // A local field count of 0 means no observable fields are tracked for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(@Nullable LoginThirdStepFragment fragment);

  @Nullable
  public LoginThirdStepFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static LoginThirdStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginThirdStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginThirdStepFragmentBinding>inflateInternal(inflater, R.layout.login_third_step_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginThirdStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginThirdStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the root is created unattached. A parent given to the
    // three-argument overload supplies layout params and, with attachToRoot, receives the view.
    return ViewDataBinding.<LoginThirdStepFragmentBinding>inflateInternal(inflater, R.layout.login_third_step_fragment, null, false, component);
  }

  public static LoginThirdStepFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginThirdStepFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a login_third_step_fragment layout.
    return (LoginThirdStepFragmentBinding)bind(component, view, R.layout.login_third_step_fragment);
  }
}
