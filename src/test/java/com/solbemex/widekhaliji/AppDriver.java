package com.solbemex.widekhaliji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbemex.widekhaliji.business.models.responses.UserData;
import com.solbemex.widekhaliji.business.network.RestAPI;
import com.solbemex.widekhaliji.business.network.RestService;
import com.solbemex.widekhaliji.splash.SplashActivity;
import com.solbemex.widekhaliji.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app as a user starts it: the backend stand-in, then the launcher activity. */
public final class AppDriver {
    public static final int PORT = 8071;

    private AppDriver() {
    }

    public static void startBackend() {
        BackendServer.start(PORT, "stubs/backend/data.json");
    }

    /** Runs the main looper until the condition holds (network callbacks arrive on it). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets queued work and pending network calls settle for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Logs in (a Kuwaiti number) through the stand-in's SMS endpoints and caches the login as the app's login screen does. */
    public static String logIn(String number) throws Exception {
        RestAPI api = RestService.INSTANCE.getApi();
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
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(1500);
        return main;
    }

    public static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
