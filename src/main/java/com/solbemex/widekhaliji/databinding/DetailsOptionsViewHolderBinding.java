/*
 * Declares the typed handle to the details options layout, holding the favorite button and rating
 * views plus the holder variable. The subclass constructor supplies the two views. setHolder is
 * left to the subclass and stores the holder that the button's click handler reads. Every inflate
 * and bind overload resolves to the details_options_view_holder layout and fills in the default
 * component when the caller gives none.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.details.DetailsOptionsViewHolder;
import com.solbemex.widekhaliji.details.RatingView;

/**
 * Base type for the details options row: the rating and the favorite icon, whose click calls
 * holder.toggleFavorite().
 */
public abstract class DetailsOptionsViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final RatingView rating;

  /**
   * The subclass listener reads this at click time. While it is null, clicks on the favorite
   * button do nothing.
   */
  @Bindable
  protected DetailsOptionsViewHolder mHolder;

  protected DetailsOptionsViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView favoriteButton, RatingView rating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteButton = favoriteButton;
    this.rating = rating;
  }

  /**
   * The subclass marks the binding dirty and schedules a rebind, but no view expression reads the
   * holder.
   */
  public abstract void setHolder(@Nullable DetailsOptionsViewHolder holder);

  @Nullable
  public DetailsOptionsViewHolder getHolder() {
    return mHolder;
  }

  /**
   * When attachToRoot is false, the returned root view is not added to root, although root still
   * supplies layout parameters.
   */
  @NonNull
  public static DetailsOptionsViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailsOptionsViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands back its binding as this base type.
    return ViewDataBinding.<DetailsOptionsViewHolderBinding>inflateInternal(inflater, R.layout.details_options_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static DetailsOptionsViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailsOptionsViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DetailsOptionsViewHolderBinding>inflateInternal(inflater, R.layout.details_options_view_holder, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static DetailsOptionsViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsOptionsViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a details_options_view_holder layout.
    return (DetailsOptionsViewHolderBinding)bind(component, view, R.layout.details_options_view_holder);
  }
}
