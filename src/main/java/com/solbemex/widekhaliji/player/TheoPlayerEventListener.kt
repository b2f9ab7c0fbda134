/*
 * Callback contract for player events raised by page JavaScript, which TheoPlayerView.setListener
 * exposes to the page under the name Android. Only initialized carries @JavascriptInterface here.
 * The string parameters pass durations, times and renditions as text.
 */
package com.solbemex.widekhaliji.player

import android.webkit.JavascriptInterface

interface TheoPlayerEventListener {

    fun durationchange(duration: String)
    @JavascriptInterface
    fun initialized()
    fun play()
    fun playing()
    fun timechanged(currentTime: String)
    fun canplaythrough()
    fun bufferupdate(bufferTime: String)
    fun renditionspushed(renditions: String)
    fun loadstart()
    fun loadedmetadata()
    fun loadeddata()
    fun seeking()
    fun seeked()
    fun volumechange()
    fun waiting()
    fun stalled()
    fun pause()
    fun timeupdate()
    fun ended()
    fun canplay()
    fun fullscreenchange()
    fun unsupportedplatform()
    fun error()

}
