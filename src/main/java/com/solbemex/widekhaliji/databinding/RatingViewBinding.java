/*
 * Exposes the five ImageViews of R.layout.rating_view as the fields one to five and offers inflate
 * and bind factories for that layout. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with the layout id. The layout has no variables, so the
 * binding holds only the views.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;

public abstract class RatingViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView five;

  @NonNull
  public final ImageView four;

  @NonNull
  public final ImageView one;

  @NonNull
  public final ImageView three;

  @NonNull
  public final ImageView two;

  /**
   * The parameters come in alphabetical order (five, four, one, three, two), not numeric order, so
   * each caller must pass the matching view in each position.
   */
  protected RatingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView five, ImageView four, ImageView one, ImageView three, ImageView two) {
    super(_bindingComponent, _root, _localFieldCount);
    this.five = five;
    this.four = four;
    this.one = one;
    this.three = three;
    this.two = two;
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingViewBinding>inflateInternal(inflater, R.layout.rating_view, root, attachToRoot, component);
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no container layout parameters.
    return ViewDataBinding.<RatingViewBinding>inflateInternal(inflater, R.layout.rating_view, null, false, component);
  }

  public static RatingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a RatingViewBinding.
    return (RatingViewBinding)bind(component, view, R.layout.rating_view);
  }
}
