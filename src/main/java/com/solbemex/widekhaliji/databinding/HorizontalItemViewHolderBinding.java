/*
 * Gives typed access to the views of the horizontal_item_view_holder layout and holds the
 * HorizontalItemViewHolder variable that supplies their values. Callers get an instance from
 * inflate or bind, and every overload ends in a ViewDataBinding static call with
 * R.layout.horizontal_item_view_holder. HorizontalItemViewHolderBindingImpl fills the three view
 * fields through the protected constructor and implements setViewHolder to store the variable and
 * schedule a rebind. The view fields are final and assigned once, so a holder of the binding can
 * keep them for the life of the view tree.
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
import com.solbemex.widekhaliji.screen_components.HorizontalItemViewHolder;

public abstract class HorizontalItemViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView quality;

  @NonNull
  public final LinearLayout root;

  /**
   * Read by the subclass's executeBindings; assign it through setViewHolder, because only that
   * path sets the dirty bit that makes the views refresh.
   */
  @Bindable
  protected HorizontalItemViewHolder mViewHolder;

  protected HorizontalItemViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView quality, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.quality = quality;
    this.root = root;
  }

  public abstract void setViewHolder(@Nullable HorizontalItemViewHolder viewHolder);

  @Nullable
  public HorizontalItemViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static HorizontalItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless the app has registered a default
    // DataBindingComponent, and null is accepted here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static HorizontalItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<HorizontalItemViewHolderBinding>inflateInternal(inflater, R.layout.horizontal_item_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static HorizontalItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static HorizontalItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no parent until
    // the caller adds it.
    return ViewDataBinding.<HorizontalItemViewHolderBinding>inflateInternal(inflater, R.layout.horizontal_item_view_holder, null, false, component);
  }

  @NonNull
  public static HorizontalItemViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static HorizontalItemViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflation of horizontal_item_view_holder, since the layout
    // id is passed along with it.
    return (HorizontalItemViewHolderBinding)bind(component, view, R.layout.horizontal_item_view_holder);
  }
}
