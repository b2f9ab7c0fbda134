/*
 * Declares the typed binding for the grid_item_view_holder layout. It exposes the image, the
 * quality text and the root LinearLayout, plus a bindable GridItemViewHolder variable. Every
 * inflate and bind factory ends in ViewDataBinding with that layout id, and uses DataBindingUtil's
 * default component when the caller passes none.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.screen_components.GridItemViewHolder;

public abstract class GridItemViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView quality;

  @NonNull
  public final LinearLayout root;

  /**
   * The holder whose data fills this cell. Subclasses write it in setViewHolder, and getViewHolder
   * reads it back.
   */
  @Bindable
  protected GridItemViewHolder mViewHolder;

  /**
   * Stores the views that the subclass looked up. _localFieldCount tells ViewDataBinding how many
   * observable slots to reserve.
   */
  protected GridItemViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView quality, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.quality = quality;
    this.root = root;
  }

  public abstract void setViewHolder(@Nullable GridItemViewHolder viewHolder);

  @Nullable
  public GridItemViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static GridItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated cell is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<GridItemViewHolderBinding>inflateInternal(inflater, R.layout.grid_item_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static GridItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the cell gets no container layout parameters.
    return ViewDataBinding.<GridItemViewHolderBinding>inflateInternal(inflater, R.layout.grid_item_view_holder, null, false, component);
  }

  public static GridItemViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from grid_item_view_holder.
    return (GridItemViewHolderBinding)bind(component, view, R.layout.grid_item_view_holder);
  }
}
