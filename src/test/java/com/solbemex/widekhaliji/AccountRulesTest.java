/*
 * Drives the log-in screen, the payment fragment and two settings overlays against the local
 * backend, checking how the app reacts to bad phone numbers, wrong PINs, a screen closed
 * mid-request, a rotation, a refused order and password or environment changes. Every test first
 * runs AccountSteps.prepare, which starts the backend with orders refused, so a purchase fails
 * until a test calls acceptOrders(true). The helpers retype and savePassword clear fields before
 * typing, because AccountSteps.type only appends characters one at a time.
 */
package com.solbemex.widekhaliji;

import static com.solbemex.widekhaliji.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.solbemex.widekhaliji.business.cache.CacheHandler;
import com.solbemex.widekhaliji.login.LoginActivity;
import com.solbemex.widekhaliji.payment.PaymentFragment;
import com.solbemex.widekhaliji.settings.ChangePasswordFragment;
import com.solbemex.widekhaliji.settings.ChooseEnvironmentFragment;
import com.solbemex.widekhaliji.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** The rules the account jobs rest on: number and PIN checks, refused orders, the hidden settings screens. */
@RunWith(AppTestRunner.class)
public class AccountRulesTest {
    /**
     * Runs before each test, so each one starts with the backend switches reset and ErrorHandler
     * able to handle its next error.
     */
    @Before
    public void setUp() throws Exception {
        AccountSteps.prepare();
    }

    /**
     * Without the clear, "99999" would be appended to the earlier "4" and checked as "499999".
     */
    static void retype(LoginActivity login, String number) {
        EditText phone = login.findViewById(R.id.phone_number);
        phone.setText("");
        type(phone, number);
    }

    /**
     * The enabled state is read from the wrapper view, not from the confirm button inside it.
     */
    static boolean confirmEnabled(LoginActivity login) {
        return login.findViewById(R.id.confirm_button_wrapper).isEnabled();
    }

    /**
     * The number is checked on every keystroke: "4" gives an unknown operator, "99999" an invalid
     * number and nine digits a too-long number, while seven digits show no message but still leave
     * Confirm off; only the eight digits "99887766" enable it and show the check image.
     */
    @Test
    public void phoneNumberIsCheckedAsTyped() {
        LoginActivity login = openLogin(AppDriver.launch());
        retype(login, "4");
        assertTrue(texts(login).contains("Unknown operator"));
        assertFalse(confirmEnabled(login));
        retype(login, "99999");
        assertTrue(texts(login).contains("Invalid number"));
        retype(login, "998877665");
        assertTrue(texts(login).contains("Number too long"));
        assertFalse(confirmEnabled(login));
        retype(login, "9988776");
        assertFalse(texts(login).stream().anyMatch(t -> t.startsWith("Unknown") || t.startsWith("Invalid") || t.startsWith("Number")));
        assertFalse(confirmEnabled(login));
        retype(login, "99887766");
        assertTrue(confirmEnabled(login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.number_validation_image).getVisibility());

        // Another country: its prefix and operators; the leading 0 isn't sent.
        login.findViewById(R.id.country_picker).performClick();
        // Picks the second country in the picker; the empty number is then again an unknown
        // operator under the new prefix.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppDriver.settle(300);
        assertTrue(texts(login).containsAll(List.of("+971", "Unknown operator")));
        assertFalse(confirmEnabled(login));
        retype(login, "0502468135");
        // Waiting for the operator image means the ten-digit number with its leading 0 was
        // accepted before Confirm is tapped.
        AppDriver.waitUntil(() -> ((ImageView) login.findViewById(R.id.operator_image)).getDrawable() != null);
        login.findViewById(R.id.confirm_button).performClick();
        AppDriver.waitUntil(() -> login.findViewById(R.id.pin) != null);
        // The backend records PINs by the number it receives, so finding one under the nine digits
        // proves the 0 was dropped.
        assertNotNull(BackendServer.lastPin("502468135"));
    }

