/*
 * Declares the typed binding for the banner_item_view_holder layout. It holds the ImageView with
 * an id as a public final field and keeps the view holder in a bindable field. The static inflate
 * and bind methods always name R.layout.banner_item_view_holder, so ViewDataBinding builds and
 * returns the concrete binding for that layout.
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
import com.solbemex.widekhaliji.screen_components.BannerItemViewHolder;

/**
 * Base type for one banner page; the view holder loads the image and handles the root click.
 */
public abstract class BannerItemViewHolderBinding extends ViewDataBinding {
  /**
   * Looked up once at construction; callers load the banner picture into this view.
   */
  @NonNull
  public final ImageView image;

  @Bindable
  protected BannerItemViewHolder mViewHolder;

  /**
   * Runs after the subclass has found the image in the tree; it passes the other arguments on to
   * ViewDataBinding unchanged.
   */
  protected BannerItemViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setViewHolder(@Nullable BannerItemViewHolder viewHolder);

  @Nullable
  public BannerItemViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * Fills in DataBindingUtil's default component and defers to the four-argument form.
   */
  @NonNull
  public static BannerItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerItemViewHolderBinding>inflateInternal(inflater, R.layout.banner_item_view_holder, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the FrameLayout root keeps only the layout params it
   * declares itself.
   */
  @NonNull
  public static BannerItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BannerItemViewHolderBinding>inflateInternal(inflater, R.layout.banner_item_view_holder, null, false, component);
  }

  /**
   * Needs the root of a banner_item_view_holder layout; any other view ends in a failed cast.
   */
  public static BannerItemViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerItemViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a banner_item_view_holder layout.
    return (BannerItemViewHolderBinding)bind(component, view, R.layout.banner_item_view_holder);
  }
}
