/*
 * Checks that web links open the matching details screen in MainActivity, with PlayDriver's
 * backend started once for the class. The first test resolves a browsable link through the package
 * manager to SplashActivity and launches it as a browser would. The second opens bare link paths
 * through PlayDriver.open. Both read the open overlay's texts, and malformed paths must open
 * nothing.
 */
package com.solbemex.widekhaliji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.solbemex.widekhaliji.player.PlayDriver;
import com.solbemex.widekhaliji.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeepLinkTest {
    @BeforeClass
    public static void backend() throws Exception {
        PlayDriver.backend();
    }

    /** The texts of the overlay that is open (title first), or null when none is. */
    private static List<String> overlay(MainActivity main) {
        // No back stack entry means no overlay. Otherwise the first entry's name is the tag its
        // fragment was added under.
        FragmentManager fm = main.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() == 0) return null;
        return AppDriver.texts(fm.findFragmentByTag(fm.getBackStackEntryAt(0).getName()).getView());
    }

    @Test
    public void tvShowLinkOpensItsDetailsOnceMainIsUp() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://widekhaliji.example/tv/1/desert-stars"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        MainActivity main = AppDriver.launch(view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
        // Right after launch nothing is open yet. The details appear only once PlayDriver's clock
        // and the main looper have both been let run.
        assertNull(overlay(main));
        PlayDriver.idleFor(600);
        AppDriver.settle(1000);
        List<String> details = overlay(main);
        assertEquals("desert stars", details.get(0));
        // The show's episodes are listed along with the Episodes heading.
        assertTrue(details.containsAll(List.of("Episodes", "Arrival", "The Storm", "Homecoming")));
    }

    @Test
    public void linkShapes() {
        List<String> english = overlay(PlayDriver.open("/en/tv/6/oasis-kitchen"));
        assertEquals("oasis kitchen", english.get(0));
        assertTrue(english.contains("Machboos"));
        List<String> person = overlay(PlayDriver.open("/en/people/11/layla-hassan"));
        assertEquals(List.of("layla hassan", "TV shows", "Biography"), person.subList(0, 3));
        assertTrue(person.contains("Desert Stars"));
        // An id with no slug, a language prefix with no slug, and a slug placed before the id all
        // open nothing. Compared with the first test's link, the language prefix itself is
        // optional.
        assertNull(overlay(PlayDriver.open("/tv/1")));
        assertNull(overlay(PlayDriver.open("/en/tv/1")));
        assertNull(overlay(PlayDriver.open("/tv/desert-stars/1")));
    }
}
