/*
 * Declares the typed binding for the context-menu header. It exposes the image ImageView and the
 * options TextView as final fields and holds a bindable viewHolder variable. The inflate overloads
 * load context_menu_header_view_holder through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take an explicit component.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.context_menu.ContextMenuHeaderViewHolder;

public abstract class ContextMenuHeaderViewHolderBinding extends ViewDataBinding {
  /**
   * Set once from the subclass's view mapping. Being final, it keeps pointing at the same
   * ImageView for the life of the binding.
   */
  @NonNull
  public final ImageView image;

  /**
   * Also final and set in the constructor, so callers can hold on to it across rebinds.
   */
  @NonNull
  public final TextView options;

  @Bindable
  protected ContextMenuHeaderViewHolder mViewHolder;

  protected ContextMenuHeaderViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView options) {
    // The image and options views are passed in the order image first, then options.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.options = options;
  }

  public abstract void setViewHolder(@Nullable ContextMenuHeaderViewHolder ViewHolder);

  @Nullable
  public ContextMenuHeaderViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static ContextMenuHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContextMenuHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the header is not added
    // to it.
    return ViewDataBinding.<ContextMenuHeaderViewHolderBinding>inflateInternal(inflater, R.layout.context_menu_header_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ContextMenuHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContextMenuHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated header gets no container layout parameters.
    return ViewDataBinding.<ContextMenuHeaderViewHolderBinding>inflateInternal(inflater, R.layout.context_menu_header_view_holder, null, false, component);
  }

  public static ContextMenuHeaderViewHolderBinding bind(@NonNull View view) {
    // Wraps a view inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContextMenuHeaderViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from context_menu_header_view_holder.
    return (ContextMenuHeaderViewHolderBinding)bind(component, view, R.layout.context_menu_header_view_holder);
  }
}
