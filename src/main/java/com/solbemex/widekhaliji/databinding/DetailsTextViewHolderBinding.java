/*
 * Declares the typed handle to the details text layout. Its only bound view is the root, so the
 * base type holds no view fields, just the view holder variable. The subclass decides how that
 * variable reaches the text. Every inflate and bind overload targets details_text_view_holder and
 * falls back to the default component.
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
import com.solbemex.widekhaliji.details.DetailsTextViewHolder;

/**
 * Base type for a details text row; the root text is read from viewHolder.text.
 */
public abstract class DetailsTextViewHolderBinding extends ViewDataBinding {
  /**
   * Null until setViewHolder is called. While it is null, the subclass shows null text.
   */
  @Bindable
  protected DetailsTextViewHolder mViewHolder;

  /**
   * There are no view fields to pass, because the subclass keeps its root TextView privately.
   */
  protected DetailsTextViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value and schedules a rebind that reads the holder's text.
   */
  public abstract void setViewHolder(@Nullable DetailsTextViewHolder viewHolder);

  @Nullable
  public DetailsTextViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static DetailsTextViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailsTextViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailsTextViewHolderBinding>inflateInternal(inflater, R.layout.details_text_view_holder, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the root itself.
   */
  @NonNull
  public static DetailsTextViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailsTextViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DetailsTextViewHolderBinding>inflateInternal(inflater, R.layout.details_text_view_holder, null, false, component);
  }

  /**
   * Wraps an existing view, using the default component.
   */
  public static DetailsTextViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsTextViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a details_text_view_holder layout.
    return (DetailsTextViewHolderBinding)bind(component, view, R.layout.details_text_view_holder);
  }
}
