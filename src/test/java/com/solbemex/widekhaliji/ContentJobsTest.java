/*
 * Drives the app's content screens end to end under Robolectric. Before each test, setUp calls
 * freshProcess, and every test launches MainActivity through AppDriver. Tests then click, type and
 * pull on real views and wait on the looper until the expected texts, drawables or adapters
 * appear. Expected values are either fixed names and counts from the backend the tests run
 * against, or values the test fetches through RestService's own API, so the screen is compared
 * with what the same client reads. Tests that touch favourites or the trailer log in first, and
 * several check that closing a screen unregisters its row holders from EventBus.
 */
package com.solbemex.widekhaliji;

import static com.solbemex.widekhaliji.AppDriver.logIn;
import static com.solbemex.widekhaliji.Content.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.tabs.TabLayout;
import com.solbemex.mvvh_recycler.MVVHRecyclerViewPageIndicator;
import com.solbemex.widekhaliji.business.models.responses.Associate;
import com.solbemex.widekhaliji.business.models.responses.TvShow;
import com.solbemex.widekhaliji.business.models.responses.Viewable;
import com.solbemex.widekhaliji.business.network.RestService;
import com.solbemex.widekhaliji.details.DetailsHeaderViewHolder;
import com.solbemex.widekhaliji.favorites.FavoriteButton;
import com.solbemex.widekhaliji.player.WKVideoPlayerActivity;
import com.solbemex.widekhaliji.search.SearchFragment;
import com.solbemex.widekhaliji.screen_components.BannerItemViewHolder;
import com.solbemex.widekhaliji.screen_components.GridItemViewHolder;
import com.solbemex.widekhaliji.screen_components.HorizontalItemViewHolder;
import com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Explore, Show all, Details, Search, Favourites and the context menu, run as a user runs them. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ContentJobsTest {
    @Before
    public void setUp() {
        freshProcess();
    }

    @Test
    public void exploreShowsTheBannerAndTheSectionsAndPullToRefreshReloads() throws Exception {
        MainActivity activity = AppDriver.launch();
        // Page 0 of the bottom navigation is Explore. In its list, child 0 is the banner row and
        // children 1 to 3 are the three sections checked below.
        RecyclerView list = page(activity, 0).findViewById(com.solbemex.mvvh_recycler.R.id.swipe_refresh_recycler_view);
        RecyclerView banner = list.getChildAt(0).findViewById(R.id.recycler_view);
        LinearLayoutManager pages = (LinearLayoutManager) banner.getLayoutManager();
        assertEquals(3, banner.getAdapter().getItemCount());
        assertTrue(banner.getItemDecorationAt(0) instanceof MVVHRecyclerViewPageIndicator);
        assertEquals(0, pages.findFirstCompletelyVisibleItemPosition());
        // Idling 5100 ms with no touch moves the first fully visible page from 0 to 1, so the
        // banner advances on its own within that time.
        AppDriver.idle(5100);
        assertEquals(1, pages.findFirstCompletelyVisibleItemPosition());

        String[] titles = {"New releases", "Popular now", "Stars"};
        // Expected title and preview count by section position: New releases previews 4 items in a
        // horizontal list, Popular now 3 in a vertical list, and Stars 4 in a two-column grid.
        int[] previews = {4, 3, 4};
        for (int i = 0; i < 3; i++) {
            View section = list.getChildAt(i + 1);
            RecyclerView items = section.findViewById(R.id.recycler_view);
            assertEquals(titles[i], ((TextView) section.findViewById(R.id.title)).getText().toString());
            assertEquals(View.VISIBLE, section.findViewById(R.id.expand_title).getVisibility());
            assertEquals(previews[i], items.getAdapter().getItemCount());
            RecyclerView.LayoutManager layout = items.getLayoutManager();
            // Index 2 (Stars) is the grid. For the other two, the orientation tells them apart: i
            // = 0 expects HORIZONTAL and i = 1 expects VERTICAL.
            if (i == 2) assertEquals(2, ((GridLayoutManager) layout).getSpanCount());
            else assertEquals(i == 0 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, ((LinearLayoutManager) layout).getOrientation());
        }
        // These counts cover the whole Explore list: the 3 vertical rows of Popular now and the 4
        // grid cells of Stars. The refresh check at the end must see the same total.
        assertEquals(3, rows(list, VerticalItemViewHolder.class).size());
        assertEquals(4, rows(list, GridItemViewHolder.class).size());

        // The test clicks whichever banner page is fully shown at this moment and remembers its
        // name, so the opened title is checked against that page rather than a fixed show.
        View page = pages.findViewByPosition(pages.findFirstCompletelyVisibleItemPosition());
        String name = Content.<BannerItemViewHolder>holder(page).data.getSelectedViewable().getP1();
        page.performClick();
        // Episodes appears only once the details screen has loaded, so the title check waits for
        // it.
        AppDriver.waitUntil(() -> AppDriver.texts(overlay(activity)).contains("Episodes"));
        assertEquals(name, overlayTitle(activity));
        activity.goBack();
        // The 300 ms idle lets the back navigation finish before the Explore list is touched
        // again.
        AppDriver.idle(300);

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The old adapter is kept so the wait below can tell that a reload happened: refreshing
        // must install a new adapter, not update this one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        pull(refresh);
        // The reload is done when three things hold together: the adapter has changed, the spinner
        // has stopped, and the list is back to four children (the banner plus three sections).
        AppDriver.waitUntil(() -> list.getAdapter() != before && !refresh.isRefreshing() && list.getChildCount() == 4);
        AppDriver.settle(1000);
        // 3 vertical rows plus 4 grid cells gives 7, the same as before the pull, so the rebuilt
        // sections keep their preview counts.
        assertEquals(7, rows(list, VerticalItemViewHolder.class).size() + rows(list, GridItemViewHolder.class).size());
    }

    /** The user's pull-down gesture on the list. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // All events share one down time t, and each move's event time is t plus its y, so the
        // whole gesture spans 700 ms.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Fifteen moves run from y = 30 to y = 590 in steps of 40, and the release comes at 610.
        // That drags 600 px down from the touch at y = 10, which must be far enough for the
        // release to start refreshing.
        for (int y = 30; y <= 610; y += 40)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        // The 500 ms idle lets the release be handled before the spinner state is checked.
        AppDriver.idle(500);
        assertTrue(refresh.isRefreshing());
        // The spinner's animation, which then calls the listener, ends on a drawn frame; the host draws none.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout. Reflection reads the listener the screen
        // registered and calls it directly, so the reload starts even though the spinner's
        // animation never finishes.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void showAllOpensTheWholeSection() {
        MainActivity activity = AppDriver.launch();
        // Child 1 of the Explore list is New releases, the first section after the banner; its
        // expand_title is the show-all control.
        View newReleases = ((ViewGroup) page(activity, 0).findViewById(com.solbemex.mvvh_recycler.R.id.swipe_refresh_recycler_view)).getChildAt(1);
        newReleases.findViewById(R.id.expand_title).performClick();
        AppDriver.settle(1000);
        assertEquals("New releases", overlayTitle(activity));
        List<String> names = rows(overlay(activity), VerticalItemViewHolder.class).stream()
                .map(row -> Content.<VerticalItemViewHolder>holder(row).data.getSelectedViewable().getP1()).sorted().collect(Collectors.toList());
        // New releases previews only 4 items, but its full screen lists all six. The names are
        // sorted because list order is not part of this check.
        assertEquals(Arrays.asList("Desert Stars", "Falcon Road", "Gulf Nights", "Oasis Kitchen", "Pearl Divers", "The Souq"), names);

        // Closing the screen takes its rows off the event bus.
        List<Object> holders = rows(overlay(activity), VerticalItemViewHolder.class).stream().map(Content::holder).collect(Collectors.toList());
        // The holders were captured while the screen was still open. Each one must be unregistered
        // from the default EventBus once back has run.
        activity.goBack();
        AppDriver.idle(300);
        assertFalse(holders.stream().anyMatch(EventBus.getDefault()::isRegistered));
    }

    @Test
    public void detailsOfATvShowWithTheTrailerPlayerAndOfAPerson() throws Exception {
        // The token logIn returns is the one the trailer page must send as X-Spree-Token.
        String token = logIn("99443311");
        MainActivity activity = AppDriver.launch();
        View row = rows(page(activity, 0), HorizontalItemViewHolder.class).stream()
                .filter(r -> !Content.<HorizontalItemViewHolder>holder(r).data.getSelectedViewable().getP1().equals("Oasis Kitchen")).findFirst().get();
        Viewable item = Content.<HorizontalItemViewHolder>holder(row).data.getSelectedViewable();
        // The same details are fetched directly through RestService so the screen can be compared
        // field by field. The person fetch below passes the same first argument, 2.
        TvShow show = RestService.INSTANCE.getApi().getTvShowDetails(2, item.getResource_id()).execute().body();
        row.performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(overlay(activity)).contains("Overview"));
        View details = overlay(activity);
        assertEquals(show.getName(), overlayTitle(activity));

        // The trailer plays in a WebView. Its first load must be the play URL, built from the base
        // URL and the first trailer's resource id, sent with exactly the three headers in the map.
        WebView page = details.findViewById(R.id.theo_player_component_view);
        assertEquals(View.VISIBLE, details.findViewById(R.id.player_container).getVisibility());
        assertEquals(RestService.INSTANCE.getBaseUrl() + "v1/play?resource=" + show.getTrailers().get(0).getResource_id(), shadowOf(page).getLastLoadedUrl());
        assertEquals(Map.of("Device-Name", Build.MODEL, "Device-Uid", "device-5", "X-Spree-Token", token), shadowOf(page).getLastAdditionalHttpHeaders());
        RecyclerView rowsList = details.findViewById(com.solbemex.mvvh_recycler.R.id.mvvh_fragment_recycler_view);
        DetailsHeaderViewHolder header = (DetailsHeaderViewHolder) rowsList.findViewHolderForAdapterPosition(0);
        // Calling the header's initialized callback must make it load the play script into the
        // same WebView, which replaces the play URL as the last loaded one.
        header.initialized();
        assertEquals("javascript:theoWrapper.play()", shadowOf(page).getLastLoadedUrl());

        float rating = Float.parseFloat(show.getRating());
        int[] stars = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five};
        // Each of the five stars follows the rating. For 3.5, stars 1 to 3 are filled because i +
        // 1 <= 3.5, star 4 is half because 3 + 0.5 equals 3.5, and star 5 is empty.
        for (int i = 0; i < 5; i++)
            assertEquals(i + 1 <= rating ? R.drawable.ic_star_filled : i + 0.5f == rating ? R.drawable.ic_star_half : R.drawable.ic_star_empty,
                    drawable(details.findViewById(stars[i])));
        // For this login the show is not yet a favourite, so the favourite option on the details
        // screen shows the add icon.
        assertEquals(R.drawable.favorite_button_add, drawable(AppDriver.find(details, v -> v.getId() == R.id.favorite_button).get(0).findViewById(R.id.favorite_button)));

        List<String> texts = AppDriver.texts(details);
        // The first tab holds episodes, overview and cast. Selecting tab 1 must bring in the
        // creators.
        assertTrue(texts.containsAll(Arrays.asList("Episodes", "Overview", show.getEpisodes().get(0).getP1(), show.getDescription(), "Cast", show.getCast().get(0).getP1())));
        ((TabLayout) AppDriver.find(details, v -> v instanceof TabLayout).get(0)).getTabAt(1).select();
        AppDriver.settle(500);
        assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("Creators", show.getCreators().get(0).getP1())));
        // The header bound again in place, then the screen closed: its rows leave the event bus.
        rowsList.getAdapter().notifyItemChanged(0, "rebind");
        // Updating position 0 with a non-empty payload lets RecyclerView rebind the existing
        // header holder, so the header captured above is still the one checked after going back.
        AppDriver.settle(300);
        // Position 1 holds the options row. It is captured before going back, while the list still
        // has its holders.
        Object options = rowsList.findViewHolderForAdapterPosition(1);
        activity.goBack();
        AppDriver.idle(300);
        // Both flags are compared as one list so a failure shows which holder stayed registered.
        assertEquals(Arrays.asList(false, false), Arrays.asList(EventBus.getDefault().isRegistered(header), EventBus.getDefault().isRegistered(options)));

        // Back on Explore, the first grid cell is a person. Its details are fetched through the
        // API to compare the screen's title, first TV show and biography.
        View person = rows(page(activity, 0), GridItemViewHolder.class).get(0);
        Associate associate = RestService.INSTANCE.getApi().getAssociateDetails(2,
                Content.<GridItemViewHolder>holder(person).data.getSelectedViewable().getResource_id()).execute().body();
        person.performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(overlay(activity)).contains("Biography"));
        assertEquals(associate.getName(), overlayTitle(activity));
        assertTrue(AppDriver.texts(overlay(activity)).containsAll(Arrays.asList("TV shows", associate.getTv_shows().get(0).getP1(), associate.getDescription())));
    }

    @Test
    public void searchListsPopularItemsAndTheResultsOfATypedQuery() throws Exception {
        MainActivity activity = AppDriver.launch();
        ((AHBottomNavigation) activity.findViewById(com.solbemex.pager_navigation.R.id.navigation_bar)).setCurrentItem(2);
        // Item 2 of the bottom navigation bar is the search page.
        View search = page(activity, 2);
        assertTrue(AppDriver.texts(search).containsAll(Arrays.asList("Popular TV shows", "Popular people", "Show all")));
        RecyclerView sections = search.findViewById(R.id.recycler_view);
        // Before any query, the page lists the popular sections: 4 TV show previews and 5 people
        // previews.
        assertEquals(4, ((RecyclerView) sections.getChildAt(0).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) sections.getChildAt(1).findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        search.findViewById(R.id.search_bar_relative_layout).performClick();
        TextView field = search.findViewById(R.id.search_bar_edit_text);
        // Characters are appended one at a time, so the field changes once per keystroke, as it
        // does when a user types.
        for (char c : "gulf nights".toCharArray()) field.append(String.valueOf(c));
        // The 500 ms idle passes the typing pause so the query is sent; the wait then covers the
        // network answer.
        AppDriver.idle(500);
        AppDriver.waitUntil(() -> AppDriver.texts(search).contains("TV shows"));
        // The page's full text, in order: the search bar, the query, then one TV shows section
        // holding a single result's texts. No popular sections are left.
        assertEquals(Arrays.asList("Search", "gulf nights", "TV shows", "4K", "Gulf Nights", "Thriller", "3.5", "⋮"), AppDriver.texts(search));

        // A new query's search is sent as its typing pause ends, then the field is cleared before the answer:
        // only the popular lists come back.
        field.setText("gulf");
        // typingTimeoutHandler is private. Reflection reaches the fragment's timer and calls
        // onFinish at once, sending the "gulf" search without waiting out the pause.
        Field pause = SearchFragment.class.getDeclaredField("typingTimeoutHandler");
        pause.setAccessible(true);
        ((CountDownTimer) pause.get(AppDriver.fragment(activity.getSupportFragmentManager(), SearchFragment.class))).onFinish();
        // The field is cleared before that search's answer arrives, so the late answer must not
        // replace the popular lists.
        field.setText("");
        AppDriver.waitUntil(() -> AppDriver.texts(search).contains("Popular people"));
        AppDriver.settle(1000);
        // Two sections means only the popular TV shows and people lists, with no result section
        // from the "gulf" query.
        assertEquals(2, sections.getAdapter().getItemCount());
    }

    @Test
    public void favouritesToggleFromARowAndFromDetailsAndAreListedInMyTvShows() throws Exception {
        logIn("66221133");
        MainActivity activity = AppDriver.launch();
        View row = rows(page(activity, 0), VerticalItemViewHolder.class).get(0);
        String first = Content.<VerticalItemViewHolder>holder(row).data.getSelectedViewable().getP1();
        FavoriteButton button = row.findViewById(R.id.favorite_button);
        ImageView icon = button.findViewById(R.id.favorite_button_image);
        assertEquals(R.drawable.favorite_button_add, drawable(icon));
        button.performClick();
        // Right after the click the progress bar shows. The icon reappears only once the backend
        // has answered, now as the check mark.
        assertEquals(View.VISIBLE, button.findViewById(R.id.favorite_button_progress_bar).getVisibility());
        AppDriver.waitUntil(() -> icon.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.favorite_button_check, drawable(icon));

        // The second favourite is a different show, added through the favourite option on its
        // details screen rather than through a row button.
        View other = rows(page(activity, 0), HorizontalItemViewHolder.class).stream()
                .filter(r -> !Content.<HorizontalItemViewHolder>holder(r).data.getSelectedViewable().getP1().equals(first)).findFirst().get();
        String second = Content.<HorizontalItemViewHolder>holder(other).data.getSelectedViewable().getP1();
        other.performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(overlay(activity)).contains("Overview"));
        ImageView option = (ImageView) AppDriver.find(overlay(activity), v -> v.getId() == R.id.favorite_button).get(0);
        option.performClick();
        AppDriver.waitUntil(() -> drawable(option) == R.drawable.favorite_button_check);
        activity.goBack();
        AppDriver.idle(300);

        ((AHBottomNavigation) activity.findViewById(com.solbemex.pager_navigation.R.id.navigation_bar)).setCurrentItem(1);
        ((TabLayout) AppDriver.find(page(activity, 1), v -> v instanceof TabLayout).get(0)).getTabAt(1).select();
        // Navigation item 1, then its tab 1, lists the user's favourite TV shows.
        AppDriver.settle(500);
        List<String> favorites = rows(page(activity, 1), HorizontalItemViewHolder.class).stream()
                .map(r -> Content.<HorizontalItemViewHolder>holder(r).data.getSelectedViewable().getP1()).sorted().collect(Collectors.toList());
        // Both sides are sorted because the order of the favourites list is not checked.
        assertEquals(Arrays.asList(first, second).stream().sorted().collect(Collectors.toList()), favorites);
        // The backend agrees: the first favourites group it returns for this user holds exactly
        // these two items.
        assertEquals(2, RestService.INSTANCE.getApi().getFavorites(1).execute().body().getFavorites().get(0).getViewable_items().size());
    }

    @Test
    public void contextMenuActionsDoWhatTheyNameAndCloseTheSheet() throws Exception {
        logIn("55998811");
        MainActivity activity = AppDriver.launch();
        View row = rows(page(activity, 0), VerticalItemViewHolder.class).get(0);
        Viewable show = Content.<VerticalItemViewHolder>holder(row).data.getSelectedViewable();
        // The ⋮ mark opens the options sheet for that row. menu() returns null once the sheet has
        // closed.
        text(row, "⋮").performClick();
        // A show that is not yet a favourite offers "Add to favorites" between Play and Cancel.
        assertEquals(Arrays.asList("Options", "Details", "Play", "Add to favorites", "Cancel"), AppDriver.texts(menu()));
        text(menu(), "Add to favorites").performClick();
        assertNull(menu());
        // The action closes the sheet at once, before the backend answer turns the row's icon into
        // the check.
        AppDriver.waitUntil(() -> drawable(row.findViewById(R.id.favorite_button_image)) == R.drawable.favorite_button_check);

        text(row, "⋮").performClick();
        text(menu(), "Details").performClick();
        assertNull(menu());
        AppDriver.waitUntil(() -> AppDriver.texts(overlay(activity)).contains("Episodes"));
        assertEquals(show.getP1(), overlayTitle(activity));

        // The second vertical row on the details screen is used. Its sheet offers no favourites
        // action, only Details, Play and Cancel.
        View episode = rows(overlay(activity), VerticalItemViewHolder.class).get(1);
        Viewable item = Content.<VerticalItemViewHolder>holder(episode).data.getSelectedViewable();
        text(episode, "⋮").performClick();
        assertEquals(Arrays.asList("Options", "Details", "Play", "Cancel"), AppDriver.texts(menu()));
        // Cancel only closes the sheet, so the menu is opened again to reach Play.
        menu().findViewById(com.solbemex.pager_navigation.R.id.context_cancel_button).performClick();
        assertNull(menu());
        text(episode, "⋮").performClick();
        text(menu(), "Play").performClick();
        assertNull(menu());
        // Play starts the player for a result. The intent is taken from Robolectric's record of
        // started activities and used to build the player, whose title must be the episode's name.
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WKVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        WKVideoPlayerActivity playing = Robolectric.buildActivity(WKVideoPlayerActivity.class, player).setup().get();
        assertEquals(item.getP1(), ((TextView) playing.findViewById(R.id.video_title)).getText().toString());
    }
}
