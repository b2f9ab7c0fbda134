/*
 * Tests how MainActivity reacts to each result code the player returns when its page is refused.
 * Each play opens the player from a tapped row and passes it either the page the backend actually
 * serves or a given error JSON. It then delivers the finished player's result to MainActivity.
 * Assertions check the overlay that opens, the alert message, the started AlertActivity or
 * LoginActivity, and the cleared token. The backend is started once for the class, and each test
 * logs in with its own number, so user state stays separate.
 */
package com.solbemex.widekhaliji.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentManager;

import com.solbemex.widekhaliji.AlertActivity;
import com.solbemex.widekhaliji.AppDriver;
import com.solbemex.widekhaliji.AppTestRunner;
import com.solbemex.widekhaliji.MainActivity;
import com.solbemex.widekhaliji.business.cache.CacheHandler;
import com.solbemex.widekhaliji.business.network.RestAPI;
import com.solbemex.widekhaliji.business.network.RestService;
import com.solbemex.widekhaliji.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.BackendServer;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PlayerResultsTest {
    @BeforeClass
    public static void backend() throws Exception {
        PlayDriver.backend();
    }

    /** Plays the episode; its page is the stand-in's answer, or the given error page. */
    private static ActivityController<WKVideoPlayerActivity> play(MainActivity main, String episode, String errorPage) throws Exception {
        ActivityController<WKVideoPlayerActivity> player = PlayDriver.play(main, main.getWindow().getDecorView(), episode);
        // The regex removes the leading status and space; a refused page's body is then the error
        // JSON that Store.play sends as HTML, with status 412 for codes below 400.
        String page = errorPage != null ? errorPage : PlayDriver.fetch(player.get()).replaceFirst("^\\d+ ", "");
        PlayDriver.pageFinished(player.get(), page);
        // deliver waits 1100 ms and fails if the player is still open, so every page used here
        // must make the player finish.
        PlayDriver.deliver(main, player);
        return player;
    }

    private static View overlayView(MainActivity main) {
        FragmentManager fm = main.getSupportFragmentManager();
        // Finds the topmost fragment by the name of the last back-stack entry, so it relies on
        // overlays being added with that name as their tag.
        String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        return fm.findFragmentByTag(tag).getView();
    }

    /** The texts of the topmost overlay, its title first. */
    private static List<String> overlay(MainActivity main) {
        return AppDriver.texts(overlayView(main));
    }

    private static String alert() {
        // Gives the message of the latest dialog, or null when none has been shown.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static Intent started(Activity activity, Class<?> type) {
        // Each call consumes started intents until it finds a match, so intents it skipped are
        // gone for later calls.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (type.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    @Test
    public void subscriptionEpisodeWithoutSubscriptionOpensTheSubscribeOverlay() throws Exception {
        PlayDriver.logIn("97000701");
        MainActivity main = PlayDriver.open("/tv/2/pearl-divers");
        WKVideoPlayerActivity player = play(main, "The Boat", null).get();
        // Store.play answers 110 when a SUBSCRIPTION show is not in the user's bundle and no
        // subscription is live; the metadata names the show (id 2, TV_SHOW).
        assertEquals(110, shadowOf(player).getResultCode());
        assertEquals(2, shadowOf(player).getResultIntent().getIntExtra("resource_id", 0));
        assertEquals("TV_SHOW", shadowOf(player).getResultIntent().getStringExtra("resource_type"));
        AppDriver.waitUntil(() -> overlay(main).contains("Pearl Divers is not in subscriptions"));
        assertEquals("Subscribe", overlay(main).get(0));
        // Its bundles are listed, with no check boxes while there is no subscription.
        AppDriver.waitUntil(() -> overlay(main).contains("Drama bundle"));
        assertEquals(0, AppDriver.find(overlayView(main), v -> v instanceof CheckBox).size());
    }

    @Test
    public void resultCodesOpenRentBundleAlertsBlockedAlertAndLogin() throws Exception {
        PlayDriver.logIn("97000702");
        // Orders are accepted only for this one purchase, then refused again for the rest of the
        // test.
        BackendServer.acceptOrders(true);
        RestService.INSTANCE.getApi().makePaymentRequest(1, new RestAPI.PaymentRequest("receipt", "signature", 1, 2)).execute();
        BackendServer.acceptOrders(false);

        MainActivity rent = PlayDriver.open("/tv/4/falcon-road");
        // Store.play answers 130 for a TRANSACTIONAL show that has no live rental.
        play(rent, "Departure", null);
        AppDriver.waitUntil(() -> overlay(rent).contains("Rent this show to watch it"));
        assertEquals("Rent", overlay(rent).get(0));

        // Subscribed to the Family bundle, which lacks Pearl Divers.
        MainActivity main = PlayDriver.open("/tv/2/pearl-divers");
        play(main, "The Boat", null);
        // Now a subscription is live but the show is outside its bundle, so Store.play answers
        // 150.
        assertEquals("This show is not in your bundle", alert());
        // Store.play never produces code 160, so the error JSON is passed in as the page text.
        play(main, "The Boat", "{\"code\":160,\"metadata\":{\"resource_id\":2,\"resource_type\":\"TV_SHOW\"}}");
        AppDriver.waitUntil(() -> "Bundle confirmed".equals(alert()));
        // Blocked: the stand-in's own refusal of the page.
        int user = CacheHandler.INSTANCE.getUserId();
        // While blocked, every call with this user's token gets 412 with code 170, including the
        // page request.
        BackendServer.blockUser(user, true);
        assertEquals(170, shadowOf(play(main, "The Boat", null).get()).getResultCode());
        BackendServer.blockUser(user, false);
        PlayDriver.idleFor(600);
        assertEquals("Your account is blocked", started(main, AlertActivity.class).getStringExtra("labelKey"));
        assertEquals("", CacheHandler.INSTANCE.getToken());
        // The token was cleared, so the page request has no user and gets 401; the app responds by
        // opening LoginActivity.
        play(main, "The Boat", null);
        assertTrue(started(main, LoginActivity.class) != null);
    }
}
