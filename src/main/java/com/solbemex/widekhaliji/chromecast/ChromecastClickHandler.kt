/*
 * Gives any implementer a default connectToChromecast that opens the right media-route dialog.
 * With no current Cast session, it shows a chooser limited to routes that support the app's
 * receiver. Otherwise it shows a controller dialog for the connected route. The receiver id comes
 * from the same chromecast_app_id resource that CastOptionsProvider uses, so both must match.
 */
package com.solbemex.widekhaliji.chromecast

import android.content.Context

import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.media.MediaRouteSelector

import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.solbemex.widekhaliji.R

interface ChromecastClickHandler {

    fun connectToChromecast(context: Context) {
        val castContext = CastContext.getSharedInstance(context)
        val sessionManager = castContext.sessionManager
        val session = sessionManager.currentCastSession

        // The selector is built on every call, but only the chooser branch uses it.
        val selector = MediaRouteSelector.Builder()
            .addControlCategory(
                CastMediaControlIntent.categoryForCast(
                    context.resources.getString(
                        R.string.chromecast_app_id
                    )
                )
            )
            .build()

        // A null current session means nothing is connected, so the user is asked to pick a device
        // instead of controlling one.
        if (session == null) {
            MediaRouteChooserDialog(context).also {
                it.routeSelector = selector
                it.show()
            }
        } else {
            MediaRouteControllerDialog(context).show()
        }
    }
}
