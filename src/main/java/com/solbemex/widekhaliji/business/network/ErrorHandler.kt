/*
 * An OkHttp interceptor that reacts to failed HTTP responses and returns every response unchanged
 * to the caller. On a failure it reads a copy of the error body, posts handling to the main thread
 * and turns further handling off for three seconds. The handling depends on the status. A 401
 * opens LoginActivity. A 412 reads a JSON "code" subcode and may show an update or blocked-user
 * alert. A 420 or 422 is ignored, and any other status shows a toast. setContext must run before
 * any error is handled, because context is lateinit and reading it earlier throws.
 */
package com.solbemex.widekhaliji.business.network

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import com.solbemex.widekhaliji.BuildConfig
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.UserDataHandler
import com.solbemex.widekhaliji.WideKhalijiApplication
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.login.LoginActivity
import com.solbemex.widekhaliji.util.Utils
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object ErrorHandler: Interceptor {
    private const val genericErrorMessage = "Something went wrong."
    /**
     * Milliseconds during which no further error is handled, so a burst of failing calls yields
     * one screen or toast rather than many.
     */
    private val errorHandlingLockTimeout = 3000L

    private lateinit var context: WideKhalijiApplication
    /**
     * True while an error may be handled; OkHttp threads share it, so only an atomic flip from
     * true to false claims the right to handle.
     */
    private val canHandleResponse = AtomicBoolean(true)

    fun setContext(context: WideKhalijiApplication) {
        this.context = context
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // Example: two requests fail at once on different threads; only the one whose
        // compareAndSet succeeds handles its error, and the other returns its response untouched,
        // as do all successful responses.
        if(!response.isSuccessful && canHandleResponse.compareAndSet(true, false)) {
            response.body?.source()?.apply {
                // Peeks at the whole error body as UTF-8 text, leaving it for the caller to read too.
                peek().readUtf8()?.let { handleError(response.code, it) }
            }

            // The lock is applied even when the response has no body and nothing was handled.
            lockErrorHandling()
        }

        return response
    }

    private fun lockErrorHandling() {
        canHandleResponse.set(false)

        // The flag is reset on the main looper 3000 ms after interception, not after handling
        // finishes.
        Handler(Looper.getMainLooper())
            .postDelayed({ canHandleResponse.set(true) }, errorHandlingLockTimeout)
    }

    private fun handleError(responseCode: Int, errorBody: String) {
        // Interceptors run on OkHttp threads, while starting activities and showing toasts and
        // alerts is done on the main thread.
        Handler(Looper.getMainLooper()).post {
            when(responseCode) {
                401 -> {
                    //Fetching unauthorised data from server
                    try {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an
                        // activity, starts the screen.
                        context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (error: Exception) {
                        //TODO inspect this error
                    }
                }
                412 -> {
                    //Error from server
                    handleError412(errorBody)
                }
                420 -> {
                    //No handling
                }
                422 -> {
                    //No handling
                }
                else -> {
                    //Default error handling: toast with message from response
                    handleDefaultError(errorBody)
                }
            }
        }
    }

    fun handleError412(errorBody: String) {
        // Null when the body is not JSON, has no "code" key, or that value is not an Int.
        var errorSubCode:Int? = get412Subcode(errorBody)

        // Only INVALID_APP_VERSION and BLOCKED_USER lead to an action; any other or unknown
        // subcode, including INVALID_BUNDLE and CHOOSE_BUNDLE, does nothing.
        if (errorSubCode != null && errorSubCode == ErrorActionCode.INVALID_SUBSCRIPTION.code) {
            //No action
        } else if (errorSubCode != null && errorSubCode == ErrorActionCode.INVALID_APP_VERSION.code) {
            val content = LabelHandler.getLabelForKey(context.getString(R.string.label_please_update_to_use_content))
            val buttonText  = LabelHandler.getLabelForKey(context.getString(R.string.button_update))
            Utils.showAlertActivity(context, content, buttonText){
                Utils.openAppStorePage(context)
                Utils.closeApp()
            }
        } else if (errorSubCode != null && errorSubCode == ErrorActionCode.INVALID_RENT.code) {
            //No action
        } else if (errorSubCode != null && errorSubCode == ErrorActionCode.BLOCKED_USER.code) {
            val content = LabelHandler.getLabelForKey(context.getString(R.string.users_blocked))
            val buttonText = LabelHandler.getLabelForKey(context.getString(R.string.list_item_settings_contact_support))
            Utils.showAlertActivity(context, content, buttonText){
                contactSupport()
                Utils.closeApp()
            }
            // The cache is cleared as soon as the alert is shown, before the user taps its button.
            CacheHandler.clearCache()
        }
    }

    fun handleDefaultError(body: String) {
        // An empty body gives the fixed message; otherwise the raw body text is shown as is, even
        // when it is JSON.
        if (body.isEmpty()) {
            Toast.makeText(context, genericErrorMessage, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, body, Toast.LENGTH_SHORT).show()
        }
    }

    // MARK - Helpers

    enum class ErrorActionCode(val code: Int) {
        INVALID_SUBSCRIPTION(110),
        INVALID_APP_VERSION(120),
        INVALID_RENT(130),
        INVALID_BUNDLE(150),
        CHOOSE_BUNDLE(160),
        BLOCKED_USER(170)
    }

    private fun get412Subcode(errorBody: String): Int? {
        var errorSubCode: Int? = null

        try {
            // A "code" value such as 120.0, "120" or a Long-sized number is not an Int, so the
            // safe cast yields null; a missing key throws and is logged.
            errorSubCode = JSONObject(errorBody).get("code") as? Int?
        } catch (e: Exception) {
            Log.e(this::class.java.name, "Could not parse error action code from: " + errorBody)
        }

        return errorSubCode
    }

    fun contactSupport() {
        // ACTION_SENDTO with a mailto URI is answered by email apps, and the new-task flag is
        // needed to start it from the application context.
        val emailIntent = Intent(Intent.ACTION_SENDTO).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The subject and body are encoded into the mailto URI's query.
        emailIntent.data = Uri.parse("mailto:support@mail.example?subject=" + Uri.encode(LabelHandler.getLabelForKey(context.getString(R.string.list_item_settings_contact_support))) + "&body=" + Uri.encode(createBodyWithInfo()))
        context.startActivity(emailIntent)
    }

    private fun createBodyWithInfo(): String {
        val body = "" +
                "app_version: ${BuildConfig.VERSION_NAME}\n" +
                "phone_number: ${UserDataHandler.getUserData().phone_number}\n" +
                "device_uid: ${Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)}\n" +
                "device_model: ${Build.MODEL}\n" +
                "os_release: ${Build.VERSION.RELEASE}\n" +
                "user_email: ${UserDataHandler.getUserData().email}\n" +
                "user_id: ${UserDataHandler.getUserData().id}\n\n\n"

        return body
    }

}
