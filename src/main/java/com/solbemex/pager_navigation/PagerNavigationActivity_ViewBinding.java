/*
 * Looks up the activity's required views in a root view, checks their types, assigns them to its
 * package-private fields, and wires the back button's clicks to goBack(). unbind clears those
 * fields and detaches the click listener; calling it twice throws.
 */
package com.solbemex.pager_navigation;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PagerNavigationActivity_ViewBinding implements Unbinder {
  private PagerNavigationActivity target;

  private View backButtonView;

  public PagerNavigationActivity_ViewBinding(PagerNavigationActivity target) {
    // The window's decor view is the root, so each lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PagerNavigationActivity_ViewBinding(final PagerNavigationActivity target, View source) {
    this.target = target;

    View view;
    target.fragmentPager = Utils.findRequiredViewAsType(source, R.id.fragment_pager, "field 'fragmentPager'", AHBottomNavigationViewPager.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", AHBottomNavigation.class);
    // The back button is looked up once, both to fill the field and to attach the click handler;
    // the view is kept so unbind can detach the handler later.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'goBack'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", BottomActionButton.class);
    backButtonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a quick double tap does not
    // trigger goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.overlayFragmentContainer = Utils.findRequiredViewAsType(source, R.id.overlay_fragment_container, "field 'overlayFragmentContainer'", FrameLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.floating_action_button, "field 'floatingActionButton'", FloatingActionButton.class);
    target.bottomMiniFragmentContainer = Utils.findRequiredViewAsType(source, R.id.bottom_mini_fragment, "field 'bottomMiniFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PagerNavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentPager = null;
    target.navigationBar = null;
    target.backButton = null;
    target.overlayFragmentContainer = null;
    target.floatingActionButton = null;
    target.bottomMiniFragmentContainer = null;

    // The saved view is used here because the target's backButton field was already cleared above.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
