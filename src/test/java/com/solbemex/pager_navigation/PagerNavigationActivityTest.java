/*
 * Robolectric tests of PagerNavigationActivity, run through a two-tab subclass that supplies its
 * colours, button texts and items. They check three things: the items become bar tabs and pager
 * pages, an overlay fragment opens and the back button closes it, and the context menu dialog
 * opens and Cancel dismisses it. Each test builds a fresh activity, calls the library's methods,
 * then idles the main looper with settle, so that posted fragment work and view animations have
 * ended before the assertions read the views.
 */
package com.solbemex.pager_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library runs under any application
public class PagerNavigationActivityTest {

    /** Supplies colours, texts and items, as the library's caller does. */
    public static class TwoTabActivity extends PagerNavigationActivity {
        /**
         * The colour getters return resource ids from the library's own R, so the test needs no
         * app resources.
         */
        @Override protected int getNavigationBarActiveColor() { return R.color.colorActiveDefault; }
        @Override protected int getNavigationBarInactiveColor() { return R.color.colorInactiveDefault; }
        @Override protected int getNavigationBarBackgroundColor() { return R.color.colorBackgroundDefault; }
        @Override protected int getNavigationFragmentActionBarColor() { return R.color.colorBackgroundDefault; }
        @Override protected int getNavigationFragmentTitleColor() { return R.color.colorActiveDefault; }
        @Override protected int getNavigationFragmentBackgroundColor() { return R.color.colorBackgroundDefault; }
        /**
         * These are the texts that the back button and the menu's Cancel button must show, as
         * asserted below.
         */
        @Override protected String getContextCancelButtonText() { return "Cancel"; }
        @Override protected String getBackButtonText() { return "Back"; }

        @Override
        protected List<NavigationItem> getNavigationItems() {
            // Two items, so the tests can check a count of 2 and switch to index 1. Each page is a
            // bare Fragment.
            List<NavigationItem> items = new ArrayList<>();
            items.add(new NavigationItem(new NavigationBarItem("First", android.R.drawable.ic_menu_view), new Fragment()));
            items.add(new NavigationItem(new NavigationBarItem("Second", android.R.drawable.ic_menu_search), new Fragment()));
            return items;
        }
    }

    private static void settle() {
        // Runs every main-looper task due within 500 ms of virtual time, which the tests below use
        // to let transactions and fades finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void showsItemsAsTabsAndPagesAndSwitchesPageOnATab() {
        // setup() takes the activity through create, start and resume, and makes it visible.
        TwoTabActivity activity = Robolectric.buildActivity(TwoTabActivity.class).setup().get();
        settle();

        assertEquals(2, activity.navigationBar.getItemsCount());
        assertEquals("Second", activity.navigationBar.getItem(1).getTitle(activity));
        assertEquals(2, activity.fragmentPager.getAdapter().getCount());
        // Page 0 must carry an action bar whose title is the first item's title.
        TextView title = activity.fragmentPager.getChildAt(0).findViewById(R.id.fragment_action_bar_title);
        assertEquals("First", title.getText().toString());

        // Selecting tab 1 on the bar must move the pager to page 1 straight away, with no settle
        // in between.
        activity.navigationBar.setCurrentItem(1);
        assertEquals(1, activity.fragmentPager.getCurrentItem());
    }

    @Test
    public void overlayOpensAndBackButtonClosesIt() {
        TwoTabActivity activity = Robolectric.buildActivity(TwoTabActivity.class).setup().get();
        // The overlay must show its container, a back button labelled with getBackButtonText, and
        // the given title in its own action bar.
        activity.loadPagerOverlayFragment("Overlay", new Fragment());
        settle();

        assertEquals(View.VISIBLE, activity.overlayFragmentContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());
        assertEquals("Back", activity.backButton.getText());
        TextView title = activity.overlayFragmentContainer.getChildAt(0).findViewById(R.id.fragment_action_bar_title);
        assertEquals("Overlay", title.getText().toString());

        activity.backButton.performClick();
        settle();

        // Back pops the overlay's back stack entry, so the count falls to 0 and both views are
        // hidden.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, activity.overlayFragmentContainer.getVisibility());
        assertEquals(View.GONE, activity.backButton.getVisibility());

        // An overlay loaded while the last one still fades out stays shown.
        activity.loadPagerOverlayFragment("Overlay", new Fragment());
        settle();
        // No settle between the back click and the next load, so the second overlay arrives while
        // the first is still being hidden.
        activity.backButton.performClick();
        activity.loadPagerOverlayFragment("Next", new Fragment());
        settle();
        assertEquals(View.VISIBLE, activity.overlayFragmentContainer.getVisibility());
        // Alpha must be exactly 1, with zero tolerance: the finished hide must leave the container
        // neither hidden nor partly transparent.
        assertEquals(1f, activity.overlayFragmentContainer.getAlpha(), 0f);
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());
    }

    @Test
    public void contextMenuOpensAndCancelDismissesIt() {
        TwoTabActivity activity = Robolectric.buildActivity(TwoTabActivity.class).setup().get();
        // An adapter with one row of plain TextViews and an empty decoration are enough to open
        // the menu.
        activity.showContextMenu(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 1; }
        }, new RecyclerView.ItemDecoration() { });
        settle();

        // The menu is a dialog, so it is the one Robolectric recorded last. The cast fails if
        // another dialog was shown after it.
        PagerNavigationContextMenu menu = (PagerNavigationContextMenu) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals("Cancel", menu.cancelButton.getText());

        // Cancel dismisses the dialog once the looper has run.
        menu.cancelButton.performClick();
        settle();
        assertFalse(menu.isShowing());
    }
}
