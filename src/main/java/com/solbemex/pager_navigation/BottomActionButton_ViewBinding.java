/*
 * Fills BottomActionButton's background and text fields by looking up required views by ID and
 * checking their type, and clears them again on unbind.
 */
package com.solbemex.pager_navigation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomActionButton_ViewBinding implements Unbinder {
  private BottomActionButton target;

  /**
   * The button is the root of its own inflated layout, so it serves as both target and search
   * source.
   */
  public BottomActionButton_ViewBinding(BottomActionButton target) {
    this(target, target);
  }

  public BottomActionButton_ViewBinding(BottomActionButton target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.bottom_action_button, "field 'background'", FrameLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.bottom_action_button_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomActionButton target = this.target;
    // A second unbind throws instead of silently clearing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.text = null;
  }
}
