/*
 * Declares the typed binding for the choose_environment_fragment layout, with two OptionSelector
 * fields for the production and staging choices and a bindable fragment field. Static inflate and
 * bind methods pass R.layout.choose_environment_fragment to ViewDataBinding, which returns the
 * concrete binding. The subclass implements setFragment, while getFragment returns whatever it
 * stored.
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
import com.solbemex.widekhaliji.settings.ChooseEnvironmentFragment;
import com.solbemex.widekhaliji.settings.OptionSelector;

/**
 * Base type for the environment chooser layout; the generated Impl fills in the selectors and the
 * fragment setter.
 */
public abstract class ChooseEnvironmentFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so callers can keep the reference for the whole life of the
   * binding.
   */
  @NonNull
  public final OptionSelector productionSelector;

  @NonNull
  public final OptionSelector stagingSelector;

  @Bindable
  protected ChooseEnvironmentFragment mFragment;

  /**
   * Stores the two selectors after ViewDataBinding has set up the root. The production selector
   * comes first in the parameter list.
   */
  protected ChooseEnvironmentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OptionSelector productionSelector, OptionSelector stagingSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productionSelector = productionSelector;
    this.stagingSelector = stagingSelector;
  }

  public abstract void setFragment(@Nullable ChooseEnvironmentFragment fragment);

  @Nullable
  public ChooseEnvironmentFragment getFragment() {
    return mFragment;
  }

  /**
   * Supplies DataBindingUtil's default component. With attachToRoot true, the new view is added to
   * root.
   */
  @NonNull
  public static ChooseEnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseEnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChooseEnvironmentFragmentBinding>inflateInternal(inflater, R.layout.choose_environment_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the root view.
   */
  @NonNull
  public static ChooseEnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseEnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChooseEnvironmentFragmentBinding>inflateInternal(inflater, R.layout.choose_environment_fragment, null, false, component);
  }

  /**
   * Binds an existing view using the default component; the view must be the root of this layout.
   */
  public static ChooseEnvironmentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseEnvironmentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a choose_environment_fragment layout.
    return (ChooseEnvironmentFragmentBinding)bind(component, view, R.layout.choose_environment_fragment);
  }
}
