/*
 * Declares the typed binding for a vertical list row. Five views, mapped by id or tag, are fixed
 * as final fields, and the row's view holder is the one bindable variable. The subclass
 * constructor supplies the views, its setViewHolder both stores the holder and triggers a rebind,
 * and getViewHolder reads it back. Inflate overloads all reach inflateInternal for
 * vertical_item_view_holder and bind overloads the library bind call, the short forms using the
 * default binding component.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.favorites.FavoriteButton;
import com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder;

/**
 * Base type for one row of a vertical list: image with overlay, quality and favorite button, the
 * p1-p3 texts and a context-menu button bound by the Impl.
 */
public abstract class VerticalItemViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageOverlay;

  @NonNull
  public final FrameLayout imageWrapper;

  /**
   * Unlike the other four views, this one also receives bound text on each rebind by the subclass.
   */
  @NonNull
  public final TextView quality;

  /**
   * Null until setViewHolder runs; rebinds read it, and a null holder clears the bound texts.
   */
  @Bindable
  protected VerticalItemViewHolder mViewHolder;

  /**
   * Parameters run in alphabetical order of field name, so the subclass passes slot 9 (the
   * favorite button) first and slot 1 (quality) last.
   */
  protected VerticalItemViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FavoriteButton favoriteButton, ImageView image, ImageView imageOverlay,
      FrameLayout imageWrapper, TextView quality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteButton = favoriteButton;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.imageWrapper = imageWrapper;
    this.quality = quality;
  }

  public abstract void setViewHolder(@Nullable VerticalItemViewHolder viewHolder);

  @Nullable
  public VerticalItemViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static VerticalItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerticalItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerticalItemViewHolderBinding>inflateInternal(inflater, R.layout.vertical_item_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static VerticalItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerticalItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_ attributes yield no layout params; the three-argument
    // overload with a parent and false keeps those params without attaching.
    return ViewDataBinding.<VerticalItemViewHolderBinding>inflateInternal(inflater, R.layout.vertical_item_view_holder, null, false, component);
  }

  public static VerticalItemViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerticalItemViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a vertical_item_view_holder layout.
    return (VerticalItemViewHolderBinding)bind(component, view, R.layout.vertical_item_view_holder);
  }
}
