/*
 * Hosts the app's four-tab pager screen and ties it to cast, push messaging, deep links and
 * payment recovery. onCreate sets up the cast button and mini player, opens any deep-linked
 * details screen after a short delay, and resends a cached payment request that has not yet
 * succeeded. onResume refreshes countries, labels and user state, and registers this activity for
 * cast state changes. onActivityResult turns error codes returned by the player into a payment
 * overlay, an alert, a bundle reconfirmation, or a blocked-user exit. Lifecycle and new-intent
 * events are forwarded to Batch.
 */
package com.solbemex.widekhaliji

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.batch.android.Batch
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.solbemex.pager_navigation.NavigationBarItem
import com.solbemex.pager_navigation.NavigationItem
import com.solbemex.pager_navigation.PagerNavigationActivity
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.business.network.ErrorHandler
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.chromecast.ChromecastClickHandler
import com.solbemex.widekhaliji.chromecast.ChromecastHandler
import com.solbemex.widekhaliji.chromecast.ChromecastMiniPlayerFragment
import com.solbemex.widekhaliji.explore.ExploreFragment
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.login.LoginActivity
import com.solbemex.widekhaliji.my_tv_shows.MyTvShowsFragment
import com.solbemex.widekhaliji.payment.PaymentFragment
import com.solbemex.widekhaliji.screen_components.ViewableHandler
import com.solbemex.widekhaliji.search.SearchFragment
import com.solbemex.widekhaliji.settings.SettingsFragment
import com.solbemex.widekhaliji.util.Utils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : PagerNavigationActivity(), CastStateListener,
        ChromecastClickHandler, ViewableHandler {

    /**
     * The bar is yellow only when the cached environment equals the staging value, and red for
     * every other environment.
     */
    override fun getNavigationBarBackgroundColor(): Int = if (CacheHandler.environment == RestService.Environment.STAGING.value) R.color.colorWKYellow else R.color.colorWKRed

    override fun getNavigationFragmentActionBarColor(): Int = R.color.colorWKGrey

    override fun getNavigationFragmentBackgroundColor(): Int = R.color.colorWKGrey

    override fun getNavigationBarActiveColor(): Int = R.color.colorWhite

    override fun getNavigationBarInactiveColor(): Int = R.color.colorWKGrey

    override fun getNavigationFragmentTitleColor(): Int = R.color.colorWKRed

    /**
     * Button texts are looked up through LabelHandler, using the string resource as the key rather
     * than showing it directly.
     */
    override fun getBackButtonText(): String = LabelHandler.getLabelForKey(getString(R.string.button_generic_back))

    override fun getContextCancelButtonText(): String = LabelHandler.getLabelForKey(getString(R.string.button_generic_cancel))

    /**
     * The tab order is explore, my TV shows, search, then settings, and each call builds new
     * fragment instances.
     */
    override fun getNavigationItems(): List<NavigationItem> {
            val navigationItems = ArrayList<NavigationItem>()
            navigationItems.add(NavigationItem(NavigationBarItem(LabelHandler.getLabelForKey(getString(R.string.tab_explore)), R.drawable.tab_explore), ExploreFragment()))
            navigationItems.add(NavigationItem(NavigationBarItem(LabelHandler.getLabelForKey(getString(R.string.tab_my_tv_shows)), R.drawable.tab_my_tv_shows), MyTvShowsFragment()))
            navigationItems.add(NavigationItem(NavigationBarItem(LabelHandler.getLabelForKey(getString(R.string.tab_search)), R.drawable.tab_search), SearchFragment()))
            navigationItems.add(NavigationItem(NavigationBarItem(LabelHandler.getLabelForKey(getString(R.string.tab_settings)), R.drawable.tab_settings), SettingsFragment()))
            return navigationItems
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cast setup and deep-link parsing run on every creation, before the layout direction is
        // applied from the labels.
        setupChromeCast()
        parseDeepLink()
        LabelHandler.setupLayoutDirection(this)
        // A payment retry is attempted only when a logged-in user has a cached payment request not
        // marked successful; anything thrown while building the call is swallowed so creation
        // continues.
        if (!CacheHandler.paymentRequestSuccessful() && UserDataHandler.userLoggedIn()) {
            try {
                retryPaymentRequest()
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * This runs on every resume, so returning to the screen refetches countries and labels; the
     * label callback is empty, and user state refreshes only for logged-in users.
     */
    private fun refreshAppState() {
        CountriesHandler.fetchCountries()
        LabelHandler.fetchLabels { }
        if (UserDataHandler.userLoggedIn()) Utils.refreshUserState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 401 result sends the user to login and skips all further result handling, including
        // player error codes.
        if (resultCode == 401) {
            val loginIntent = Intent(this, LoginActivity::class.java)
            startActivity(loginIntent)
            return
        }
        // These defaults stay in place when data is null or the type extra is missing, because the
        // !! throws before resourceId is assigned. For example, extras holding id 42 but no type
        // leave resourceId at 0.
        var resourceId = 0
        var resourceType = ""
        try {
            val id = data!!.getIntExtra("resource_id", 0)
            resourceType = data.getStringExtra("resource_type")!!
            resourceId = id
        } catch (ignored: Exception) {
        }

        // Only player results that are neither OK nor CANCELED are treated as error codes.
        if (requestCode == PLAYER_REQUEST_CODE && resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            val paymentFragment = PaymentFragment()
            // For BLOCKED_USER or any unmatched code, tabName stays empty and no payment status is
            // set before the overlay loads.
            var tabName = ""
            if (resultCode == ErrorHandler.ErrorActionCode.INVALID_SUBSCRIPTION.code) {
                tabName = LabelHandler.getLabelForKey(getString(R.string.generic_subscribe))
                paymentFragment.setPaymentStatus(PaymentFragment.PaymentStatus.UNSUBSCRIBED)
            } else if (resultCode == ErrorHandler.ErrorActionCode.INVALID_BUNDLE.code) {
                // A bundle mismatch shows an alert only, with no payment overlay.
                DialogHandler.showAlertDialog(this,
                        LabelHandler.getLabelForKey(getString(R.string.tv_show_not_in_bundle_error)))
                return
            } else if (resultCode == ErrorHandler.ErrorActionCode.INVALID_RENT.code) {
                tabName = LabelHandler.getLabelForKey(getString(R.string.label_rent))
                paymentFragment.setPaymentStatus(PaymentFragment.PaymentStatus.TRANSACTIONAL)
            } else if (resultCode == ErrorHandler.ErrorActionCode.CHOOSE_BUNDLE.code) {
                //  Re-confirm currently active bundle
                reconfirmActiveBundle()
                return
            } else if (resultCode == ErrorHandler.ErrorActionCode.BLOCKED_USER.code) {
                // The alert's action contacts support and then closes the app. The cache is
                // cleared as soon as this call returns, and execution then falls through to load
                // the payment overlay.
                Utils.showAlertActivity(this, LabelHandler.getLabelForKey(getString(R.string.users_blocked)), LabelHandler.getLabelForKey(getString(R.string.list_item_settings_contact_support))) {
                    ErrorHandler.contactSupport()
                    Utils.closeApp()
                }
                CacheHandler.clearCache()
            }
            // The overlay receives the resource type and id read from the extras, so it may get ""
            // and 0.
            paymentFragment.setTransactionalProductInfo(PaymentFragment.TransactionalProductInfo(resourceType, resourceId))
            loadPagerOverlayFragment(tabName, paymentFragment)
        }
    }

    private fun reconfirmActiveBundle() {
        // The progress dialog shown here is dismissed on every exit path of both requests. A
        // success alert appears only when the second request succeeds.
        DialogHandler.showProgressDialog(this)
        // The first bundle in the response is taken as the active one and selected again; an empty
        // list or a null body only dismisses the progress dialog.
        RestService.api.getSubscriptionBundles(1).enqueue(object : Callback<RestAPI.SubscriptionBundles> {
            override fun onResponse(call: Call<RestAPI.SubscriptionBundles>, response: Response<RestAPI.SubscriptionBundles>) {
                if (response.isSuccessful) {
                    val bundles = response.body()
                    val activeBundleId = bundles?.subscription_bundles?.firstOrNull()?.id
                    if (activeBundleId == null) {
                        DialogHandler.dismissProgressDialog()
                        return
                    }
                    // The selection request is sent only after a first bundle id has been found,
                    // which chains the two calls.
                    RestService.api.selectSubscriptionBundle(1, RestAPI.SelectSubscriptionBundleRequest(activeBundleId)).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            DialogHandler.dismissProgressDialog()
                            if (response.isSuccessful) {
                                DialogHandler.showAlertDialog(this@MainActivity, LabelHandler.getLabelForKey(getString(R.string.bundle_confirmation_successful)))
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

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump interceptors act on views inflated in this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun setupChromeCast() {
        setupChromecastButton()
        setBottomMiniFragment(ChromecastMiniPlayerFragment())
    }

    private fun setupChromecastButton() {
        // Button visibility starts from ChromecastHandler's availability flag, and
        // onCastStateChanged updates it later. A click passes this activity, as the
        // ChromecastClickHandler, to connectToChromecast.
        toggleFloatingActionButton(ChromecastHandler.chromecastAvailable)
        setFloatingActionButton(R.drawable.chromecast_icon, object : View.OnClickListener {
            override fun onClick(v: View) {
                connectToChromecast(this@MainActivity)
            }
        })
    }

    override fun onCastStateChanged(newState: Int) {
        // The button shows when connected or not connected and hides when no devices are
        // available; any other state leaves it unchanged.
        when (newState) {
            CastState.CONNECTED -> toggleFloatingActionButton(true)
            CastState.NOT_CONNECTED -> toggleFloatingActionButton(true)
            CastState.NO_DEVICES_AVAILABLE -> toggleFloatingActionButton(false)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshAppState()
        // Registering here sends later cast state changes to onCastStateChanged.
        ChromecastHandler.setOuterCastStateListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Batch is told about start here; in onStop and onDestroy it is notified before the
        // superclass runs.
        Batch.onStart(this)
    }

    override fun onStop() {
        Batch.onStop(this)
        super.onStop()
    }

    override fun onDestroy() {
        Batch.onDestroy(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is forwarded to Batch only; deep-link parsing reads the launching intent
        // and runs only from onCreate.
        Batch.onNewIntent(this, intent)
        super.onNewIntent(intent)
    }

    /**
     * At least two path segments are needed to try parsing. A path of /en/tv/42/some-show uses
     * indices 1 to 3, giving type "tv", id "42" and name "some-show"; /tv/42/some-show uses
     * indices 0 to 2. A link with too few segments for its form, such as /tv/42, throws
     * IndexOutOfBoundsException here, which is logged and ignored.
     */
    private fun parseDeepLink() {
        val appLinkIntent = intent
        val data = appLinkIntent.data
        if (data != null && data.pathSegments != null && data.pathSegments.size > 1) {
            try {
                val resourceTypeIndex: Int
                val resourceIdIndex: Int
                val resourceNameIndex: Int
                // English links carry the language as the first path segment
                if (data.pathSegments[0] == LabelHandler.Language.ENGLISH.value) {
                    resourceTypeIndex = 1
                    resourceIdIndex = 2
                    resourceNameIndex = 3
                } else {
                    resourceTypeIndex = 0
                    resourceIdIndex = 1
                    resourceNameIndex = 2
                }
                val resourceType = data.pathSegments[resourceTypeIndex]
                val resourceId = data.pathSegments[resourceIdIndex]
                val resourceName = data.pathSegments[resourceNameIndex]
                loadDetailsFragmentFromDeepLink(resourceType, resourceId, resourceName)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                Log.e("DeepLink", "Path segments are missing arguments")
            }

        }
    }

    private fun loadDetailsFragmentFromDeepLink(resourceType: String, resourceId: String, resourceName: String) {
        // The details screen opens 500 ms later on the main looper. Any type other than "tv" is
        // opened as an associate, and hyphens become spaces, so "some-show" is shown as "some
        // show".
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    val id = Integer.parseInt(resourceId)
                    val name = resourceName.replace("-", " ")

                    if (resourceType == "tv") {
                        loadDetailsSubscreen(this@MainActivity, name, id, ResourceType.TV_SHOW)
                    } else {
                        loadDetailsSubscreen(this@MainActivity, name, id, ResourceType.ASSOCIATE)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    Log.e("DeepLink", "Cannot parse resource id!")
                }

            }
        }, 500)
    }

    /**
     * The cached payment request is resent. Only a successful response marks it successful in the
     * cache, which stops future retries from onCreate. Failures and unsuccessful responses leave
     * the flag unchanged, so the request is retried on the next creation.
     */
    private fun retryPaymentRequest() {
        val service = RestService.api
        val call = service.makePaymentRequest(1, CacheHandler.getPaymentRequest())

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    CacheHandler.cachePaymentRequestStatus(true)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }
        })
    }

    companion object {
        /**
         * onActivityResult compares against this code to recognise results from the player; the
         * private setter keeps it changeable only inside this class.
         */
        var PLAYER_REQUEST_CODE = 20001
            private set
    }
}
