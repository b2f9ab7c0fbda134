/*
 * Acts as a single shared listener for Cast state changes. setContext must run first: it stores
 * the application, takes the shared CastContext and registers this object. Each state change
 * updates chromecastAvailable, passes the state to at most one outer listener, and triggers
 * analytics calls on connect and disconnect. removeCastStateListener unregisters it again.
 */
package com.solbemex.widekhaliji.chromecast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.WideKhalijiApplication

object ChromecastHandler : CastStateListener {

    private var castContext: CastContext? = null
    private var outerCastStateListener: CastStateListener? = null
    /**
     * Stays false until the first state change arrives, and is then true for NOT_CONNECTED,
     * CONNECTING and CONNECTED alike.
     */
    var chromecastAvailable: Boolean = false
    private lateinit var context: WideKhalijiApplication

    /**
     * Returns null when setContext has not run or when no session is active.
     */
    fun currentSession() = castContext?.sessionManager?.currentCastSession

    fun setContext(context: WideKhalijiApplication) {
        this.context = context
        castContext = CastContext.getSharedInstance(context)
        castContext?.addCastStateListener(this)
    }

    fun setOuterCastStateListener(castStateListener: CastStateListener) {
        // Only one outer listener is kept, so each call replaces the previous one.
        outerCastStateListener = castStateListener
    }

    /*
    NO_DEVICES_AVAILABLE = 1;
    NOT_CONNECTED = 2;
    CONNECTING = 3;
    CONNECTED = 4;
    */
    override fun onCastStateChanged(newState: Int) {
        //chromecast available
        chromecastAvailable = newState != CastState.NO_DEVICES_AVAILABLE

        //outer listener
        outerCastStateListener?.onCastStateChanged(newState)

        // CONNECTED calls setTimeOnChromecast and NOT_CONNECTED calls recordTimeOnChromecast,
        // while CONNECTING and NO_DEVICES_AVAILABLE trigger neither.
        when (newState) {
            CastState.CONNECTED -> AnalyticsHandler.setTimeOnChromecast()
            CastState.NOT_CONNECTED -> AnalyticsHandler.recordTimeOnChromecast()
        }
    }

    fun removeCastStateListener() {
        castContext?.removeCastStateListener(this)
    }

}
