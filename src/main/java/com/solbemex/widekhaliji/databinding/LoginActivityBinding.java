/*
 * Exposes the cancel button and fragment container of the login_activity layout, together with the
 * LoginActivity variable the layout declares. Instances come from the inflate and bind factories,
 * which pass R.layout.login_activity to ViewDataBinding. LoginActivityBindingImpl passes in the
 * views and implements setActivity. Both view fields are final and set once in the constructor.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.pager_navigation.BottomActionButton;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.login.LoginActivity;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomActionButton cancelButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Written by the subclass's setActivity, which only stores it; changing it triggers no rebind.
   */
  @Bindable
  protected LoginActivity mActivity;

  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomActionButton cancelButton, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setActivity(@Nullable LoginActivity activity);

  @Nullable
  public LoginActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used: root is null and attachToRoot is false.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a login_activity inflation, since that layout id goes with it.
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
