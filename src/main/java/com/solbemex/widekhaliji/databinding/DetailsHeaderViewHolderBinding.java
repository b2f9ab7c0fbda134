/*
 * Declares the typed handle to the details header layout: eight final view fields set once by the
 * subclass constructor, plus the view holder variable. Every static inflate and bind method ends
 * in ViewDataBinding's inflateInternal or bind for details_header_view_holder, and uses the
 * default component when the caller passes none. Callers get back an instance of the concrete
 * binding that the library maps to that layout. The view fields never change after construction,
 * so the view holder is the only value that does.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.details.DetailsHeaderViewHolder;
import com.solbemex.widekhaliji.player.TheoPlayerView;

/**
 * Base type for the details header: the image and, for trailers, the inline player with its
 * controls. The view holder drives all of them from code.
 */
public abstract class DetailsHeaderViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fullscreenPlayerControlOverlay;

  @NonNull
  public final ImageView fullscreenPlayerPlayPauseButton;

  @NonNull
  public final SeekBar fullscreenSeekBar;

  @NonNull
  public final TextView fullscreenTimeProgressTextView;

  @NonNull
  public final TextView fullscreenTimeRemainingTextView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TheoPlayerView player;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Set only through the subclass's setViewHolder. getViewHolder returns it unchanged, and it is
   * null until the first call.
   */
  @Bindable
  protected DetailsHeaderViewHolder mViewHolder;

  /**
   * The subclass passes views it has already cast from its mapped array. _localFieldCount is the
   * number of observable fields the subclass tracks, which is zero for the details header.
   */
  protected DetailsHeaderViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout fullscreenPlayerControlOverlay,
      ImageView fullscreenPlayerPlayPauseButton, SeekBar fullscreenSeekBar,
      TextView fullscreenTimeProgressTextView, TextView fullscreenTimeRemainingTextView,
      ImageView image, TheoPlayerView player, FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenPlayerControlOverlay = fullscreenPlayerControlOverlay;
    this.fullscreenPlayerPlayPauseButton = fullscreenPlayerPlayPauseButton;
    this.fullscreenSeekBar = fullscreenSeekBar;
    this.fullscreenTimeProgressTextView = fullscreenTimeProgressTextView;
    this.fullscreenTimeRemainingTextView = fullscreenTimeRemainingTextView;
    this.image = image;
    this.player = player;
    this.playerContainer = playerContainer;
  }

  /**
   * The subclass implements this by only storing the value. It schedules no rebind, because
   * nothing in the layout reads the holder.
   */
  public abstract void setViewHolder(@Nullable DetailsHeaderViewHolder viewHolder);

  @Nullable
  public DetailsHeaderViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * Inflates under root and attaches the result only when attachToRoot is true. Root may be null,
   * and then no parent layout parameters are applied to the inflated root.
   */
  @NonNull
  public static DetailsHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailsHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this base type.
    return ViewDataBinding.<DetailsHeaderViewHolderBinding>inflateInternal(inflater, R.layout.details_header_view_holder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static DetailsHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailsHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DetailsHeaderViewHolderBinding>inflateInternal(inflater, R.layout.details_header_view_holder, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static DetailsHeaderViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsHeaderViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a details_header_view_holder layout.
    return (DetailsHeaderViewHolderBinding)bind(component, view, R.layout.details_header_view_holder);
  }
}
