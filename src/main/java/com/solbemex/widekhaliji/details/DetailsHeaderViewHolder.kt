/*
 * Shows a details-screen header: an image for the viewable and, for trailers when a user is logged
 * in, a web-based player with a fading control overlay, a seek bar and time labels. onBind loads
 * the image, and the trailer path wires the button and seek bar listeners, loads the play URL with
 * device and token headers, shows the controls and registers the holder on the EventBus. The
 * player reports back through the JavascriptInterface callbacks, which post to the UI thread and
 * update isPlaying, the button icon and the seek bar. The click handlers read the same isPlaying,
 * canPlay and hide timer. A detach event carrying the matching adapter pauses and blanks the
 * player and unregisters the holder, and a bundle error from the player selects the first
 * subscription bundle and reloads the trailer.
 */
package com.solbemex.widekhaliji.details

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.DialogHandler
import com.solbemex.widekhaliji.MainActivity
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.UserDataHandler
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.business.network.ErrorHandler
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.DetailsHeaderViewHolderBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.player.TheoPlayerEventListener
import com.solbemex.widekhaliji.player.TheoPlayerView
import com.solbemex.widekhaliji.screen_components.ScreenComponentsUtils
import com.solbemex.widekhaliji.screen_components.ViewableHandler
import com.solbemex.widekhaliji.util.Utils
import com.squareup.picasso.Picasso

