/*
 * Declares the views of R.layout.screen_component_view_holder (a CheckBox, two TextViews, a
 * FrameLayout header and a nested RecyclerView) plus the ScreenComponentViewHolder they are bound
 * to. Each inflate and bind factory resolves to ViewDataBinding.inflateInternal or bind with that
 * layout id. The short forms supply DataBindingUtil.getDefaultComponent(). A subclass maps the
 * inflated views to these fields and implements setViewHolder.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.screen_components.ScreenComponentViewHolder;

public abstract class ScreenComponentViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView expandTitle;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * This is the holder whose screen component supplies the texts. It is null until setViewHolder
   * is called, and getViewHolder returns it as is.
   */
  @Bindable
  protected ScreenComponentViewHolder mViewHolder;

  /**
   * Each field is assigned once here from views already resolved in the inflated tree.
   * _localFieldCount tells ViewDataBinding how many fields it observes.
   */
  protected ScreenComponentViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, TextView expandTitle, FrameLayout header,
      RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.expandTitle = expandTitle;
    this.header = header;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * The implementation stores the holder and schedules a refresh of the bound texts from it.
   */
  public abstract void setViewHolder(@Nullable ScreenComponentViewHolder viewHolder);

  @Nullable
  public ScreenComponentViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static ScreenComponentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenComponentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; otherwise a non-null root only provides layout
    // parameters.
    return ViewDataBinding.<ScreenComponentViewHolderBinding>inflateInternal(inflater, R.layout.screen_component_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenComponentViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenComponentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned tree is detached.
    return ViewDataBinding.<ScreenComponentViewHolderBinding>inflateInternal(inflater, R.layout.screen_component_view_holder, null, false, component);
  }

  public static ScreenComponentViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenComponentViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; no new views are created.
    return (ScreenComponentViewHolderBinding)bind(component, view, R.layout.screen_component_view_holder);
  }
}
