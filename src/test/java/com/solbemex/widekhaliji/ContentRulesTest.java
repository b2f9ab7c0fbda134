/*
 * Checks the rules the content screens follow under Robolectric: which picture shape each kind of
 * row loads, how many items a section previews and when its show-all control appears, when search
 * sends a query and shows its empty label, and how the favourite button moves through progress and
 * back. Before each test, setUp calls freshProcess, and every test then launches MainActivity. The
 * shapes helper waits until every image in the chosen rows has loaded before it measures them.
 */
package com.solbemex.widekhaliji;

import static com.solbemex.widekhaliji.AppDriver.logIn;
import static com.solbemex.widekhaliji.Content.*;
import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.solbemex.widekhaliji.business.cache.CacheHandler;
import com.solbemex.widekhaliji.favorites.FavoriteButton;
import com.solbemex.widekhaliji.screen_components.GridItemViewHolder;
import com.solbemex.widekhaliji.screen_components.HorizontalItemViewHolder;
import com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The rules the content jobs rest on: image types, previews and "show all", search, favourite states. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ContentRulesTest {
    @Before
    public void setUp() {
        freshProcess();
    }

    /** The stand-in's pictures are 160x240 (portrait), 240x135 (landscape) and 240x240 (square). */
    private static String shapes(View root, Class<?> holder) {
        List<ImageView> images = rows(root, holder).stream().map(r -> (ImageView) r.findViewById(R.id.image)).collect(Collectors.toList());
        // Picasso delivers its pictures in batches after a short delay on the host's clock.
        AppDriver.waitUntil(() -> {
            // Each poll idles 100 ms so the looper clock moves forward. Without that, the delayed
            // image deliveries never run and the wait sees no pictures.
            AppDriver.idle(100);
            return images.stream().allMatch(i -> i.getDrawable() != null);
        });
        return images.stream().map(i -> {
            Drawable d = i.getDrawable();
            int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
            // Shape comes from intrinsic size: 160x240 gives PORTRAIT, 240x135 LANDSCAPE and
            // 240x240 SQUARE. After distinct and join, the result is a single word only when every
            // image has the same shape; a mix gives, for example, PORTRAIT,SQUARE.
            return w < h ? "PORTRAIT" : w > h ? "LANDSCAPE" : "SQUARE";
        }).distinct().collect(Collectors.joining(","));
    }

    private static TextView typeInSearch(MainActivity activity) {
        ((AHBottomNavigation) activity.findViewById(com.solbemex.pager_navigation.R.id.navigation_bar)).setCurrentItem(2);
        // Clicking the bar focuses the search field, whose view is returned for the test to type
        // into.
        page(activity, 2).findViewById(R.id.search_bar_relative_layout).performClick();
        return page(activity, 2).findViewById(R.id.search_bar_edit_text);
    }

    @Test
    public void eachComponentShowsItsImageType() {
        MainActivity activity = AppDriver.launch();
        View explore = page(activity, 0);
        // On Explore, each row type uses one shape: horizontal rows portrait, vertical rows
        // landscape, grid cells square.
        assertEquals("PORTRAIT", shapes(explore, HorizontalItemViewHolder.class));
        assertEquals("LANDSCAPE", shapes(explore, VerticalItemViewHolder.class));
        assertEquals("SQUARE", shapes(explore, GridItemViewHolder.class));
        ((View) text(explore, "New releases").getParent()).findViewById(R.id.expand_title).performClick();
        // The full New releases screen also uses landscape pictures, the same as its vertical
        // rows.
        AppDriver.settle(500);
        assertEquals("LANDSCAPE", shapes(overlay(activity), VerticalItemViewHolder.class));
        activity.goBack();
        AppDriver.idle(300);

        TextView field = typeInSearch(activity);
        // "ars" has three characters, so it is sent once the pause passes. The answer has a TV
        // shows section first and a People section second.
        field.setText("ars");
        AppDriver.idle(500);
        AppDriver.waitUntil(() -> AppDriver.texts(page(activity, 2)).contains("People"));
        View tvShows = ((RecyclerView) page(activity, 2).findViewById(R.id.recycler_view)).getChildAt(0);
        View people = ((RecyclerView) page(activity, 2).findViewById(R.id.recycler_view)).getChildAt(1);
        assertEquals("TV shows", ((TextView) tvShows.findViewById(R.id.title)).getText().toString());
        assertEquals("LANDSCAPE", shapes(tvShows, VerticalItemViewHolder.class));
        // Both result sections use vertical rows, yet shows load landscape pictures and people
        // load square ones, so the shape follows the kind of content, not the row type.
        assertEquals("SQUARE", shapes(people, VerticalItemViewHolder.class));
    }

    @Test
    public void aSectionPreviewsAtMostItsLengthAndShowAllOnlyWhenItHasMore() {
        MainActivity activity = AppDriver.launch();
        ((AHBottomNavigation) activity.findViewById(com.solbemex.pager_navigation.R.id.navigation_bar)).setCurrentItem(2);
        RecyclerView sections = page(activity, 2).findViewById(R.id.recycler_view);
        View shows = sections.getChildAt(0), people = sections.getChildAt(1);
        assertEquals(4, ((RecyclerView) shows.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The popular shows section previews 4 items with none beyond, so its show-all control is
        // gone. People previews 5 and its show-all opens all six.
        assertEquals(View.GONE, shows.findViewById(R.id.expand_title).getVisibility());
        assertEquals(5, ((RecyclerView) people.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        people.findViewById(R.id.expand_title).performClick();
        AppDriver.settle(500);
        assertEquals("Popular people", overlayTitle(activity));
        assertEquals(6, rows(overlay(activity), VerticalItemViewHolder.class).size());
        assertEquals("SQUARE", shapes(overlay(activity), VerticalItemViewHolder.class));
    }

    @Test
    public void searchWaitsForThreeCharactersAndThePauseAndShowsTheEmptyLabel() {
        MainActivity activity = AppDriver.launch();
        TextView field = typeInSearch(activity);
        View search = page(activity, 2), empty = search.findViewById(R.id.empty_label);
        List<String> popular = Arrays.asList("Popular TV shows", "Popular people");
        field.setText("gu");
        // Two characters never search: even after 1000 ms the popular lists are still shown.
        AppDriver.idle(1000);
        assertTrue(AppDriver.texts(search).containsAll(popular));
        field.setText("gul");
        // With "gul", 400 ms is still inside the pause and nothing changes. After 100 ms more, 500
        // in all, the query is sent and the results replace the popular lists.
        AppDriver.idle(400);
        assertTrue(AppDriver.texts(search).containsAll(popular));
        AppDriver.idle(100);
        AppDriver.waitUntil(() -> AppDriver.texts(search).contains("Gulf Nights") && !AppDriver.texts(search).contains("Popular people"));

        field.setText("xyz");
        AppDriver.idle(500);
        AppDriver.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // An answer with no results leaves only the bar, the query and the empty label.
        assertEquals(Arrays.asList("Search", "xyz", "No results"), AppDriver.texts(search));
        field.setText("xy");
        // Dropping below three characters hides the label at once, without waiting for a pause.
        assertEquals(View.GONE, empty.getVisibility());
        // The delete button clears the query, and the popular lists come back.
        search.findViewById(R.id.delete_query_button).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(search).containsAll(popular));
    }

    @Test
    public void theFavouriteButtonGoesThroughProgressAndRestoresItsStateWhenTheBackendRefuses() throws Exception {
        logIn("66554433");
        MainActivity activity = AppDriver.launch();
        FavoriteButton button = rows(page(activity, 0), VerticalItemViewHolder.class).get(0).findViewById(R.id.favorite_button);
        ImageView icon = button.findViewById(R.id.favorite_button_image);
        View progress = button.findViewById(R.id.favorite_button_progress_bar);
        // Clicks alternate between adding and removing: the first ends on the check, the second
        // back on add. Each passes through progress, with the icon hidden until the answer
        // arrives.
        int[] states = {R.drawable.favorite_button_check, R.drawable.favorite_button_add};
        for (int state : states) {
            button.performClick();
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertEquals(View.GONE, icon.getVisibility());
            AppDriver.waitUntil(() -> icon.getVisibility() == View.VISIBLE);
            assertEquals(state, drawable(icon));
        }
        button.performClick();
        AppDriver.waitUntil(() -> drawable(icon) == R.drawable.favorite_button_check && icon.getVisibility() == View.VISIBLE);
        // With the cached token replaced, the next request is refused. The button still shows
        // progress, then restores the check it had before the click.
        CacheHandler.INSTANCE.cacheToken("expired");
        button.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        AppDriver.waitUntil(() -> icon.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.favorite_button_check, drawable(icon));
        // A second button whose add is refused also returns to its earlier add state.
        FavoriteButton other = rows(page(activity, 0), VerticalItemViewHolder.class).get(1).findViewById(R.id.favorite_button);
        other.performClick();
        AppDriver.waitUntil(() -> other.findViewById(R.id.favorite_button_image).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.favorite_button_add, drawable(other.findViewById(R.id.favorite_button_image)));
        AppDriver.idle(3000); // ErrorHandler's pause after the 401s
    }
}