    @Test
    public void pinNeedsFourCharactersAndWrongPinsAreRefused() {
        LoginActivity login = openLogin(AppDriver.launch());
        sendPin(login, "65432198");
        String sent = "Code sent to +96565432198";
        EditText pin = login.findViewById(R.id.pin);
        // The wrong PIN is "0000" unless the right one is "0000", in which case it is "1111", so
        // it can never match.
        String right = BackendServer.lastPin("65432198"), wrong = right.equals("0000") ? "1111" : "0000";
        // Only three characters are typed: the tap must not send anything, and step 2 keeps
        // showing the sent message.
        type(pin, wrong.substring(0, 3));
        login.findViewById(R.id.log_in_button).performClick();
        AppDriver.settle(800);
        assertTrue(texts(login).contains(sent));
        // Appending the fourth character makes a full wrong PIN, which the backend refuses without
        // caching a user, so the user id stays 0.
        type(pin, wrong.substring(3));
        login.findViewById(R.id.log_in_button).performClick();
        awaitText(login, "Invalid code");
        assertEquals(0, CacheHandler.INSTANCE.getUserId());

        // The stand-in allows five tries; then its message is shown and the log-in starts again at step 1.
        for (int i = 0; i < 4; i++) {
            // Idling 3000 ms lets ErrorHandler's lock of one error per 3 s lapse, so each of the
            // four further refusals is handled; with the first one that makes five wrong tries.
            AppDriver.idle(3000);
            login.findViewById(R.id.log_in_button).performClick();
            AppDriver.settle(800);
        }
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Too many wrong codes, ask for a new one.", ShadowToast.getTextOfLatestToast());
        // The newest back-stack entry names the step the flow has returned to.
        assertEquals("LoginFirstStepFragment", login.getSupportFragmentManager().getBackStackEntryAt(
                login.getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
    }

    /** My TV Shows → Log in, keeping the controller that rebuilds or closes the screen. */
    static ActivityController<LoginActivity> loginScreen(MainActivity main) {
        tab(main, 1);
        main.findViewById(R.id.log_in_button).performClick();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup();
        // "+965" appearing means the screen has loaded its current country.
        AppDriver.waitUntil(() -> texts(controller.get()).contains("+965"));
        return controller;
    }

    @Test
    public void logInSurvivesLeavingDuringTheRequestAndARotation() {
        MainActivity main = AppDriver.launch();
        // Cancel while the log-in request runs: the closed screen drops its answer.
        ActivityController<LoginActivity> left = loginScreen(main);
        sendPin(left.get(), "91827364");
        type(left.get().findViewById(R.id.pin), BackendServer.lastPin("91827364"));
        left.get().findViewById(R.id.log_in_button).performClick();
        left.get().findViewById(R.id.cancel_button).performClick();
        // The activity is ended right after the request is sent; settling 1500 ms lets the answer
        // arrive at the destroyed screen, and the test only goes on if nothing fails there.
        left.pause().stop().destroy();
        AppDriver.settle(1500);

        // A rotation on step 2 keeps the steps; the log-in then completes.
        ActivityController<LoginActivity> controller = loginScreen(main);
        sendPin(controller.get(), "91827364");
        // Recreating stands for a rotation: the activity is rebuilt from its saved state.
        controller.recreate();
        LoginActivity rotated = controller.get();
        AppDriver.settle(800);
        // Two entries mean both step 1 and step 2 survived the rebuild.
        assertEquals(2, rotated.getSupportFragmentManager().getBackStackEntryCount());
        type(rotated.findViewById(R.id.pin), BackendServer.lastPin("91827364"));
        rotated.findViewById(R.id.log_in_button).performClick();
        awaitText(rotated, "You are logged in");
        // Letting the clock run 2000 ms gives the screen's delayed close time to fire.
        AppDriver.idle(2000);
        assertTrue(rotated.isFinishing());
    }

    @Test
    public void refusedOrderStaysCachedAndIsRetried() throws Exception {
        MainActivity main = AppDriver.launch();
        logIn(main, "97531864");
        tab(main, 3);
        tap(main, "Subscriptions");
        PaymentFragment payment = AppDriver.fragment(main.getSupportFragmentManager(), PaymentFragment.class);
        // Product id 2 is what the cache must keep for the refused order, as the assertion below
        // checks.
        payment.makePaymentRequestToBackend(purchase("wk_sub_yearly"), 2, "Yearly", "Thank you for subscribing!", "Continue exploring",
                BillingClient.SkuType.SUBS, 1);
        awaitDialog("Something went wrong.");
        assertFalse(CacheHandler.INSTANCE.paymentRequestSuccessful());
        assertEquals(2, CacheHandler.INSTANCE.getPaymentRequest().getProduct_id());
        // Asked as another device would ask, the backend shows no valid subscription, so nothing
        // was granted.
        assertTrue(api("GET", "v1/subscriptions/current", null).contains("\"valid_until\":null"));

        // The receipt check passes later: the next start of MainActivity sends the cached order again.
        BackendServer.acceptOrders(true);
        // A new launch resends the order cached while it was refused; the wait ends once the cache
        // marks it successful.
        AppDriver.launch();
        AppDriver.waitUntil(CacheHandler.INSTANCE::paymentRequestSuccessful);
        assertTrue(api("GET", "v1/subscriptions/current", null).contains("\"name\":\"Yearly\""));
    }

    /** Types both new-password fields afresh, taps Save and answers the dialog that must follow. */
    static void savePassword(MainActivity main, String password, String repeated, String dialog) {
        EditText first = main.findViewById(R.id.new_password), second = main.findViewById(R.id.repeat_new_password);
        first.setText("");
        second.setText("");
        type(first, password);
        type(second, repeated);
        tap(main, "Save");
        awaitDialog(dialog);
        answer();
    }

    @Test
    public void hiddenSettingsScreensWork() {
        MainActivity main = AppDriver.launch();
        logIn(main, "93571468");
        tab(main, 3);
        // As their rows would open them (the rows are hidden by canChangePassword and appIsInDevelopment).
        main.loadPagerOverlayFragment("Change password", new ChangePasswordFragment());
        AppDriver.settle(800);
        // The stand-in refuses a short password: the user is told.
        savePassword(main, "abc", "abc", "Something went wrong.");
        savePassword(main, "secret1", "secret2", "Passwords do not match");
        savePassword(main, "secret1", "secret1", "Password changed");
        AppDriver.idle(1000);

        main.loadPagerOverlayFragment("Environment", new ChooseEnvironmentFragment());
        AppDriver.settle(800);
        assertTrue(texts(main).containsAll(List.of("Staging", "Production")));
        // Choosing Staging stores it in the cache, starts SplashActivity again and finishes
        // MainActivity.
        main.findViewById(R.id.staging_selector).performClick();
        assertEquals("Staging", CacheHandler.INSTANCE.getEnvironment());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
