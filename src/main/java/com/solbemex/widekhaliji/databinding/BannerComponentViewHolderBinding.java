/*
 * Declares the typed binding for the banner_component_view_holder layout. The RecyclerView with an
 * id becomes a public final field, and the view holder is kept in a bindable field that the
 * subclass sets. All static inflate and bind overloads pass R.layout.banner_component_view_holder
 * to ViewDataBinding, which returns the concrete binding for that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.screen_components.BannerComponentViewHolder;

/**
 * Base type for the banner carousel row; the view holder fills the horizontal list itself.
 */
public abstract class BannerComponentViewHolderBinding extends ViewDataBinding {
  /**
   * Taken from the view tree once at construction, so the holder can attach an adapter and a
   * layout manager to it directly.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected BannerComponentViewHolder mViewHolder;

  /**
   * The list view is looked up by the subclass before this runs; ViewDataBinding receives only the
   * component, the root and the field count.
   */
  protected BannerComponentViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewHolder(@Nullable BannerComponentViewHolder viewHolder);

  @Nullable
  public BannerComponentViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * Defaults the component to DataBindingUtil's. attachToRoot decides, as in LayoutInflater,
   * whether the new view is added to root.
   */
  @NonNull
  public static BannerComponentViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerComponentViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerComponentViewHolderBinding>inflateInternal(inflater, R.layout.banner_component_view_holder, root, attachToRoot, component);
  }

  /**
   * Suits callers with no parent at hand: nothing is attached and the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static BannerComponentViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerComponentViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BannerComponentViewHolderBinding>inflateInternal(inflater, R.layout.banner_component_view_holder, null, false, component);
  }

  /**
   * Wraps an already inflated view and fails with a cast error if the view does not come from this
   * layout.
   */
  public static BannerComponentViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerComponentViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a banner_component_view_holder layout.
    return (BannerComponentViewHolderBinding)bind(component, view, R.layout.banner_component_view_holder);
  }
}
