/*
 * Declares the payment screen's typed binding. A subclass constructor passes in the four views
 * located by id, which are kept as final fields, and the fragment is held as the one bindable
 * variable. Static inflate overloads all end in inflateInternal for payment_fragment and bind
 * overloads in the library bind call. The short forms use the default binding component.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.payment.PaymentFragment;

/**
 * Base type for the payment screen: status text, validity header, a container the fragment adds
 * action buttons to, and the bundle list.
 */
public abstract class PaymentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtonContainer;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView validityHeader;

  /**
   * Set only through the abstract setFragment; getFragment returns null until a subclass stores a
   * value.
   */
  @Bindable
  protected PaymentFragment mFragment;

  /**
   * The view parameters are in alphabetical order of field name, and a subclass must pass its
   * slots in this order when it casts them.
   */
  protected PaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtonContainer, TextView paymentStatus, RecyclerView recyclerView,
      TextView validityHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonContainer = actionButtonContainer;
    this.paymentStatus = paymentStatus;
    this.recyclerView = recyclerView;
    this.validityHeader = validityHeader;
  }

  public abstract void setFragment(@Nullable PaymentFragment fragment);

  @Nullable
  public PaymentFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so the three-argument and four-argument overloads
    // share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentFragmentBinding>inflateInternal(inflater, R.layout.payment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root to a view hierarchy itself.
    return ViewDataBinding.<PaymentFragmentBinding>inflateInternal(inflater, R.layout.payment_fragment, null, false, component);
  }

  public static PaymentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a payment_fragment layout.
    return (PaymentFragmentBinding)bind(component, view, R.layout.payment_fragment);
  }
}
