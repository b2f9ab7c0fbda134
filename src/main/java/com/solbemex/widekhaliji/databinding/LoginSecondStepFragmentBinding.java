/*
 * Declares the typed handle to the PIN step layout: eight final view fields filled once by the
 * subclass constructor, plus the fragment variable that the subclass's setFragment sets. Callers
 * reach the views through these fields rather than by looking them up by id. Every inflate and
 * bind overload resolves to login_second_step_fragment and uses the default component unless the
 * caller gives one.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.pager_navigation.BottomActionButton;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.labels.LabelEditText;
import com.solbemex.widekhaliji.login.LoginSecondStepFragment;

/**
 * Base type for the PIN step of the login: the PIN field, the validity text and the log-in and
 * resend buttons, each in a wrapper with its progress bar.
 */
public abstract class LoginSecondStepFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeValidityText;

  @NonNull
  public final BottomActionButton logInButton;

  @NonNull
  public final ProgressBar logInButtonProgressBar;

  @NonNull
  public final FrameLayout loginButtonWrapper;

  @NonNull
  public final LabelEditText pin;

  @NonNull
  public final BottomActionButton resendButton;

  @NonNull
  public final ProgressBar resendButtonProgressBar;

  @NonNull
  public final FrameLayout resendButtonWrapper;

  /**
   * Null until setFragment is called. getFragment returns it unchanged.
   */
  @Bindable
  protected LoginSecondStepFragment mFragment;

  /**
   * Views arrive in field-name order. The subclass maps them from its own slot array and passes
   * the count of observable fields it tracks.
   */
  protected LoginSecondStepFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView codeValidityText, BottomActionButton logInButton,
      ProgressBar logInButtonProgressBar, FrameLayout loginButtonWrapper, LabelEditText pin,
      BottomActionButton resendButton, ProgressBar resendButtonProgressBar,
      FrameLayout resendButtonWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeValidityText = codeValidityText;
    this.logInButton = logInButton;
    this.logInButtonProgressBar = logInButtonProgressBar;
    this.loginButtonWrapper = loginButtonWrapper;
    this.pin = pin;
    this.resendButton = resendButton;
    this.resendButtonProgressBar = resendButtonProgressBar;
    this.resendButtonWrapper = resendButtonWrapper;
  }

  /**
   * Left to the subclass, which decides whether storing the fragment schedules a rebind.
   */
  public abstract void setFragment(@Nullable LoginSecondStepFragment fragment);

  @Nullable
  public LoginSecondStepFragment getFragment() {
    return mFragment;
  }

  /**
   * Attaches the inflated root to root only when attachToRoot is true.
   */
  @NonNull
  public static LoginSecondStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginSecondStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginSecondStepFragmentBinding>inflateInternal(inflater, R.layout.login_second_step_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the root.
   */
  @NonNull
  public static LoginSecondStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginSecondStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginSecondStepFragmentBinding>inflateInternal(inflater, R.layout.login_second_step_fragment, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, using the default component.
   */
  public static LoginSecondStepFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginSecondStepFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a login_second_step_fragment layout.
    return (LoginSecondStepFragmentBinding)bind(component, view, R.layout.login_second_step_fragment);
  }
}
