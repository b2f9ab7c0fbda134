/*
 * End-to-end Robolectric tests of the account flows. Each test launches MainActivity through
 * AppDriver against BackendServer and drives the screens with helpers such as openLogin, tap,
 * type, tab, logIn and awaitText. It then checks both the texts on screen and the state held by
 * BackendServer or the app's handlers. Steps within a test depend on their order: later steps rely
 * on the logins, orders and settings that earlier ones made. The idle, settle and waitUntil calls
 * let countdowns, animations and network replies finish before anything is read. The handlers are
 * objects reached through INSTANCE, so their state lasts from one step to the next.
 */
package com.solbemex.widekhaliji;

import static com.solbemex.widekhaliji.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.facebook.login.FacebookLoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.solbemex.widekhaliji.business.cache.CacheHandler;
import com.solbemex.widekhaliji.business.network.ErrorHandler;
import com.solbemex.widekhaliji.favorites.FavoritesHandler;
import com.solbemex.widekhaliji.login.LoginActivity;
import com.solbemex.widekhaliji.my_tv_shows.PurchasedFragment;
import com.solbemex.widekhaliji.payment.PaymentFragment;
import com.solbemex.widekhaliji.payment.PurchaseCompletedEvent;
import com.solbemex.widekhaliji.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The account jobs (log-in, My TV Shows, settings, subscriptions, server errors): each started from the launcher against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test; several tests open with a logged-out app, as their first checks
        // show.
        AccountSteps.prepare();
    }

    @Test
    public void logInByPhone() {
        MainActivity main = AppDriver.launch();
        LoginActivity login = openLogin(main);
        // Kuwait is the listed country, and its +965 prefix is added to the typed number, as the
        // message below shows.
        assertTrue(texts(login).contains("Kuwait"));
        type(login.findViewById(R.id.phone_number), "99887766");
        // Confirm is pressed only once the operator image has a drawable, which it gets after the
        // number is typed.
        AppDriver.waitUntil(() -> ((ImageView) login.findViewById(R.id.operator_image)).getDrawable() != null);
        login.findViewById(R.id.confirm_button).performClick();
        // The pin view exists only once the screen has moved on to code entry; settle then lets
        // the sent-code message render.
        AppDriver.waitUntil(() -> login.findViewById(R.id.pin) != null);
        AppDriver.settle(300);
        assertTrue(texts(login).contains("Code sent to +96599887766"));

        // After the countdown the code can be sent again.
        AppDriver.idle(60000);
        // Possible only after the 60 000 ms idle above.
        tap(login, "Resend code");
        awaitText(login, "Code resent");

        // The PIN arrives by SMS; SmsPinHandler, registered by the application, fills it in and logs in.
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast below names RECEIVE_SMS as the permission its receivers must hold, so the
        // application is granted it first.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        // The message holds the PIN that BackendServer last issued for this number. The pdus and
        // format extras are the ones the platform reads from an SMS_RECEIVED intent.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu("Your WideKhaliji code: " + BackendServer.lastPin("99887766"))})
                .putExtra("format", "3gpp");
        app.sendBroadcast(sms, Manifest.permission.RECEIVE_SMS);
        awaitText(login, "You are logged in");
        // Gives the login screen time to close itself before the check that it is finishing.
        AppDriver.idle(1000);
        assertTrue(login.isFinishing());
        awaitText(main, "Purchased");
        // A positive cached user id shows the login went through.
        assertTrue(CacheHandler.INSTANCE.getUserId() > 0);
        assertTrue(texts(main).containsAll(List.of("Purchased", "Favorites", "Recent", "Sign out")));
        assertFalse(texts(main).contains("You are not logged in"));
    }

    /** A GSM SMS-DELIVER PDU from +1234 with the text in UCS-2. */
    static byte[] pdu(String text) {
        // UTF-16BE uses two bytes per character here, so a 30-character text gives 60 bytes of
        // user data.
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        // The header's last byte is the user data length in bytes; the cast keeps only its low 8
        // bits.
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08, 0x52, 0x40, 0x21, 0x01, 0x00, 0x00, 0x00, (byte) ud.length};
        // The header comes first, then the text: 16 + 60 = 76 bytes for a 30-character text.
        byte[] out = new byte[head.length + ud.length];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(ud, 0, out, head.length, ud.length);
        return out;
    }

    @Test
    public void logInWithFacebookOrGoogle() throws Exception {
        MainActivity main = AppDriver.launch();
        LoginActivity login = openLogin(main);
        tap(login, "Log in with Facebook");
        // The tap only starts FacebookActivity. The test takes that intent to check its target and
        // to answer it.
        Intent facebook = shadowOf(login).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // The Facebook service isn't on this host: its activity hands back the token it granted.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, FacebookLoginResult.granted("fb-token-1"));
        // The login screen finishes after accepting the token, and only then is the cached user id
        // read.
        AppDriver.waitUntil(login::isFinishing);
        // Kept, so the Google login below can be shown to give a different user.
        int facebookUser = CacheHandler.INSTANCE.getUserId();
        assertTrue(facebookUser > 0);
        awaitText(main, "Sign out");

        // Tab 3 is the settings tab, where Sign out is.
        tab(main, 3);
        tap(main, "Sign out");
        // Signing out starts a new MainActivity; the test starts it from that intent and opens
        // login from it.
        login = openLogin(start(MainActivity.class, nextStarted()));
        tap(login, "Log in with Google");
        Intent google = shadowOf(login).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.getComponent().getClassName());
        // zaa takes the account as JSON; expirationTime is in seconds, one hour from now.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"google-id-token\","
                + "\"serverAuthCode\":\"auth-code\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[\"email\"]}");
        // The account and a success status go back as the started sign-in activity's result.
        shadowOf(login).receiveResult(google, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        AppDriver.waitUntil(login::isFinishing);
        // A user other than the Facebook one, with a higher id.
        assertTrue(CacheHandler.INSTANCE.getUserId() > facebookUser);
    }

    @Test
    public void myTvShows() throws Exception {
        MainActivity main = AppDriver.launch();
        // Tab 1 is My TV Shows, which offers Log in to a logged-out user.
        tab(main, 1);
        assertTrue(texts(main).containsAll(List.of("You are not logged in", "Log in")));
        logIn(main, "66778899");
        awaitText(main, "Subscribe to watch this");
        assertTrue(texts(main).containsAll(List.of("Purchased", "Favorites", "Recent", "Subscribe")));
        tap(main, "Subscribe");
        // Subscribing here shows Not available, and goBack leaves that screen.
        awaitText(main, "Not available");
        main.goBack();
        AppDriver.idle(1000);

        // On another device the user rented Falcon Road, liked Pearl Divers and watched an episode.
        BackendServer.acceptOrders(true);
        api("POST", "v1/orders/google_play", "{\"receipt_data\":\"{}\",\"signature\":\"s\",\"product_id\":4,\"bundle_id\":0}");
        api("POST", "v1/favorites", "{\"resource_id\":2,\"resource_type\":\"TV_SHOW\"}");
        api("GET", "v1/play?resource=101", null);
        // A fresh launch, so that My TV Shows loads what the server now holds for this user.
        main = AppDriver.launch();
        tab(main, 1);
        awaitText(main, "Arrival");
        List<String> shown = texts(main);
        // Exactly one Rented heading, and no subscription offer.
        assertEquals(1, shown.stream().filter("Rented"::equals).count());
        assertFalse(shown.contains("Subscribe to watch this"));
        assertTrue(shown.containsAll(List.of("Falcon Road", "Pearl Divers", "Arrival")));

        // A completed purchase refreshes Purchased: still the one Rented row; with a subscription, the bundles
        // (the current one checked), then Rented.
        RecyclerView purchased = AppDriver.fragment(main.getSupportFragmentManager(), PurchasedFragment.class).getView().findViewById(R.id.recycler_view);
        // Only this event triggers the refresh here; settle gives the reload 1500 ms.
        EventBus.getDefault().post(new PurchaseCompletedEvent(true));
        AppDriver.settle(1500);
        assertEquals(1, purchased.getAdapter().getItemCount());
        // Product 1 with bundle 2 orders a subscription with bundle 2, the Family bundle that is
        // checked below.
        api("POST", "v1/orders/google_play", "{\"receipt_data\":\"{}\",\"signature\":\"s\",\"product_id\":1,\"bundle_id\":2}");
        // Fetched first, so that the refresh that follows sees the subscription.
        SubscriptionHandler.INSTANCE.fetchCurrentSubscription();
        EventBus.getDefault().post(new PurchaseCompletedEvent(true));
        // waitUntil polls until the refreshed list holds 3 items.
        AppDriver.waitUntil(() -> purchased.getAdapter().getItemCount() == 3);
        AppDriver.settle(500);
        assertTrue(bundleBox(main, "Family bundle").isChecked());
        assertTrue(AppDriver.texts(purchased).containsAll(List.of("Gulf Nights", "The Souq")));
        // Row 2 is off screen until scrolled to, and the RecyclerView only has views for the rows
        // on screen.
        purchased.scrollToPosition(2);
        AppDriver.settle(300);
        assertTrue(AppDriver.texts(purchased).containsAll(List.of("Rented", "Falcon Road")));
    }

    @Test
    public void settings() throws Exception {
        MainActivity main = AppDriver.launch();
        tab(main, 3);
        List<String> rows = texts(main);
        // Logged out, settings show only rows that need no account.
        assertTrue(rows.containsAll(List.of("Language", "Contact support", "2.8.7")));
        assertFalse(rows.contains("Edit profile") || rows.contains("Sign out") || rows.contains("Subscriptions"));
        logIn(main, "98765432");
        rows = texts(main);
        assertTrue(rows.containsAll(List.of("Edit profile", "Subscriptions", "Sign out", "Language", "Contact support", "2.8.7")));
        assertFalse(rows.contains("Change password") || rows.contains("Environment"));

        // Edit profile: the form, the pickers, Save.
        tap(main, "Edit profile");
        // The form opens filled in with the user's country code, number and country.
        assertTrue(texts(main).containsAll(List.of("+965", "98765432", "Kuwait")));
        type(main.findViewById(R.id.first_name), "Sara");
        type(main.findViewById(R.id.last_name), "Haddad");
        main.findViewById(R.id.gender).performClick();
        // Item 1 of the gender list is Female, as the check below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        main.findViewById(R.id.birth_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 4 shows as 05.
        date.updateDate(1990, 4, 17);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        main.findViewById(R.id.country).performClick();
        // Item 1 of the country list is United Arab Emirates, stored with ISO name AE.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppDriver.settle(300);
        assertTrue(texts(main).containsAll(List.of("Female", "1990-05-17", "United Arab Emirates")));
        tap(main, "Save");
        awaitDialog("Changes saved");
        answer();
        // The saved user is read back from BackendServer to check each field it received; gender
        // is sent as F and the country as AE.
        String user = api("GET", "v1/users/" + CacheHandler.INSTANCE.getUserId(), null);
        for (String kept : new String[]{"\"first_name\":\"Sara\"", "\"last_name\":\"Haddad\"", "\"gender\":\"F\"",
                "\"date_of_birth\":\"1990-05-17\"", "\"iso_name\":\"AE\""}) assertTrue(kept, user.contains(kept));

        // Subscriptions opens the payment screen.
        tap(main, "Subscriptions");
        awaitText(main, "Subscribe to watch this");
        main.goBack();

        // Contact support: a mail with the device info.
        tap(main, "Contact support");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail's data URI is URL-encoded, so it is decoded before the device id is looked for.
        assertTrue(Uri.decode(mail.getDataString()).contains("device_uid: a1b2c3d4e5f60718"));

        // Choose language: Arabic restarts the app, labels in Arabic, right to left.
        tap(main, "Language");
        tap(main, "Arabic");
        // Choosing Arabic finishes Main; the test relaunches from the intent the app started.
        assertTrue(main.isFinishing());
        main = AppDriver.launch(nextStarted());
        // The awaited text is an Arabic label, shown once the new Main has loaded.
        awaitText(main, "الإعدادات");
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());

        // English again: left to right.
        tab(main, 3);
        tap(main, "اللغة");
        // The English option is clicked by its view id.
        main.findViewById(R.id.english_selector).performClick();
        main = AppDriver.launch(nextStarted());
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.getWindow().getDecorView().getLayoutDirection());

        // Sign out: user, token and favourites cleared, back to a logged-out Main.
        tab(main, 3);
        tap(main, "Sign out");
        // Sign out finishes Main at once, and by then the token, favourites and user data are
        // already cleared.
        assertTrue(main.isFinishing());
        assertEquals(0, CacheHandler.INSTANCE.getUserId());
        assertEquals("", CacheHandler.INSTANCE.getToken());
        assertEquals(null, FavoritesHandler.INSTANCE.getFavorites());
        assertEquals(0, UserDataHandler.INSTANCE.getUserData().getId());
        // The app starts a logged-out Main, which is opened from the started intent.
        main = start(MainActivity.class, nextStarted());
        tab(main, 3);
        assertFalse(texts(main).contains("Sign out"));
        tab(main, 1);
        assertTrue(texts(main).contains("You are not logged in"));
    }

    @Test
    public void subscribeRentChooseBundle() throws Exception {
        MainActivity main = AppDriver.launch();
        logIn(main, "56473829");
        tab(main, 3);
        tap(main, "Subscriptions");
        // Play Billing is unavailable here: no price, the subscriptions are not available.
        AppDriver.waitUntil(() -> texts(main).stream().filter("Not available"::equals).count() == 2);
        List<String> shown = texts(main);
        assertTrue(shown.containsAll(List.of("Subscribe to watch this", "Drama bundle")));

        // Play Billing reports the Monthly purchase (this host has none, so the test supplies it) with the Family bundle chosen.
        BackendServer.acceptOrders(true);
        // The fragment is fetched so the test can call its backend step directly, skipping Play
        // Billing.
        PaymentFragment payment = AppDriver.fragment(main.getSupportFragmentManager(), PaymentFragment.class);
        // The dialog below shows the fourth argument. The last argument, 2, becomes the current
        // bundle, which is the Family bundle.
        payment.makePaymentRequestToBackend(purchase("wk_sub_monthly"), 1, "Monthly", "Thank you for subscribing!", "Continue exploring",
                BillingClient.SkuType.SUBS, 2);
        awaitDialog("Thank you for subscribing!");
        answer();
        assertTrue(api("GET", "v1/subscriptions/current", null).contains("\"name\":\"Family bundle\""));

        // Subscribed: the validity and the bundles to choose from, the current one checked; choosing Drama changes it.
        tap(main, "Subscriptions");
        awaitText(main, "Family bundle");
        assertTrue(texts(main).containsAll(List.of("You are subscribed", "Valid until")));
        assertTrue(bundleBox(main, "Family bundle").isChecked());
        RecyclerView bundles = AppDriver.fragment(main.getSupportFragmentManager(), PaymentFragment.class).getView().findViewById(R.id.recycler_view);
        // Drama bundle is row 1 and is scrolled into view before its checkbox is looked up.
        bundles.scrollToPosition(1);
        AppDriver.settle(300);
        assertFalse(bundleBox(main, "Drama bundle").isChecked());
        bundleBox(main, "Drama bundle").performClick();
        // Clicking the box sends the change; the handler's current bundle id turns to 1 (Drama)
        // once the server has answered.
        AppDriver.waitUntil(() -> Integer.valueOf(1).equals(SubscriptionHandler.INSTANCE.currentSubscriptionBundleId()));
        assertTrue(bundleBox(main, "Drama bundle").isChecked());
        assertTrue(api("GET", "v1/subscriptions/current", null).contains("\"name\":\"Drama bundle\""));
        // The holders are gathered while the screen is open, so it can be checked after closing
        // that none is still registered on EventBus.
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < bundles.getChildCount(); i++) rows.add(bundles.getChildViewHolder(bundles.getChildAt(i)));
        main.goBack();
        AppDriver.idle(1000);
        // The closed screen's bundle rows are off the event bus.
        assertFalse(rows.stream().anyMatch(EventBus.getDefault()::isRegistered));

        // The player answers 130 for Falcon Road: the rent screen; its purchase is ordered as a rental.
        shadowOf(main).callOnActivityResult(MainActivity.Companion.getPLAYER_REQUEST_CODE(), 130,
                new Intent().putExtra("resource_id", 4).putExtra("resource_type", "TV_SHOW"));
        awaitText(main, "Rent this show to watch it");
        // Lets the rent screen finish loading before its fragment is fetched.
        AppDriver.settle(500);
        payment = AppDriver.fragment(main.getSupportFragmentManager(), PaymentFragment.class);
        // Rent: Play Billing can't sell here, nothing is ordered.
        ((ViewGroup) payment.getView().findViewById(R.id.action_button_container)).getChildAt(0).performClick();
        AppDriver.settle(500);
        assertFalse(api("GET", "v1/products/owned", null).contains("\"id\":4"));
        // The rental goes through the same backend step with type INAPP and bundle 0, after which
        // product 4 is owned.
        payment.makePaymentRequestToBackend(purchase("wk_rent_falcon_road"), 4, "Falcon Road", "Rented", "Explore", BillingClient.SkuType.INAPP, 0);
        awaitDialog("Rented");
        answer();
        assertTrue(api("GET", "v1/products/owned", null).contains("\"id\":4"));

        // Another user on this phone has no subscription: Purchased offers it.
        AppDriver.idle(1000);
        tab(main, 3);
        tap(main, "Sign out");
        MainActivity next = start(MainActivity.class, nextStarted());
        // The second user logs in on the same device.
        logIn(next, "57689413");
        awaitText(next, "Subscribe to watch this");
    }

    @Test
    public void serverErrors() throws Exception {
        MainActivity main = AppDriver.launch();
        logIn(main, "69785634");

        // 401: the stand-in restarts and forgets the session; back in the app, the login screen opens.
        BackendServer.stop();
        AppDriver.startBackend();
        // Drains the activity intents started so far, so that awaitStarted below sees only the one
        // caused by the 401.
        while (nextStarted() != null) { }
        AppDriver.launch();
        // The app, not the test, starts the login screen; start launches it from that intent.
        LoginActivity login = start(LoginActivity.class, awaitStarted());
        AppDriver.waitUntil(() -> texts(login).contains("+965"));
        AppDriver.idle(3000);
        logIn(login, "69785634");
        // The new session's user id, used below to block this user.
        int user = CacheHandler.INSTANCE.getUserId();

        // 412 code 120: the stand-in now asks this version to update; the user comes back to the app.
        BackendServer.requireUpdate(true);
        AppDriver.launch();
        // The update alert is started by the app in reply to the 412.
        AlertActivity alert = start(AlertActivity.class, awaitStarted());
        assertEquals(List.of("Please update the app", "Update"), texts(alert));
        // Its button opens the store page from the app context (then exits the app, which a test can't follow).
        Utils.INSTANCE.openAppStorePage(RuntimeEnvironment.getApplication());
        assertEquals("market://details?id=com.solbemex.widekhaliji", nextStarted().getDataString());
        // The update requirement is turned off and the app idled, so the next launch meets only
        // the blocked-user case.
        BackendServer.requireUpdate(false);
        AppDriver.idle(3000);

        // 412 code 170: a blocked user; the session is dropped.
        BackendServer.blockUser(user, true);
        AppDriver.launch();
        alert = start(AlertActivity.class, awaitStarted());
        assertEquals(List.of("Your account is blocked", "Contact support"), texts(alert));
        // The blocked reply has already cleared the cached user id.
        assertEquals(0, CacheHandler.INSTANCE.getUserId());
        // The same call as the alert's button; it must start a mail intent.
        ErrorHandler.INSTANCE.contactSupport();
        assertEquals(Intent.ACTION_SENDTO, nextStarted().getAction());
        BackendServer.blockUser(user, false);
        AppDriver.idle(3000);

        // Any other error: a toast with the server's message (a link to a TV show that isn't there).
        AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://widekhaliji.example/en/tv/999/missing")));
        AppDriver.idle(1000);
        // Polls until a toast has been shown, then checks that it carries the server's not found
        // message.
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not found"));
    }
}
