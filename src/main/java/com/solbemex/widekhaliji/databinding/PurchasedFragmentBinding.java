/*
 * Declares the five views of R.layout.purchased_fragment (a BottomActionButton, LinearLayout,
 * LabelTextView, ProgressBar and RecyclerView) plus the PurchasedFragment bound as mFragment.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. The short overloads fill in DataBindingUtil.getDefaultComponent(). A subclass maps the
 * inflated views to these fields and implements setFragment.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbemex.pager_navigation.BottomActionButton;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.labels.LabelTextView;
import com.solbemex.widekhaliji.my_tv_shows.PurchasedFragment;

public abstract class PurchasedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BottomActionButton noItemsButton;

  @NonNull
  public final LinearLayout noItemsOverlay;

  @NonNull
  public final LabelTextView noItemsText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the fragment given to setFragment; getFragment returns it as is, and it is null before
   * the first call.
   */
  @Bindable
  protected PurchasedFragment mFragment;

  /**
   * The five views arrive already found in the inflated tree and are kept as final fields.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected PurchasedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomActionButton noItemsButton, LinearLayout noItemsOverlay, LabelTextView noItemsText,
      ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noItemsButton = noItemsButton;
    this.noItemsOverlay = noItemsOverlay;
    this.noItemsText = noItemsText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setFragment(@Nullable PurchasedFragment fragment);

  @Nullable
  public PurchasedFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static PurchasedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PurchasedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With it false and a non-null root,
    // root only supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<PurchasedFragmentBinding>inflateInternal(inflater, R.layout.purchased_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PurchasedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PurchasedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the tree is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<PurchasedFragmentBinding>inflateInternal(inflater, R.layout.purchased_fragment, null, false, component);
  }

  public static PurchasedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchasedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from purchased_fragment, giving the same fields as inflate
    // without creating views.
    return (PurchasedFragmentBinding)bind(component, view, R.layout.purchased_fragment);
  }
}