import java.util.HashMap
import java.util.Locale

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailsHeaderViewHolder(dataBinding: ViewDataBinding): MVVHRecyclerViewHolder(dataBinding),
        ViewableHandler, TheoPlayerEventListener {

    /**
     * Pair of the owning adapter and the shown viewable, set on every bind; detach events are
     * matched against the adapter half.
     */
    lateinit var data: Pair<MVVHRecyclerViewAdapter, Viewable>
    /**
     * Follows the player's own play and pause callbacks, not button presses, so it changes only
     * after the page reports the new state.
     */
    private var isPlaying = false
    private var startedPlaying = false
    private var timeSpentPlaying = 0
    private val HIDE_TIMEOUT = 4000
    /**
     * tearDownPlayer clears this so a late initialized callback from the page does not start
     * playback after detach; nothing in this class sets it back to true.
     */
    private var canPlay = true

    private val timeSpentHandler = Handler(Looper.getMainLooper())

    /**
     * Counts seconds of playback by posting itself again every second on the main looper while
     * playing.
     */
    private val timeSpentIncrementer = object : Runnable {
        override fun run() {
            // Returning here ends the chain, so counting stops within a second of a pause.
            // Example: playing for 2.5 seconds gives runs at 0, 1 and 2 seconds, adding 3, and the
            // run at 3 seconds sees isPlaying false.
            if (!isPlaying) return
            timeSpentPlaying += 1

            timeSpentHandler.postDelayed(this, 1_000)
        }
    }

    /**
     * Hides the overlay HIDE_TIMEOUT milliseconds (4 seconds) after start; the one-second ticks do
     * nothing, only onFinish matters.
     */
    private val hideControlsTimer = object : CountDownTimer(HIDE_TIMEOUT.toLong(), 1_000) {
        override fun onFinish() {
            hideControls()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Typed view of the binding; a binding of any other layout fails this cast when the holder is
     * built.
     */
    val binding = dataBinding as DetailsHeaderViewHolderBinding

    override fun onBind(context: Context, item: Any?) {
        super.onBind(context, item)

        binding.viewHolder = this
        // Only the Pair type is checked at runtime, not its element types, so an item with the
        // wrong element types fails later, where data is used.
        this.data = item as Pair<MVVHRecyclerViewAdapter, Viewable>

        // load image
        loadImage()

        // Any other item, or a trailer with no logged-in user, gets only the image; listeners, the
        // player load and bus registration are skipped.
        if (data.second.resource_type == ResourceType.TRAILER && UserDataHandler.userLoggedIn()) {
            handleTrailer()
        }
    }

    private fun handleTrailer() {
        // load trailer
        loadTrailer()

        // button click actions
        setupButtonClicks()

        setupSeekBar()

        // Controls start visible, and through showControls the hide timer begins counting right
        // away.
        showControls()

        // Registration comes last, so a detach event can only arrive after the player and its
        // controls exist. A rebind finds the holder already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private fun setupButtonClicks() {
        // A tap on the overlay area shows or hides the controls.
        binding.fullscreenPlayerControlOverlay.setOnClickListener {
            toggleControls()
        }

        binding.fullscreenPlayerPlayPauseButton.setOnClickListener {
            toggleVideoPlayback()
        }
    }

    /**
     * isPlaying is not flipped here; it follows the player's callbacks. The timer starts only when
     * asking to play, so a paused video keeps its controls on screen.
     */
    private fun toggleVideoPlayback() {
        if (!isPlaying) {
            binding.player.play()
            hideControlsTimer.start()
        } else {
            binding.player.pause()
            hideControlsTimer.cancel()
        }
    }

    @Subscribe
    fun onEvent(event: DetailsHeaderViewHolderDetachedEvent) {
        try {
            // Every header holder is registered on the default bus, so only the holder whose
            // adapter matches the event tears down its player and leaves the bus.
            if (event.adapter == data.first) {
                tearDownPlayer()
                EventBus.getDefault().unregister(this)
            }
        }catch (e: Exception) {}
    }

    /**
     * Pausing alone leaves the page loaded, so the player is pointed at a blank page; cancelling
     * the timer and the counter stops pending callbacks from running after teardown.
     */
    private fun tearDownPlayer() {
        binding.player.pause()
        binding.player.loadUrl("about:blank")
        canPlay = false
        hideControlsTimer.cancel()
        timeSpentHandler.removeCallbacks(timeSpentIncrementer)
    }

    private fun toggleControls() {
        // Only the exact end values of the 300 ms fade are acted on, so a tap while the overlay is
        // still fading does nothing.
        if (binding.fullscreenPlayerControlOverlay.alpha == 1f) {
            hideControls()
        } else if (binding.fullscreenPlayerControlOverlay.alpha == 0f) {
            showControls()
        }
    }

    private fun showControls() {
        setControlsClickable(true)
        binding.fullscreenPlayerControlOverlay.animate().alpha(1f).setDuration(300).start()
        // The timer starts on every show, so shown controls hide again after 4 seconds whether or
        // not the video is playing.
        hideControlsTimer.start()
    }

    private fun hideControls() {
        setControlsClickable(false)
        binding.fullscreenPlayerControlOverlay.animate().alpha(0f).setDuration(300).start()
        hideControlsTimer.cancel()
    }

    private fun setControlsClickable(clickable: Boolean) {
        // Called with true when the overlay fades in and false when it fades out.
        Utils.setViewAndChildrenEnabled(binding.fullscreenPlayerPlayPauseButton, clickable)
        Utils.setViewAndChildrenEnabled(binding.fullscreenSeekBar, clickable)
    }

    private fun setupSeekBar() {
        binding.fullscreenSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress and max are whole seconds, taken from timechanged and durationchange.
                // Example: max 126 and progress 30 show 00:30 elapsed and 01:36 remaining.
                binding.fullscreenTimeProgressTextView.text = formatTime(progress)
                binding.fullscreenTimeRemainingTextView.text = formatTime(seekBar.max - progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // The secondary progress keeps the position the drag started from, and cancelling
                // the timer keeps the controls up while dragging.
                seekBar.secondaryProgress = seekBar.progress
                hideControlsTimer.cancel()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks to the released position in seconds, then sends play or pause again to
                // match isPlaying, and rearms the hide timer only while playing.
                binding.player.setCurrentTime(seekBar.progress)

                if (isPlaying) {
                    binding.player.play()
                } else {
                    binding.player.pause()
                }

                if (isPlaying) hideControlsTimer.start()
            }
        })
    }

    fun formatTime(duration: Int): String {
        // Whole hours are dropped, and only the minutes and seconds within the hour are printed.
        // Example: 3725 leaves 125, printed as 02:05; Locale.US keeps the digits ASCII.
        val secondsOfHour = duration % 3600

        return String.format(Locale.US,"%02d:%02d", secondsOfHour / 60, secondsOfHour % 60)
    }

    private fun loadImage() {
        val imageUrl = when (data.second.resource_type) {
            // Associates use the first square image and other types the first landscape image; the
            // map key is the enum name in lower case, and a missing key or an empty list gives a
            // null URL.
            ResourceType.ASSOCIATE -> data.second.additional_images.get(ImageType.SQUARE.toString().toLowerCase())?.getOrNull(0)?.large_url
            else -> data.second.additional_images.get(ImageType.LANDSCAPE.toString().toLowerCase())?.getOrNull(0)?.large_url
        }
        // The root is sized as a landscape component whichever image kind was picked.
        ScreenComponentsUtils.resizeFixedWidthScreenComponent(binding.root, ImageType.LANDSCAPE)
        Picasso.get().load(imageUrl).into(binding.image)
    }

    internal fun loadTrailer() {

        // The page reports errors as JSON. A code that is missing or not an Int throws and is
        // ignored, and only the bundle-choice code calls reconfirmActiveBundle.
        binding.player.setErrorInterface(object : TheoPlayerView.TheoPlayerErrorHandler {
            override fun onError(responseJson: JSONObject) {
                try {
                    val errorCode = responseJson.get("code") as Int

                    if (errorCode == ErrorHandler.ErrorActionCode.CHOOSE_BUNDLE.code) {
                        reconfirmActiveBundle()
                    }
                } catch (e: Exception) {
                }
            }

        })

        binding.playerContainer.visibility = View.VISIBLE

        // setup request headers
        val headers = HashMap<String, String>()
        // These headers go with the video request: the device model, the Android ID and the cached
        // token.
        headers[RestService.DEVICE_NAME] = Build.MODEL
        headers[RestService.DEVICE_UID] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        headers[RestService.X_SPREE_TOKEN] = CacheHandler.getToken()
        // The play endpoint takes the viewable's resource id as a query parameter on the base URL.
        val videoUrl = "${RestService.baseUrl}v1/play?resource=${data.second.resource_id}"


        binding.player.setListener(this)
        // The listener is set before the load so callbacks from the new page reach this holder.
        binding.player.loadVideo(videoUrl, headers)
    }

    private fun reconfirmActiveBundle() {
        // Every exit path below dismisses this progress dialog: a failed or empty bundle list, a
        // failed selection call, and a finished selection call whether or not it succeeded.
        DialogHandler.showProgressDialog(context)
        RestService.api.getSubscriptionBundles(1).enqueue(object : Callback<RestAPI.SubscriptionBundles> {
            override fun onResponse(call: Call<RestAPI.SubscriptionBundles>, response: Response<RestAPI.SubscriptionBundles>) {
                if (response.isSuccessful && response.body()!!.subscription_bundles.isNotEmpty()) {
                    val bundle = response.body()!!.subscription_bundles[0]
                    // The first bundle in the list is chosen. On success the user sees a
                    // confirmation label, and loadTrailer runs again, reinstalling the error
                    // handler and listener and reloading with fresh headers.
                    RestService.api.selectSubscriptionBundle(1, RestAPI.SelectSubscriptionBundleRequest(bundle.id)).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            DialogHandler.dismissProgressDialog()
                            if (response.isSuccessful)  {
                                DialogHandler.showAlertDialog(context, LabelHandler.getLabelForKey(context.getString(R.string.bundle_confirmation_successful)))
                                loadTrailer()
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            DialogHandler.dismissProgressDialog()
                        }
                    })
                } else {
                    DialogHandler.dismissProgressDialog()
                }
            }

            override fun onFailure(call: Call<RestAPI.SubscriptionBundles>, t: Throwable) {
                DialogHandler.dismissProgressDialog()
            }
        })
    }

    /**
     * JavascriptInterface methods are called on a WebView thread, not the UI thread, so view
     * changes are posted with runOnUiThread after checking that the context is MainActivity. This
     * one starts playback unless tearDownPlayer has cleared canPlay.
     */
    @JavascriptInterface
    override fun initialized() {
        if (context is MainActivity && canPlay) {
            (context as MainActivity).runOnUiThread(object : Runnable {
                override fun run() {
                    binding.player.play()
                }
            })
        }
    }

    @JavascriptInterface
    override fun pause() {
        if (context is MainActivity) {
            (context as MainActivity).runOnUiThread(object : Runnable {
                override fun run() {
                    // Records the paused state that the click handler and seek bar read, and swaps
                    // the button to the play icon.
                    isPlaying = false
                    binding.fullscreenPlayerPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_button))
                }
            })
        }
    }

    @JavascriptInterface
    override fun play() {
        if (context is MainActivity) {
            (context as MainActivity).runOnUiThread(object : Runnable {
                // Each play() callback restarts the one-second counting chain from
                // timeSpentIncrementer.
                override fun run() {
                    isPlaying = true
                    startedPlaying = true
                    // Removing pending posts first keeps a second play callback from running two
                    // counting chains at once.
                    timeSpentHandler.removeCallbacks(timeSpentIncrementer)
                    timeSpentIncrementer.run()
                    binding.fullscreenPlayerPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause_button))
                }
            })
        }
    }

    /**
     * The callbacks with empty bodies below complete TheoPlayerEventListener and have no effect on
     * this header.
     */
    @JavascriptInterface
    override fun bufferupdate(bufferTime: String) {
    }

    @JavascriptInterface
    override fun canplay() {
    }

    @JavascriptInterface
    override fun canplaythrough() {
    }

    @JavascriptInterface
    override fun durationchange(duration: String) {

        if (context is MainActivity) {
            (context as MainActivity).runOnUiThread(object : Runnable {
                override fun run() {
                    try {
                        val seconds: Double = duration.toDouble()
                        // The duration arrives as seconds in text and is rounded up, so "125.4"
                        // sets the seek bar max to 126; text that does not parse is ignored and
                        // the max stays as it was.
                        binding.fullscreenSeekBar.max = Math.ceil(seconds).toInt()
                    } catch (e: Exception) {}
                }
            })
        }
    }

    @JavascriptInterface
    override fun ended() {
    }

    @JavascriptInterface
    override fun error() {
    }

    @JavascriptInterface
    override fun fullscreenchange() {
    }

    @JavascriptInterface
    override fun loadeddata() {
    }

    @JavascriptInterface
    override fun loadedmetadata() {
    }

    @JavascriptInterface
    override fun loadstart() {
    }

    @JavascriptInterface
    override fun playing() {
    }

    @JavascriptInterface
    override fun renditionspushed(renditions: String) {
    }

    @JavascriptInterface
    override fun seeked() {
    }

    @JavascriptInterface
    override fun seeking() {
    }

    @JavascriptInterface
    override fun stalled() {
    }

    @JavascriptInterface
    override fun timeupdate() {
    }

    @JavascriptInterface
    override fun timechanged(currentTime: String) {
        (context as MainActivity).runOnUiThread(object : Runnable {
            override fun run() {
                (context as MainActivity).runOnUiThread(object : Runnable {
                    override fun run() {
                        // The current time must be whole-number text; setting progress also
                        // refreshes both time labels through onProgressChanged.
                        binding.fullscreenSeekBar.progress = Integer.valueOf(currentTime)
                    }
                })
            }
        })
    }

    @JavascriptInterface
    override fun unsupportedplatform() {
    }

    @JavascriptInterface
    override fun volumechange() {
    }

    @JavascriptInterface
    override fun waiting() {
    }

    /**
     * Posted on the default EventBus with the adapter whose header should stop; every registered
     * header receives it and compares its own adapter.
     */
    data class DetailsHeaderViewHolderDetachedEvent(val adapter: MVVHRecyclerViewAdapter)
}
