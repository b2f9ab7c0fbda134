package com.solbemex.widekhaliji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.billingclient.api.Purchase;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.solbemex.widekhaliji.business.cache.CacheHandler;
import com.solbemex.widekhaliji.business.network.ErrorHandler;
import com.solbemex.widekhaliji.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/** The user's steps on the account screens, shared by AccountJobsTest and AccountRulesTest. */
final class AccountSteps {
    private AccountSteps() {
    }

    /** Before each test: the stand-in running with no test switch on, the device id, ErrorHandler unlocked. */
    static void prepare() throws Exception {
        // Both switches are reset because a test may leave them on;
        // refusedOrderStaysCachedAndIsRetried turns accepting orders on.
        AppDriver.startBackend();
        BackendServer.requireUpdate(false);
        BackendServer.acceptOrders(false);
        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; the app sends it as the device uid.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // ErrorHandler handles one error per 3 s; the post that unlocks it may have gone with an earlier test's looper.
        java.lang.reflect.Field lock = ErrorHandler.class.getDeclaredField("canHandleResponse");
        // getDeclaredField with setAccessible reaches the field whatever its access modifier.
        lock.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) lock.get(null)).set(true);
    }

    static void tab(MainActivity main, int index) {
        ((AHBottomNavigation) main.findViewById(com.solbemex.pager_navigation.R.id.navigation_bar)).setCurrentItem(index);
        // Lets the page switch finish before the caller reads views.
        AppDriver.settle(500);
    }

    /** The topmost (last laid out) visible text view showing the text, or null. */
    static View find(View root, String text) {
        List<View> found = AppDriver.find(root, text);
        // Takes the last match, because later-laid-out views draw over earlier ones, for example
        // an overlay over a tab page.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Taps the (topmost) visible text, on the nearest view that takes clicks. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // The failure message lists the visible texts, so a missed lookup shows what the screen
        // held.
        assertNotNull("no '" + text + "' in " + AppDriver.texts(activity), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppDriver.settle(800);
    }

    static List<String> texts(Activity activity) {
        return AppDriver.texts(activity);
    }

    static Intent nextStarted() {
        // Takes the intent off the queue; null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits, letting the app's clock run, until an activity is started (e.g. AlertActivity, posted 500 ms late). */
    static Intent awaitStarted() {
        AppDriver.waitUntil(() -> {
            // Each round moves the looper clock 500 ms, so a start posted 500 ms late comes due.
            // peek leaves the intent for nextStarted().
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return nextStarted();
    }

    static void awaitText(Activity activity, String text) {
        AppDriver.waitUntil(() -> texts(activity).contains(text));
    }

    static void awaitDialog(String message) {
        // Looks only at the latest dialog; an older dialog with the same message does not count.
        AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message.equals(lastDialogMessage()));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppDriver.settle(800);
        return activity;
    }

    /** My TV Shows → Log in: LoginActivity with the current country filled in. */
    static LoginActivity openLogin(MainActivity main) {
        tab(main, 1);
        main.findViewById(R.id.log_in_button).performClick();
        LoginActivity login = start(LoginActivity.class, nextStarted());
        // "+965" shows that the default country has loaded.
        AppDriver.waitUntil(() -> texts(login).contains("+965"));
        return login;
    }

    static void type(EditText field, String text) {
        // Appends one character at a time, so text watchers fire for each key as they do when
        // typing.
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
        AppDriver.settle(300);
    }

    /** Step 1: the number typed, then Confirm; returns on step 2. */
    static void sendPin(LoginActivity login, String number) {
        type(login.findViewById(R.id.phone_number), number);
        login.findViewById(R.id.confirm_button).performClick();
        AppDriver.waitUntil(() -> login.findViewById(R.id.pin) != null);
        AppDriver.settle(300);
    }

    /** The whole phone log-in with the PIN typed in; returns once LoginActivity has finished. */
    static void logIn(MainActivity main, String number) {
        logIn(openLogin(main), number);
    }

    static void logIn(LoginActivity login, String number) {
        sendPin(login, number);
        type(login.findViewById(R.id.pin), BackendServer.lastPin(number));
        login.findViewById(R.id.log_in_button).performClick();
        // Success means either the PIN step has gone or the success text shows; idle(2000) then
        // runs the delay before the screen finishes.
        AppDriver.waitUntil(() -> login.findViewById(R.id.pin) == null || texts(login).contains("You are logged in"));
        AppDriver.idle(2000);
        assertTrue(login.isFinishing());
        AppDriver.settle(1000);
    }

    /** A call to the stand-in's API with the app's session, as another of the user's devices would make it. */
    static String api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + AppDriver.PORT + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Spree-Token", CacheHandler.INSTANCE.getToken());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on a 4xx or 5xx response, so an error status fails the calling
        // test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The check box of the bundle row with this title, in the topmost list that shows it. */
    static CheckBox bundleBox(Activity activity, String title) {
        View row = find(activity.getWindow().getDecorView(), title);
        assertNotNull("no bundle " + title, row);
        // The check box is looked up in the title's parent, the row.
        return ((View) row.getParent()).findViewById(R.id.check_box);
    }

    static void answer() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Always presses the positive button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);
    }

    static String lastDialogMessage() {
        // String.valueOf turns a null message into "null", so equals in awaitDialog needs no null
        // check.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** A purchase as Play Billing reports it. */
    static Purchase purchase(String sku) throws Exception {
        // The purchase token is built from the sku, for example "token-wk_sub_yearly", so
        // purchases of different products differ.
        return new Purchase("{\"orderId\":\"GPA.0001\",\"packageName\":\"com.solbemex.widekhaliji\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-" + sku + "\"}", "signature");
    }
}
