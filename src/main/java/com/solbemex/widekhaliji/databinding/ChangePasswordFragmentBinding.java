/*
 * Declares the typed binding for the change_password_fragment layout. Its three LabelEditText
 * fields are the views with ids, and the fragment is kept in a bindable field that the subclass
 * sets. The inflate and bind overloads differ only in parent, attachment and component, and each
 * passes R.layout.change_password_fragment to ViewDataBinding to get the concrete binding.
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
import com.solbemex.widekhaliji.labels.LabelEditText;
import com.solbemex.widekhaliji.settings.ChangePasswordFragment;

/**
 * Base type for the change password form; the fragment reads the three fields directly.
 */
public abstract class ChangePasswordFragmentBinding extends ViewDataBinding {
  /**
   * Final and non-null once built, so the fragment can read the entered text at any time while the
   * binding lives.
   */
  @NonNull
  public final LabelEditText currentPassword;

  @NonNull
  public final LabelEditText newPassword;

  @NonNull
  public final LabelEditText repeatNewPassword;

  @Bindable
  protected ChangePasswordFragment mFragment;

  /**
   * The three fields are stored in the order current, new and repeat, the same order as the
   * constructor's parameters.
   */
  protected ChangePasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelEditText currentPassword, LabelEditText newPassword,
      LabelEditText repeatNewPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.repeatNewPassword = repeatNewPassword;
  }

  public abstract void setFragment(@Nullable ChangePasswordFragment fragment);

  @Nullable
  public ChangePasswordFragment getFragment() {
    return mFragment;
  }

  /**
   * Delegates with DataBindingUtil's default component. With attachToRoot false, root only
   * supplies layout params.
   */
  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangePasswordFragmentBinding>inflateInternal(inflater, R.layout.change_password_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the root view to a container itself.
   */
  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChangePasswordFragmentBinding>inflateInternal(inflater, R.layout.change_password_fragment, null, false, component);
  }

  /**
   * Reuses an already inflated view. The view must carry this layout's root tag, or the cast
   * fails.
   */
  public static ChangePasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a change_password_fragment layout.
    return (ChangePasswordFragmentBinding)bind(component, view, R.layout.change_password_fragment);
  }
}
