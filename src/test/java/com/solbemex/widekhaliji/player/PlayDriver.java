package com.solbemex.widekhaliji.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbemex.widekhaliji.AppDriver;
import com.solbemex.widekhaliji.MainActivity;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.my_tv_shows.RecentFragment;
import com.solbemex.widekhaliji.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;


/** Steps of the play jobs: log-in through the stand-in, links, taps, the player's page and bridges. */
public final class PlayDriver {
    private PlayDriver() {
    }

    /** The stand-in, waiting while another build on this host holds its port. */
    public static void backend() throws InterruptedException {
        // Up to 152 tries two seconds apart, about five minutes in all; after that the last
        // failure is thrown.
        for (int i = 0; ; i++) {
            try {
                AppDriver.startBackend();
                return;
            } catch (RuntimeException e) {
                if (i > 150) throw e;
                Thread.sleep(2000);
            }
        }
    }

    /** Logs in by phone through the stand-in's endpoints and caches it as the app's log-in does. */
    static void logIn(String number) throws Exception {
        // This must run before logging in; PlayTest expects "device-7" in the player page's
        // device-uid header.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        AppDriver.logIn(number);
    }

    public static Intent link(String path) {
        // The path is appended as given, so it must start with "/". setClass sends the link
        // straight to SplashActivity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://widekhaliji.example" + path))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Opens the app from a link and lets MainActivity's delayed Details open. */
    public static MainActivity open(String path) {
        MainActivity main = AppDriver.launch(link(path));
        // The clock is moved on first so the delayed Details step is due by the time settle runs.
        idleFor(600);
        AppDriver.settle(1000);
        return main;
    }

    public static void idleFor(long millis) {
        // This moves Robolectric's clock and runs the tasks that fall due; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the list row showing the text. */
    static void tap(View root, String text) {
        List<View> found = AppDriver.find(root, text);
        if (found.isEmpty()) throw new AssertionError("no " + text + " in " + AppDriver.texts(root));
        // Only the first match is used. The click goes to the RecyclerView's direct child, not the
        // text view. A text outside any RecyclerView ends in an exception.
        View v = found.get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the row and starts the player that MainActivity started for a result. */
    static ActivityController<WKVideoPlayerActivity> play(MainActivity main, View root, String text) {
        tap(root, text);
        // This takes the entry off the queue, so a second call will not see the same start.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        if (started == null || started.requestCode != MainActivity.Companion.getPLAYER_REQUEST_CODE())
            throw new AssertionError("no player started for a result");
        // Robolectric does not launch started activities, so the player is built from the captured
        // intent and brought to resumed.
        return Robolectric.buildActivity(WKVideoPlayerActivity.class, started.intent).setup();
    }

    static WebView page(Activity player) {
        return player.findViewById(R.id.theo_player_component_view);
    }

    static TheoPlayerEventListener bridge(Activity player) {
        // This gives null if nothing is registered under "Android".
        return (TheoPlayerEventListener) shadowOf(page(player)).getJavascriptInterface("Android");
    }

    /** Requests the page the activity's player WebView loaded, as the WebView does; "status body". */
    static String fetch(Activity player) throws Exception {
        WebView w = page(player);
        // This reuses the URL and extra headers the WebView was last given, so the request carries
        // the same token and device headers.
        return fetch(shadowOf(w).getLastLoadedUrl(), shadowOf(w).getLastAdditionalHttpHeaders());
    }

    static String fetch(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        // BackendServer answers with the HTML page only when Accept contains text/html; without it
        // the answer is JSON.
        c.setRequestProperty("Accept", "text/html,application/xhtml+xml");
        // For a status of 400 or more the body is on the error stream. The result looks like "412
        // {...}" or "200 <!DOCTYPE...".
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** What the page's finished-load script hands to the "HTMLOUT" bridge for a page with this body. */
    static void pageFinished(Activity player, String body) throws Exception {
        Object htmlOut = shadowOf(page(player)).getJavascriptInterface("HTMLOUT");
        // getDeclaredMethod finds only methods declared on the object's own class. setAccessible
        // allows a call to a method that is not public.
        Method m = htmlOut.getClass().getDeclaredMethod("processHTML", String.class);
        m.setAccessible(true);
        m.invoke(htmlOut, "<head><head></head><body>" + body + "</body></head>");
    }

    /** Hands the finished player's result to MainActivity as Android does. */
    static void deliver(MainActivity main, ActivityController<WKVideoPlayerActivity> player) {
        // This gives the player time to finish itself before the check below.
        idleFor(1100);
        ShadowActivity p = shadowOf(player.get());
        if (!player.get().isFinishing()) throw new AssertionError("player still open");
        player.pause().stop().destroy();
        // receiveResult matches the result to the request code by the intent that started the
        // player, so that same intent is passed.
        shadowOf(main).receiveResult(player.get().getIntent(), p.getResultCode(), p.getResultIntent());
        AppDriver.settle(800);
    }

    /** My TV Shows → Recent, as the user opens it; returns the Recent list. */
    static View recent(MainActivity main) {
        main.goBack();
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) main.findViewById(com.solbemex.pager_navigation.R.id.navigation_bar)).setCurrentItem(1);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab index 2 is Recent. getTabAt gives null when there are fewer than three tabs.
        tabs.getTabAt(2).select();
        AppDriver.settle(500);
        // getView is null until the fragment has created its view.
        return AppDriver.fragment(main.getSupportFragmentManager(), RecentFragment.class).getView();
    }
}
