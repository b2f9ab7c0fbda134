/*
 * Declares the typed binding for the alert_activity layout. The views with ids become public final
 * fields, and the activity is held in a bindable field that the subclass sets through setActivity.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.alert_activity, so the object returned is always the concrete binding for that layout.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.pager_navigation.BottomActionButton;
import com.solbemex.widekhaliji.AlertActivity;
import com.solbemex.widekhaliji.R;

/**
 * Base type for the alert screen: a message label and one action button, both filled in by the
 * activity from its intent extras.
 */
public abstract class AlertActivityBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found by id, so it stays the same view for the
   * life of the binding.
   */
  @NonNull
  public final BottomActionButton actionButton;

  @NonNull
  public final TextView alertLabel;

  @Bindable
  protected AlertActivity mActivity;

  /**
   * The views arrive already looked up by the subclass, so this constructor only stores them after
   * handing the root to ViewDataBinding.
   */
  protected AlertActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomActionButton actionButton, TextView alertLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.alertLabel = alertLabel;
  }

  public abstract void setActivity(@Nullable AlertActivity activity);

  @Nullable
  public AlertActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot has the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static AlertActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertActivityBinding>inflateInternal(inflater, R.layout.alert_activity, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the new root is not attached to anything and is not given
   * layout params from a parent.
   */
  @NonNull
  public static AlertActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AlertActivityBinding>inflateInternal(inflater, R.layout.alert_activity, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static AlertActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a alert_activity layout.
    return (AlertActivityBinding)bind(component, view, R.layout.alert_activity);
  }
}
