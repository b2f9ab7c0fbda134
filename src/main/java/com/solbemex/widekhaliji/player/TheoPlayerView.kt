/*
 * WebView wrapper that inflates an inner WebView from a layout and loads a player page into it. It
 * then drives the player by loading javascript: URLs that call theoWrapper methods, and it exposes
 * two JavaScript bridges. After each finished page load it injects a script that sends the page's
 * HTML to processHTML, and any text that parses as JSON goes to the registered error handler. Call
 * setErrorInterface before a JSON page can load, and setListener before loadVideo, because bridge
 * objects appear only on pages loaded after they are added.
 */
package com.solbemex.widekhaliji.player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import com.solbemex.widekhaliji.R

import org.json.JSONException
import org.json.JSONObject

class TheoPlayerView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    /**
     * Prefix for player calls; for example, play() becomes javascript:theoWrapper.play().
     */
    private val BASE_JS_URL = "javascript:theoWrapper."
    /**
     * Name of the error bridge, read back as window.HTMLOUT in the injected script.
     */
    private val HTML_OUT = "HTMLOUT"
    // Hands the loaded page content back to processHTML so JSON error responses can be detected
    private val JAVASCRIPT_PROCESS_HTML = "javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');"
    /**
     * Inner WebView from the inflated layout; every player call and setting targets it, not this
     * view.
     */
    private lateinit var theoPlayerView: WebView

    /**
     * Inflation runs before the lateinit field above is used; in edit mode the field stays unset,
     * so loadVideo must not run there.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.theo_player_view, this)
        if (!isInEditMode) {
            theoPlayerView = findViewById<View>(R.id.theo_player_component_view) as WebView
        }
    }

    private lateinit var errorInterface: TheoPlayerErrorHandler

    /**
     * Receives the parsed object whenever a loaded page's whole text is valid JSON.
     */
    interface TheoPlayerErrorHandler {
        fun onError(responseJson: JSONObject)
    }

    fun setErrorInterface(errorInterface: TheoPlayerErrorHandler) {
        this.errorInterface = errorInterface
    }

    @SuppressLint("ClickableViewAccessibility")
    fun loadVideo(url: String, headers: Map<String, String>?) {

        theoPlayerView.settings.javaScriptEnabled = true
        theoPlayerView.webChromeClient = PlayerCustomPoster()
        // Consuming move events stops drags from scrolling the page, while taps and other actions
        // still reach the WebView.
        theoPlayerView.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                return@OnTouchListener true
            } else {
                return@OnTouchListener false
            }
        })
        theoPlayerView.isVerticalScrollBarEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setter exists only from API 21 and applies to this WebView alone.
            CookieManager.getInstance().setAcceptThirdPartyCookies(theoPlayerView, true)
        }

        // The client and the bridge are installed before loadUrl, so the first page load already
        // reports its HTML.
        setHtmlListener()
        theoPlayerView.addJavascriptInterface(TheoPlayerErrorHandlingInterface(), HTML_OUT)
        // A null header map is sent as no extra headers.
        theoPlayerView.loadUrl(url, headers.orEmpty())
    }

    private fun setHtmlListener() {
        theoPlayerView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The script wraps the html element's inner HTML in a head tag and hands it to the
                // HTMLOUT bridge.
                theoPlayerView.loadUrl(JAVASCRIPT_PROCESS_HTML)
            }
        }
    }

    private fun callPlayerMethod(methodName: String) {
        // The call returns nothing to the caller, so player methods give no result back.
        theoPlayerView.loadUrl(BASE_JS_URL + methodName)
    }

    fun setListener(listener: TheoPlayerEventListener) {
        theoPlayerView.addJavascriptInterface(listener, "Android")
    }

    fun play() {
        callPlayerMethod("play()")
    }

    fun pause() {
        callPlayerMethod("pause()")
    }

    fun setCurrentTime(currentTime: Int) {
        // The integer is written straight into the script; for example, 42 gives
        // theoWrapper.setCurrentTime(42).
        callPlayerMethod("setCurrentTime($currentTime)")
    }

    private inner class TheoPlayerErrorHandlingInterface {

        @JavascriptInterface
        fun processHTML(html: String) {
            // fromHtml drops the tags and keeps only the text. A page whose whole text is
            // {"code":1} parses below, while an ordinary HTML page throws JSONException and is
            // only logged.
            val htmlResponseText = Html.fromHtml(html)
            try {
                val jsonResponse = JSONObject(htmlResponseText.toString())
                // This runs on the WebView's JavaScript bridge thread, not the UI thread, and it
                // needs errorInterface to be set, or the lateinit access throws.
                errorInterface.onError(jsonResponse)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
