/*
 * Finds the context menu's list and cancel button in the dialog's window, assigns them to its
 * fields, and sends cancel clicks to dismissSelf(). unbind clears the fields and the click
 * listener and throws if called twice.
 */
package com.solbemex.pager_navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PagerNavigationContextMenu_ViewBinding implements Unbinder {
  private PagerNavigationContextMenu target;

  private View cancelButtonView;

  public PagerNavigationContextMenu_ViewBinding(PagerNavigationContextMenu target) {
    // The dialog window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  public PagerNavigationContextMenu_ViewBinding(final PagerNavigationContextMenu target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.context_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.context_cancel_button, "field 'cancelButton' and method 'dismissSelf'");
    target.cancelButton = Utils.castView(view, R.id.context_cancel_button, "field 'cancelButton'", BottomActionButton.class);
    cancelButtonView = view;
    // The debouncing listener drops rapid repeat taps on the cancel button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissSelf();
      }
    });
  }

  @Override
  public void unbind() {
    PagerNavigationContextMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cancelButton = null;

    // The saved view is needed because the target's cancelButton field was already cleared.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
