/*
 * Tests the play flow with Robolectric against the local BackendServer, using PlayDriver for every
 * step: log in, open a show link, tap a row, then inspect the player WebView's loaded URL and
 * headers. Nothing runs the page's script here, so the tests call the "Android" bridge
 * (TheoPlayerEventListener) directly with the events the page would send. The first test checks
 * that the player UI, play-time count and next-episode handling follow those events, and that the
 * episode then plays again from Recent. The second test seeds play history with direct fetches and
 * checks the order in which a trailer and its show's episodes play.
 */
package com.solbemex.widekhaliji.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.solbemex.widekhaliji.AppDriver;
import com.solbemex.widekhaliji.AppTestRunner;
import com.solbemex.widekhaliji.MainActivity;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.business.cache.CacheHandler;
import com.solbemex.widekhaliji.business.network.RestService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PlayTest {
    /**
     * Runs once before all tests in the class; PlayDriver.backend retries every 2 seconds, giving
     * up after about 150 retries, while another process holds the port.
     */
    @BeforeClass
    public static void backend() throws Exception {
        PlayDriver.backend();
    }

    /**
     * Also records the javascript: URLs the activity sends to theoWrapper, so one value shows both
     * page loads and player commands.
     */
    private static String lastLoaded(Activity player) {
        return shadowOf(PlayDriver.page(player)).getLastLoadedUrl();
    }

    /**
     * Gives the resource id the play/pause drawable was inflated from, which shows whether the
     * button offers play or pause.
     */
    private static int icon(Activity player) {
        ImageView button = player.findViewById(R.id.fullscreen_player_play_pause_button);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void episodePlaysFromItsPageEventsThenNextEpisodeAndShowsFirstInRecent() throws Exception {
        // Besides logging in, this sets ANDROID_ID to "device-7", which the Device-Uid header
        // check below expects.
        PlayDriver.logIn("99887766");
        MainActivity main = PlayDriver.open("/tv/1/desert-stars");
        ActivityController<WKVideoPlayerActivity> controller = PlayDriver.play(main, main.getWindow().getDecorView(), "Arrival");
        WKVideoPlayerActivity player = controller.get();
        WebView page = PlayDriver.page(player);
        assertEquals(RestService.INSTANCE.getBaseUrl() + "v1/play?resource=101", lastLoaded(player));
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertEquals("device-7", headers.get(RestService.DEVICE_UID));
        assertEquals(CacheHandler.INSTANCE.getToken(), headers.get(RestService.X_SPREE_TOKEN));
        assertTrue(headers.containsKey(RestService.DEVICE_NAME));
        // Sends the WebView's headers with Accept text/html, so Store.play returns the HTML player
        // page rather than JSON; the result reads "status body".
        String html = PlayDriver.fetch(player);
        assertTrue(html, html.startsWith("200 ") && html.contains("Desert Stars - Arrival"));
        // substring(4) drops the three-digit status and its space; the body starts with the page
        // title, not "{", so the player stays open.
        PlayDriver.pageFinished(player, html.substring(4));
        assertFalse(player.isFinishing());
        // A tap reaches the page's own controls; only drags are held back.
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener touch = shadowOf(page).getOnTouchListener();
        // A DOWN event returns false and reaches the page; a MOVE 80 px lower returns true and is
        // consumed.
        assertFalse(touch.onTouch(page, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(touch.onTouch(page, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 90, 0)));

        // The page's script reports through the "Android" bridge.
        TheoPlayerEventListener bridge = PlayDriver.bridge(player);
        // The duration arrives as a string of whole seconds, as the page script sends it; after
        // initialized, the activity itself tells theoWrapper to play.
        bridge.loadstart();
        bridge.durationchange("2520");
        bridge.initialized();
        assertEquals("javascript:theoWrapper.play()", lastLoaded(player));
        bridge.play();
        // With 2520 s in all, 65 s gives elapsed "01:05" and remaining 2520 - 65 = 2455 s, shown
        // as "40:55".
        bridge.timechanged("65");
        SeekBar seekBar = player.findViewById(R.id.fullscreen_seek_bar);
        assertEquals(2520, seekBar.getMax());
        assertEquals(List.of("Arrival", "Desert Stars", "01:05", "40:55"), AppDriver.texts(player));
        assertEquals(R.drawable.pause_button, icon(player));
        assertEquals(View.GONE, player.findViewById(R.id.chromecast_button).getVisibility());

        // A pause and resume within the second: play time still counts one second per second.
        bridge.pause();
        bridge.play();
        // Reads the private play-time counter by reflection, because the activity has no accessor
        // for it.
        Field played = OTTCoreVideoPlayerActivity.class.getDeclaredField("timeSpentPlaying");
        played.setAccessible(true);
        int before = played.getInt(player);
        View overlay = player.findViewById(R.id.fullscreen_player_control_overlay);
        // 4500 ms of main-looper time adds exactly 4, so the pause and play above neither reset
        // the count nor double it. The controls have also faded out and the button is disabled.
        PlayDriver.idleFor(4500);
        assertEquals(4, played.getInt(player) - before);
        assertEquals(0f, overlay.getAlpha(), 0f);
        assertFalse(player.findViewById(R.id.fullscreen_player_play_pause_button).isEnabled());
        overlay.performClick();
        PlayDriver.idleFor(400);
        assertEquals(1f, overlay.getAlpha(), 0f);
        // The button only sends theoWrapper.pause(); the icon changes when the bridge reports
        // pause.
        player.findViewById(R.id.fullscreen_player_play_pause_button).performClick();
        assertEquals("javascript:theoWrapper.pause()", lastLoaded(player));
        bridge.pause();
        assertEquals(R.drawable.play_button, icon(player));
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // Dragging to 300 s shows "05:00" elapsed and 2520 - 300 = 2220 s, shown as "37:00",
        // remaining.
        seekBar.setProgress(300);
        drag.onStopTrackingTouch(seekBar);
        assertEquals(List.of("05:00", "37:00"), AppDriver.texts(player).subList(2, 4));

        // When an episode ends, the activity loads the next one (resource 102) and changes the
        // title.
        bridge.ended();
        assertEquals(RestService.INSTANCE.getBaseUrl() + "v1/play?resource=102", lastLoaded(player));
        assertEquals("The Storm", AppDriver.texts(player).get(0));
        bridge.ended();
        bridge.ended();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // The result is never passed to MainActivity here; the activity is only torn down.
        controller.pause().stop().destroy();

        // ContentPlayEvent put the episode first in My TV Shows → Recent, and it plays from there.
        View recent = PlayDriver.recent(main);
        assertEquals("Arrival", AppDriver.texts(recent).get(1));
        ActivityController<WKVideoPlayerActivity> second = PlayDriver.play(main, recent, "Arrival");
        WKVideoPlayerActivity again = second.get();
        assertFalse(again.isFinishing());
        assertEquals(RestService.INSTANCE.getBaseUrl() + "v1/play?resource=101", lastLoaded(again));

        // Closing the player while it plays stops its play-time count.
        PlayDriver.bridge(again).play();
        // The activity is destroyed while the bridge reports playing; the count must stay the same
        // over the next 3000 ms.
        second.pause().stop().destroy();
        int counted = played.getInt(again);
        PlayDriver.idleFor(3000);
        assertEquals(counted, played.getInt(again));
    }

    @Test
    public void trailerInAListPlaysWithTheListsEpisodesInListOrder() throws Exception {
        PlayDriver.logIn("66992277");
        // Watched before (each page loaded as the WebView loads it): Recent is the trailer, E1, E2.
        for (int id : new int[]{102, 101, 191})
            PlayDriver.fetch(RestService.INSTANCE.getBaseUrl() + "v1/play?resource=" + id, Map.of(RestService.X_SPREE_TOKEN, CacheHandler.INSTANCE.getToken()));
        MainActivity main = AppDriver.launch();
        WKVideoPlayerActivity player = PlayDriver.play(main, PlayDriver.recent(main), "Official trailer").get();
        List<String> played = new ArrayList<>();
        // The cap of 5 ends the loop if the player never finishes.
        while (!player.isFinishing() && played.size() < 5) {
            // The greedy ".*=" removes everything up to the last '=', so
            // ".../v1/play?resource=191" becomes "191".
            played.add(lastLoaded(player).replaceAll(".*=", "") + " " + AppDriver.texts(player).get(0));
            PlayDriver.bridge(player).ended();
        }
        // The trailer plays first, then the episodes in their list order, and the player then
        // finishes.
        assertEquals(List.of("191 Official trailer", "101 Arrival", "102 The Storm"), played);
    }
}
