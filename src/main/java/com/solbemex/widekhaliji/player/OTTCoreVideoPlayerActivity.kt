/*
 * Full-screen player that plays a shared list of episodes in sequence, either locally in a player
 * view that reports events through @JavascriptInterface callbacks, or on a Cast receiver when a
 * session is active. A caller fills the companion list with prepare before launching. onCreate
 * then chooses Cast or local playback; the local path sets the titles, loads the play URL with
 * subclass headers and wires the seek bar. Each acting player callback switches to the UI thread
 * to update isPlaying, the play/pause icon and the seek bar, or to move to the next episode. A
 * countdown timer fades the control overlay, and a main-looper runnable counts playback seconds
 * that are logged when the activity is destroyed.
 */
package com.solbemex.widekhaliji.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.batch.android.Batch
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.chromecast.ChromecastClickHandler
import com.solbemex.widekhaliji.chromecast.ChromecastHandler
import com.solbemex.widekhaliji.chromecast.ExpandedControlsActivity
import com.solbemex.widekhaliji.databinding.PlayerActivityBinding
import com.solbemex.widekhaliji.labels.LabelHandler

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses supply the request headers for the play URL and decide how to react to player error
 * codes.
 */
abstract class OTTCoreVideoPlayerActivity : AppCompatActivity(), TheoPlayerEventListener,
    ChromecastClickHandler, CastStateListener {

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances and must be set by prepare
         * before launch; onDestroy resets it to 0.
         */
        private var currentEpisodePosition: Int = 0
        val viewables = mutableListOf<Viewable>()

        /**
         * The index is taken from the passed list, which is then copied into the shared list, so
         * the index matches it: for [A, B, C] with B selected, the position is 1. selectedViewable
         * must be in the list, or indexOf gives -1.
         */
        fun prepare(selectedViewable: Viewable, viewables: List<Viewable>) {
            this.viewables.clear()
            this.currentEpisodePosition = viewables.indexOf(selectedViewable)
            this.viewables.addAll(viewables)
        }
    }

    private lateinit var binding: PlayerActivityBinding
    private var isCastReady = false
    private var isPlaying = false
    private var startedPlaying = false
    /**
     * Whole seconds of playback, added up across every episode played in this activity and logged
     * once in onDestroy.
     */
    private var timeSpentPlaying = 0
    private val HIDE_TIMEOUT = 4000
    /**
     * Lets onActivityResult recognise the result of ExpandedControlsActivity.
     */
    private val REQUEST_EXPANDED_ACTIVITY_CODE = 44234

    private val timeSpentHandler = Handler(Looper.getMainLooper())

    /**
     * Counts whole seconds by reposting itself on the main looper every 1000 ms while playing.
     */
    private val timeSpentIncrementer: Runnable = object : Runnable {
        override fun run() {
            // Returning without reposting ends the chain once playback stops. The first run
            // increments at once, so play followed by a pause after 2.5 s counts 3 (at 0, 1000 and
            // 2000 ms).
            if (!isPlaying) return
            timeSpentPlaying++
            timeSpentHandler.postDelayed(this, 1000)
        }
    }

    /**
     * The 1000 ms ticks are ignored; only the finish after 4000 ms matters, and it fades the
     * controls out.
     */
    private val hideControlsTimer: CountDownTimer =
        object : CountDownTimer(HIDE_TIMEOUT.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                hideControls()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.player_activity)
        enterImmersiveFullscreen()
        setupButtonClicks()

        binding.player.setErrorInterface(object : TheoPlayerView.TheoPlayerErrorHandler {
            override fun onError(responseJson: JSONObject) {
                try {
                    // The player's error JSON must hold an integer "code" and a "metadata" object;
                    // any parsing failure is reported as code 401 with empty metadata.
                    handleError(
                        responseJson.get("code") as Int,
                        responseJson.getJSONObject("metadata")
                    )
                } catch (e: Exception) {
                    handleError(401, JSONObject())
                }
            }
        })
        // With an active cast session, playback goes to the receiver from position 0 and the local
        // player is loaded only if the video path request fails.
        if (ChromecastHandler.currentSession() != null) {
            loadVideoOnChromecast(0, true)
        } else {
            try {
                // Any exception while setting up local playback closes the player with RESULT_OK.
                initializeTheoPlayer()
            } catch (e: Exception) {
                closeVideo()
            }
        }
        try {
            // Analytics errors are swallowed so they cannot stop playback.
            AnalyticsHandler.logPlayableContentClickedEvent(currentEpisodeViewable())
        } catch (e: Exception) {

        }
        // Sets the starting visibility; onCastStateChanged keeps it current afterwards.
        toggleChromecastButton(ChromecastHandler.chromecastAvailable)

        LabelHandler.setupLayoutDirection(this)
    }

    /**
     * actionCode is either the player's own code or 401 when the error payload could not be read.
     */
    protected abstract fun handleError(actionCode: Int, metadata: JSONObject)

    /**
     * Sent with the play request in loadVideo.
     */
    abstract fun headersMap(): HashMap<String, String>

    /**
     * Throws if the shared list is empty or the position is out of range, for example after
     * onDestroy has cleared it.
     */
    protected fun currentEpisodeViewable(): Viewable = viewables[currentEpisodePosition]

    private fun setupButtonClicks() {

        binding.fullscreenPlayerControlOverlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toggleControls()
            }
        })

        binding.closeVideoButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeVideo()
            }
        })

        binding.chromecastButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                connectToChromecast(this@OTTCoreVideoPlayerActivity)
            }
        })

        binding.fullscreenPlayerPlayPauseButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                toggleVideoPlayback()
            }
        })
    }

    /**
     * The listener is set before loading so that early events such as initialized reach this
     * activity. baseUrl is joined to "v1/play" with no separator, so it must end with a slash.
     */
    private fun loadVideo() {
        binding.player.setListener(this)
        binding.player.loadVideo(
            "${RestService.baseUrl}v1/play?resource=${currentEpisodeViewable().resource_id}",
            headersMap()
        )
    }

    private fun enterImmersiveFullscreen() {
        val decorView = this.getWindow().getDecorView()
        // Each flag is a separate bit, so combining them with xor gives the same value as or.
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    xor View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    xor View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    xor View.SYSTEM_UI_FLAG_FULLSCREEN
                    xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
    }

    override fun onStart() {
        super.onStart()
        Batch.onStart(this)
        // Each start shows the overlay and starts the auto-hide countdown.
        showControls()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so that cast state changes reach this activity.
        ChromecastHandler.setOuterCastStateListener(this)
    }

    override fun onPause() {
        super.onPause()
        // isPlaying is cleared only when the player reports its pause event, which also stops the
        // time counter.
        if (isPlaying) {
            binding.player.pause()
        }
    }

    /**
     * Runs again from ended for the next episode and as the fallback when casting fails. It uses
     * whatever currentEpisodePosition holds at that moment.
     */
    private fun initializeTheoPlayer() {
        setVideoDetails()
        loadVideo()
        setupFullscreenSeekBar()
    }

    private fun setVideoDetails() {
        binding.videoTitle.text = currentEpisodeViewable().p1
        binding.videoSubtitle.text = currentEpisodeViewable().p2
    }

    private fun setupFullscreenSeekBar() {
        binding.fullscreenSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // update TextView labels
                binding.fullscreenTimeProgressTextView.text = formatTime(progress)
                // With max 600 and progress 125, the labels show 02:05 elapsed and 07:55
                // remaining.
                binding.fullscreenTimeRemainingTextView.text = formatTime(seekBar.max - progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Keeps the position from when the drag began, shown as secondary progress.
                seekBar.secondaryProgress = seekBar.progress
                // Keeps the controls visible while the user drags.
                hideControlsTimer.cancel()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks to the chosen second, then restores the play or pause state from before
                // the drag. The hide timer restarts only while playing, so controls stay up when
                // paused.
                binding.player.setCurrentTime(seekBar.progress)
                if (isPlaying) {
                    binding.player.play()
                } else {
                    binding.player.pause()
                }
                if (isPlaying) {
                    hideControlsTimer.start()
                }
            }
        })
    }

    private fun toggleControls() {
        // Exact alpha checks mean taps during the 300 ms fade, when alpha is in between, do
        // nothing.
        if (binding.fullscreenPlayerControlOverlay.alpha == 1f) {
            hideControls()
        } else if (binding.fullscreenPlayerControlOverlay.alpha == 0f) {
            showControls()
        }
    }

    private fun showControls() {
        setControlsClickable(true)
        binding.fullscreenPlayerControlOverlay.animate().alpha(1.0f).setDuration(300).start()
        hideControlsTimer.start()
    }

    private fun hideControls() {
        // Disabling before the fade stops the invisible controls from taking taps.
        setControlsClickable(false)
        binding.fullscreenPlayerControlOverlay.animate().alpha(0.0f).setDuration(300).start()
        // Needed when hiding by tap, so a running countdown cannot fire later and act on controls
        // that are already hidden.
        hideControlsTimer.cancel()
    }

    private fun closeVideo() {
        // RESULT_OK marks a normal close; only a cancelled expanded-controls screen returns
        // RESULT_CANCELED.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    private fun toggleVideoPlayback() {
        // isPlaying is not changed here; it follows the player's play and pause callbacks, which
        // also swap the icon.
        if (!isPlaying) {
            binding.player.play()
            hideControlsTimer.start()
        } else {
            binding.player.pause()
            hideControlsTimer.cancel()
        }
    }

    override fun onDestroy() {
        Batch.onDestroy(this)
        // Logs only if playback ever began, using the seconds gathered across all episodes and the
        // episode current at close.
        if (startedPlaying) {
            AnalyticsHandler.logPlayableContentPlayedEvent(currentEpisodeViewable(), timeSpentPlaying)
        }
        super.onDestroy()
        binding.player.pause()
        hideControlsTimer.cancel()
        timeSpentHandler.removeCallbacks(timeSpentIncrementer)
        // Clears the shared state so the next launch needs a fresh prepare.
        currentEpisodePosition = 0
        viewables.clear()
    }

    /**
     * Callbacks with empty bodies are ignored; only initialized, pause, play, durationchange,
     * ended and timechanged act.
     */
    @JavascriptInterface
    override fun bufferupdate(bufferTime: String) {
    }

    @JavascriptInterface
    override fun fullscreenchange() {
    }

    @JavascriptInterface
    override fun canplaythrough() {
    }

    @JavascriptInterface
    override fun seeked() {
    }

    @JavascriptInterface
    override fun timeupdate() {
    }

    @JavascriptInterface
    override fun renditionspushed(renditions: String) {
    }

    @JavascriptInterface
    override fun error() {
    }

    @JavascriptInterface
    override fun loadedmetadata() {
    }

    @JavascriptInterface
    override fun waiting() {
    }

    @JavascriptInterface
    override fun canplay() {
    }

    @JavascriptInterface
    override fun initialized() {
        // Playback starts automatically as soon as the player reports that it has initialized.
        this@OTTCoreVideoPlayerActivity.runOnUiThread(object : Runnable {
            override fun run() {
                binding.player.play()
            }
        })
    }

    @JavascriptInterface
    override fun loadstart() {
    }

    @JavascriptInterface
    override fun playing() {
    }

    @JavascriptInterface
    override fun seeking() {
    }

    @JavascriptInterface
    override fun loadeddata() {
    }

    @JavascriptInterface
    override fun pause() {
        this@OTTCoreVideoPlayerActivity.runOnUiThread(object : Runnable {
            override fun run() {
                isPlaying = false
                binding.fullscreenPlayerPlayPauseButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@OTTCoreVideoPlayerActivity,
                        R.drawable.play_button
                    )
                )
            }
        })
    }

    @JavascriptInterface
    override fun volumechange() {
    }

    @JavascriptInterface
    override fun play() {
        this@OTTCoreVideoPlayerActivity.runOnUiThread(object : Runnable {
            override fun run() {
                isPlaying = true
                // Stays true for the rest of the activity and decides whether onDestroy logs the
                // played event.
                startedPlaying = true
                // Removing any pending run first keeps a single counting chain, so a repeated play
                // event cannot count double.
                timeSpentHandler.removeCallbacks(timeSpentIncrementer)
                timeSpentIncrementer.run()
                binding.fullscreenPlayerPlayPauseButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@OTTCoreVideoPlayerActivity,
                        R.drawable.pause_button
                    )
                )
            }
        })
    }

    @JavascriptInterface
    override fun durationchange(duration: String) {
        this@OTTCoreVideoPlayerActivity.runOnUiThread(object : Runnable {
            override fun run() {
                try {
                    // The duration in seconds is rounded up, so "125.3" gives a max of 126.
                    // Unparsable text leaves the max unchanged.
                    binding.fullscreenSeekBar.max = Math.ceil(
                        duration.toDouble()
                    ).toInt()
                } catch (e: Exception) {

                }
            }
        })
    }

    @JavascriptInterface
    override fun unsupportedplatform() {
    }

    @JavascriptInterface
    override fun ended() {
        this@OTTCoreVideoPlayerActivity.runOnUiThread(object : Runnable {
            override fun run() {
                // With 3 episodes, ends at index 0 and 1 load the next episode; the end at index 2
                // closes the player with RESULT_OK.
                if (currentEpisodePosition < (viewables.size - 1)) {
                    currentEpisodePosition++
                    initializeTheoPlayer()
                } else {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        })
    }

    @JavascriptInterface
    override fun stalled() {
    }

    @JavascriptInterface
    override fun timechanged(currentTime: String) {
        this@OTTCoreVideoPlayerActivity.runOnUiThread(object : Runnable {
            override fun run() {
                // Expects whole seconds as a decimal integer string, since Integer.valueOf does
                // not accept a fractional part.
                binding.fullscreenSeekBar.progress = Integer.valueOf(currentTime)
            }
        })
    }

    /**
     * Only these three controls are toggled; the overlay and the Chromecast button stay tappable.
     */
    private fun setControlsClickable(clickable: Boolean) {
        setViewAndChildrenEnabled(binding.fullscreenPlayerPlayPauseButton, clickable)
        setViewAndChildrenEnabled(binding.closeVideoButton, clickable)
        setViewAndChildrenEnabled(binding.fullscreenSeekBar, clickable)
    }

    /**
     * Recurses depth-first, so every nested child of a ViewGroup gets the same enabled state.
     */
    fun setViewAndChildrenEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (idx in 0 until view.childCount) {
                setViewAndChildrenEnabled(view.getChildAt(idx), enabled)
            }
        }
    }

    /**
     * Hours are dropped: 3725 seconds gives 3725 % 3600 = 125, 125 / 60 = 2 minutes and 3725 % 60
     * = 5, so "02:05".
     */
    fun formatTime(duration: Int): String {
        return String.format(
            Locale.US, "%02d:%02d", (duration % 3600) / 60,
            (duration % 60)
        )
    }

    override fun attachBaseContext(base: Context) {
        // ViewPump wraps the context so its inflation interceptors apply to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    private fun loadVideoOnChromecast(position: Long, autoPlay: Boolean) {
        if (ChromecastHandler.currentSession() == null) return

        ChromecastHandler.currentSession()?.let {
            it.remoteMediaClient?.let { client ->
                client.addListener(object : RemoteMediaClient.Listener {
                    override fun onMetadataUpdated() {
                    }

                    override fun onStatusUpdated() {
                        if (isCastReady) {
                            val expandedControlsActivity =
                                Intent(
                                    this@OTTCoreVideoPlayerActivity,
                                    ExpandedControlsActivity::class.java
                                )
                            startActivityForResult(expandedControlsActivity, REQUEST_EXPANDED_ACTIVITY_CODE)
                            client.removeListener(this)
                        }
                    }

                    override fun onAdBreakStatusUpdated() {
                    }

                    override fun onQueueStatusUpdated() {
                    }

                    override fun onPreloadStatusUpdated() {
                    }

                    override fun onSendingRemoteMediaRequest() {
                    }
                })
                // The listener is attached before the request, so it is in place by the time the
                // load can succeed.
                fetchEpisodeResourceAndCast(position, autoPlay, client)
            }
        }
    }

    private fun fetchEpisodeResourceAndCast(
        position: Long,
        autoPlay: Boolean,
        remoteMediaClient: RemoteMediaClient
    ) {

        val titleEpisode = currentEpisodeViewable().p1
        val seasonEpisode = currentEpisodeViewable().p2

        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, titleEpisode)
            putString(MediaMetadata.KEY_SUBTITLE, seasonEpisode)
            // Looks up the landscape images by the lowercased enum name and uses only the first
            // one's large_url; if any of these is missing, no image is added.
            val images = currentEpisodeViewable().additional_images[ImageType.LANDSCAPE.name.toLowerCase()]
            images?.get(0)?.large_url?.let {
                addImage(WebImage(Uri.parse(it)))
            }
        }

        // Reset before the request so the status listener cannot open expanded controls for a load
        // that has not been issued yet.
        isCastReady = false
        RestService.api.getVideoPath(1, currentEpisodeViewable().resource_id)
            .enqueue(object : Callback<RestAPI.VideoPath> {
                override fun onResponse(
                    call: Call<RestAPI.VideoPath>,
                    response: Response<RestAPI.VideoPath>
                ) {
                    if (response.isSuccessful) {
                        // position is in seconds and the receiver expects milliseconds: seek bar
                        // progress 90 becomes 90000. A successful response with a null body or
                        // path throws here.
                        remoteMediaClient.load(
                            MediaInfo.Builder(response.body()?.path!!)
                                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                                .setContentType("application/x-mpegurl")
                                .setMetadata(movieMetadata)
                                .build(),
                            autoPlay,
                            position * 1000
                        )
                        isCastReady = true
                    } else {
                        // A non-2xx response or a network failure falls back to local playback of
                        // the same episode.
                        initializeTheoPlayer()
                    }
                }

                override fun onFailure(
                    call: Call<RestAPI.VideoPath>,
                    t: Throwable
                ) {
                    initializeTheoPlayer()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled expanded-controls screen closes the player, and it passes
        // RESULT_CANCELED up to the caller.
        when (requestCode) {
            REQUEST_EXPANDED_ACTIVITY_CODE -> when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    private fun toggleChromecastButton(visible: Boolean) {
        if (visible) {
            binding.chromecastButton.visibility = View.VISIBLE
        } else {
            binding.chromecastButton.visibility = View.GONE
        }
    }

    override fun onCastStateChanged(newState: Int) {
        // Only CONNECTED starts playback: the current episode is sent to the receiver from the
        // seek bar's second, for example 90 becomes 90000 ms. The other states only set the
        // button's visibility.
        when (newState) {
            CastState.NO_DEVICES_AVAILABLE -> toggleChromecastButton(false)
            CastState.NOT_CONNECTED -> toggleChromecastButton(true)
            CastState.CONNECTING -> toggleChromecastButton(true)
            CastState.CONNECTED -> {
                toggleChromecastButton(true)
                hideControlsTimer.cancel()
                loadVideoOnChromecast(binding.fullscreenSeekBar.progress.toLong(), true)
            }
        }
    }

    override fun onStop() {
        // Batch's lifecycle hooks mirror the activity's start, stop, destroy and new-intent
        // events.
        Batch.onStop(this)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        Batch.onNewIntent(this, intent)
        super.onNewIntent(intent)
    }
}
