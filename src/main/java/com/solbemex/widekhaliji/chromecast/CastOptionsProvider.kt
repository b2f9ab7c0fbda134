/*
 * Configures the Cast framework for this app, using the receiver application id from the
 * chromecast_app_id string resource. The notification options are built first because the media
 * options embed them. The media options are then embedded in the final CastOptions. Both the media
 * notification and the expanded controller point at ExpandedControlsActivity.
 */
package com.solbemex.widekhaliji.chromecast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.solbemex.widekhaliji.R

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.chromecast_app_id))
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * No extra session providers are supplied, so only the Cast session configured above is
     * offered.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
