/*
 * Tests call granted to get a login result Intent holding a token with one permission and an
 * expiry one hour ahead, and deliver it as the answer to the started FacebookActivity.
 */
package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

/** What FacebookActivity hands back once the Facebook service granted a token (package-private types). */
public final class FacebookLoginResult {
    private FacebookLoginResult() {
    }

    public static Intent granted(String token) {
        // The request and the token carry the same single permission.
        Set<String> permissions = Collections.singleton("email");
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, permissions,
                DefaultAudience.FRIENDS, "rerequest", FacebookSdk.getApplicationId(), "auth-1");
        // The first Date is now plus 3 600 000 ms, so the token expires one hour from now; the
        // second Date is now.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user-1", permissions, null, null,
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600_000L), new Date(), null);
        // The result is put under LoginFragment's RESULT_KEY extra.
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }
}
