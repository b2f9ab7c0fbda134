package com.solbemex.widekhaliji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solbemex.widekhaliji.business.models.responses.UserData;
import com.solbemex.widekhaliji.business.network.RestAPI;
import com.solbemex.widekhaliji.business.network.RestService;
import com.solbemex.widekhaliji.splash.SplashActivity;
import com.solbemex.widekhaliji.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import backend.BackendServer;

/** Runs the app as a user starts it: the backend stand-in, then the launcher activity. */
public final class AppDriver {
    /**
     * Fixed port, shared by BackendServer and api().
     */
    public static final int PORT = 8071;

    private AppDriver() {
    }

    public static void startBackend() {
        BackendServer.start(PORT, "stubs/backend/data.json");
    }

    /** Runs the main looper until the condition holds (network callbacks arrive on it). */
    public static void waitUntil(BooleanSupplier condition) {
        // Wall-clock limit of 15 s; past it, the wait fails with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // idle() runs only tasks due now and does not move the clock, so delayed posts need
            // idle(millis).
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives network threads time to post their callbacks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets queued work and pending network calls settle for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Measures wall time; the looper clock does not move, so tasks posted for later stay
        // queued.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Logs in (a Kuwaiti number) through the stand-in's SMS endpoints and caches the login as the app's login screen does. */
    public static String logIn(String number) throws Exception {
        RestAPI api = RestService.INSTANCE.getApi();
        // Country id 1 pairs with the "+965" prefix logged below.
        api.sendVerificationPin(1, new RestAPI.MobileNumber(number, 1)).execute();
        UserData user = api.logIn(1, new RestAPI.MobileNumberWithPinAndCountryId(number, BackendServer.lastPin(number), 1)).execute().body();
        Utils.INSTANCE.cacheLogInData(user);
        AnalyticsHandler.INSTANCE.logLoginCompletedEvent(AnalyticsHandler.LoginMethod.Phone, "+965" + number);
        return user.getSpree_api_key();
    }

    /** Launches SplashActivity with the given intent and returns the MainActivity that it opens. */
    public static MainActivity launch(Intent launchIntent) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launchIntent).setup();
        waitUntil(() -> splash.get().isFinishing());
        // MainActivity is built from the intent the splash started, as a device would start it.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 1500 ms of wall time for the first network loads to arrive.
        settle(1500);
        return main;
    }

    public static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        // Text views with empty text are left out.
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().length() > 0).stream()
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible views under root that match, in layout order. */
    public static List<View> find(View root, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        collect(root, match, out);
        return out;
    }

    /** The visible text views under root that show this text, in layout order. */
    public static List<View> find(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static void collect(View view, Predicate<View> match, List<View> out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (match.test(view)) out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), match, out);
    }

    /** The fragment of this type anywhere under the activity (tabs and overlays). */
    public static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched inside. The search goes depth-first, the first
            // match wins, and it returns null when nothing matches.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Lets the main looper's clock run (timers, animations), then pending network calls settle. */
    public static void idle(long millis) {
        // idleFor moves the looper clock, so timers and delayed posts up to millis run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(300);
    }
}
