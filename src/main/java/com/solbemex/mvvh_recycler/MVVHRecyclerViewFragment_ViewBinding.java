/*
 * ButterKnife binding for the fragment. The constructor finds the root frame, recycler view and
 * progress bar in the inflated view and assigns them to the fragment's fields, and unbind sets
 * them back to null.
 */
package com.solbemex.mvvh_recycler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MVVHRecyclerViewFragment_ViewBinding implements Unbinder {
  private MVVHRecyclerViewFragment target;

  @UiThread
  public MVVHRecyclerViewFragment_ViewBinding(MVVHRecyclerViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another type, so the
    // layout must contain all three views.
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'root'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mvvh_fragment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.mvvh_fragment_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVVHRecyclerViewFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
