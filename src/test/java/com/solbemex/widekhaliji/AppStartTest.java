/*
 * Launches the app and checks that MainActivity shows a served bitmap image and a bottom bar of
 * four tabs whose titles come from the backend. The backend is started once for the whole class,
 * not before each test.
 */
package com.solbemex.widekhaliji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void startsIntoMainWithFourTabsLabelledFromTheBackendAndShowsServedImages() {
        MainActivity activity = Start.launch();
        assertTrue(((ImageView) activity.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        AHBottomNavigation bar = activity.findViewById(com.solbemex.pager_navigation.R.id.navigation_bar);
        assertEquals(4, bar.getItemsCount());
        String[] expected = {"Explore", "My TV Shows", "Search", "Settings"};
        // Titles are compared in order, so reordered tabs fail the test.
        for (int i = 0; i < 4; i++) assertEquals(expected[i], bar.getItem(i).getTitle(activity));
    }
}
