/*
 * Gives implementers default methods that forward overlay fragment loading to the hosting
 * PagerNavigationActivity.
 */
package com.solbemex.widekhaliji

import android.content.Context
import androidx.fragment.app.Fragment
import com.solbemex.pager_navigation.PagerNavigationActivity

interface SubScreenFragmentLoadingHandler {

  /**
   * The context must be a PagerNavigationActivity; otherwise the cast throws ClassCastException.
   */
  fun loadOverlayFragment(context: Context, fragment: Fragment) {
    (context as PagerNavigationActivity).loadOverlayFragment(fragment)
  }

  fun loadPagerOverlayFragment(context: Context, title: String, fragment: Fragment) {
    (context as PagerNavigationActivity).loadPagerOverlayFragment(title, fragment)
  }

}
