/*
 * Player screen on OTTCoreVideoPlayerActivity that supplies device and token request headers. It
 * turns player errors into an activity result that carries resource details, and it announces
 * playback starts on the default EventBus. On an error it shows a progress dialog and finishes one
 * second later.
 */
package com.solbemex.widekhaliji.player

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.webkit.JavascriptInterface

import com.solbemex.widekhaliji.DialogHandler
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.my_tv_shows.ContentPlayEvent

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class WKVideoPlayerActivity: OTTCoreVideoPlayerActivity() {

    @SuppressLint("HardwareIds")
    override fun headersMap(): HashMap<String, String> {
        val headersMap =  HashMap<String, String>()
        headersMap[RestService.DEVICE_NAME] = Build.MODEL
        headersMap[RestService.DEVICE_UID] = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        headersMap[RestService.X_SPREE_TOKEN] = CacheHandler.getToken()
        return headersMap
    }

    override fun handleError(actionCode: Int, metadata: JSONObject) {
        // The action code becomes the result code. If resource_id is missing or is not an Int, the
        // exception also skips resource_type, leaving an empty intent.
        setResult(actionCode, Intent().apply {
            try {
                putExtra("resource_id", metadata.get("resource_id") as Int)
                putExtra("resource_type", metadata.get("resource_type").toString())
            } catch (e: Exception) {}
        })
        DialogHandler.showProgressDialog(this)
        suspendFinishToEnableBack()
    }

    private fun suspendFinishToEnableBack() {
        // Posting to the main looper runs the dismissal and finish on the UI thread after 1000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            DialogHandler.dismissProgressDialog()
            finish()
        }, 1000)
    }

    @JavascriptInterface
    override fun play() {
        super.play()
        // Because a JavaScript call arrives off the UI thread, the event is posted from the UI
        // thread, and runCatching discards any failure from currentEpisodeViewable or post.
        this.runOnUiThread(Runnable {
            kotlin.runCatching { EventBus.getDefault().post(ContentPlayEvent(currentEpisodeViewable())) }
        })
    }
}
