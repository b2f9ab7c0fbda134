/*
 * Declares the typed binding for chromecast_mini_player_fragment. It exposes no child views, only
 * a bindable fragment variable. The inflate overloads load that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The shorter overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones that
 * take an explicit component.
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
import com.solbemex.widekhaliji.chromecast.ChromecastMiniPlayerFragment;

public abstract class ChromecastMiniPlayerFragmentBinding extends ViewDataBinding {
  @Bindable
  protected ChromecastMiniPlayerFragment mFragment;

  protected ChromecastMiniPlayerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass supplies the local field count, which sets how many observables the base class
    // can track.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(@Nullable ChromecastMiniPlayerFragment Fragment);

  @Nullable
  public ChromecastMiniPlayerFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ChromecastMiniPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChromecastMiniPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<ChromecastMiniPlayerFragmentBinding>inflateInternal(inflater, R.layout.chromecast_mini_player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChromecastMiniPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChromecastMiniPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no container layout parameters.
    return ViewDataBinding.<ChromecastMiniPlayerFragmentBinding>inflateInternal(inflater, R.layout.chromecast_mini_player_fragment, null, false, component);
  }

  public static ChromecastMiniPlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChromecastMiniPlayerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from chromecast_mini_player_fragment.
    return (ChromecastMiniPlayerFragmentBinding)bind(component, view, R.layout.chromecast_mini_player_fragment);
  }
}
