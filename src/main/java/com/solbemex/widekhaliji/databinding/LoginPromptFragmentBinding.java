/*
 * Binds the login_prompt_fragment layout, exposing its one log-in button and a LoginPromptFragment
 * variable. The inflate and bind factories pass R.layout.login_prompt_fragment to ViewDataBinding,
 * and a concrete subclass must supply the button and implement setFragment.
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

import com.solbemex.pager_navigation.BottomActionButton;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.my_tv_shows.LoginPromptFragment;

public abstract class LoginPromptFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BottomActionButton logInButton;

  /**
   * Read through getFragment; how a change to it reaches the views depends on the subclass's
   * setFragment.
   */
  @Bindable
  protected LoginPromptFragment mFragment;

  protected LoginPromptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomActionButton logInButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here and final, so it remains the same button for the life of the binding.
    this.logInButton = logInButton;
  }

  public abstract void setFragment(@Nullable LoginPromptFragment fragment);

  @Nullable
  public LoginPromptFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static LoginPromptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent yields null unless a default component has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginPromptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false takes only layout parameters from root.
    return ViewDataBinding.<LoginPromptFragmentBinding>inflateInternal(inflater, R.layout.login_prompt_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginPromptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginPromptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the returned view has no parent.
    return ViewDataBinding.<LoginPromptFragmentBinding>inflateInternal(inflater, R.layout.login_prompt_fragment, null, false, component);
  }

  @NonNull
  public static LoginPromptFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginPromptFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from a login_prompt_fragment inflation, since that layout id is passed
    // with it.
    return (LoginPromptFragmentBinding)bind(component, view, R.layout.login_prompt_fragment);
  }
}
