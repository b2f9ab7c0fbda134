/*
 * Declares the typed binding for a context-menu additional-action row. It exposes no child views,
 * only a bindable viewHolder variable. The inflate overloads load
 * context_menu_additional_action_view_holder through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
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
import com.solbemex.widekhaliji.context_menu.ContextMenuAdditionalActionViewHolder;

public abstract class ContextMenuAdditionalActionViewHolderBinding extends ViewDataBinding {
  @Bindable
  protected ContextMenuAdditionalActionViewHolder mViewHolder;

  protected ContextMenuAdditionalActionViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations control whether setting a holder triggers a rebind.
   */
  public abstract void setViewHolder(@Nullable ContextMenuAdditionalActionViewHolder ViewHolder);

  @Nullable
  public ContextMenuAdditionalActionViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static ContextMenuAdditionalActionViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContextMenuAdditionalActionViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the row is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ContextMenuAdditionalActionViewHolderBinding>inflateInternal(inflater, R.layout.context_menu_additional_action_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ContextMenuAdditionalActionViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContextMenuAdditionalActionViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attach leaves the row without container layout parameters.
    return ViewDataBinding.<ContextMenuAdditionalActionViewHolderBinding>inflateInternal(inflater, R.layout.context_menu_additional_action_view_holder, null, false, component);
  }

  public static ContextMenuAdditionalActionViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContextMenuAdditionalActionViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from
    // context_menu_additional_action_view_holder.
    return (ContextMenuAdditionalActionViewHolderBinding)bind(component, view, R.layout.context_menu_additional_action_view_holder);
  }
}
