/*
 * Declares the full-screen player's typed binding. A subclass constructor hands in twelve views,
 * which are fixed as final fields: the player view and its container, the control overlay with its
 * play-pause button, seek bar and two time labels, the title and subtitle, and the cast and close
 * buttons. The activity is the single bindable variable, read through getActivity and written
 * through the abstract setActivity. Static inflate and bind overloads resolve to player_activity,
 * and the short forms take the default binding component.
 */
package com.solbemex.widekhaliji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solbemex.widekhaliji.player.OTTCoreVideoPlayerActivity;
import com.solbemex.widekhaliji.player.TheoPlayerView;

/**
 * Base type for the full-screen player layout; the activity drives every view from code.
 */
public abstract class PlayerActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chromecastButton;

  @NonNull
  public final ImageView closeVideoButton;

  @NonNull
  public final RelativeLayout fullscreenPlayerBottomControls;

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
  public final TheoPlayerView player;

  @NonNull
  public final RelativeLayout theoPlayerContainer;

  @NonNull
  public final TextView videoSubtitle;

  @NonNull
  public final TextView videoTitle;

  /**
   * Holds whatever a subclass's setActivity last stored; getActivity returns null before that.
   */
  @Bindable
  protected OTTCoreVideoPlayerActivity mActivity;

  /**
   * Twelve view parameters in alphabetical order of field name; callers must pass the views in
   * exactly this order, or each would land in the wrong field.
   */
  protected PlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chromecastButton, ImageView closeVideoButton,
      RelativeLayout fullscreenPlayerBottomControls, RelativeLayout fullscreenPlayerControlOverlay,
      ImageView fullscreenPlayerPlayPauseButton, SeekBar fullscreenSeekBar,
      TextView fullscreenTimeProgressTextView, TextView fullscreenTimeRemainingTextView,
      TheoPlayerView player, RelativeLayout theoPlayerContainer, TextView videoSubtitle,
      TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chromecastButton = chromecastButton;
    this.closeVideoButton = closeVideoButton;
    this.fullscreenPlayerBottomControls = fullscreenPlayerBottomControls;
    this.fullscreenPlayerControlOverlay = fullscreenPlayerControlOverlay;
    this.fullscreenPlayerPlayPauseButton = fullscreenPlayerPlayPauseButton;
    this.fullscreenSeekBar = fullscreenSeekBar;
    this.fullscreenTimeProgressTextView = fullscreenTimeProgressTextView;
    this.fullscreenTimeRemainingTextView = fullscreenTimeRemainingTextView;
    this.player = player;
    this.theoPlayerContainer = theoPlayerContainer;
    this.videoSubtitle = videoSubtitle;
    this.videoTitle = videoTitle;
  }

  public abstract void setActivity(@Nullable OTTCoreVideoPlayerActivity activity);

  @Nullable
  public OTTCoreVideoPlayerActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, so this overload and the four-argument one share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates player_activity with root as the parent and returns its binding,
    // adding the view to root only when attachToRoot is true.
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into layout params; the
    // caller attaches the view and supplies them.
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, null, false, component);
  }

  public static PlayerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a player_activity layout.
    return (PlayerActivityBinding)bind(component, view, R.layout.player_activity);
  }
}
