/*
 * Gathers stateless helpers called from across the app: layout math, RecyclerView tweaks,
 * launching activities and the Play Store, and session handling. The session helpers coordinate
 * several app-wide handler objects. Logging out clears user data, cache and favorites before
 * restarting MainActivity, while refreshUserState asks each handler to fetch again.
 * shouldShowLockOverlay reads those same handlers to decide whether content is gated. The build
 * checks compare strings in the generated BuildConfig against a flavor name and a build type.
 */
package com.solbemex.widekhaliji.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solbemex.pager_navigation.PagerNavigationFragment
import com.solbemex.widekhaliji.AlertActivity
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.BuildConfig
import com.solbemex.widekhaliji.MainActivity
import com.solbemex.widekhaliji.OwnedProductsHandler
import com.solbemex.widekhaliji.SubscriptionHandler
import com.solbemex.widekhaliji.UserDataHandler
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.models.enums.MonetizationType
import com.solbemex.widekhaliji.business.models.responses.UserData
import com.solbemex.widekhaliji.favorites.FavoritesHandler
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.splash.SplashActivity

import java.io.Serializable

object Utils {

    /**
     * Converts dp to pixels scaled by density, rounding to nearest via +0.5. Example: 20 at
     * density 2.0 gives 40.
     */
    fun getDpValue(context: Context, dpValue: Int) = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Registers a scroll listener that shifts one child on every scroll event, so it moves more
     * slowly than the rest of the list.
     */
    fun setParallaxing(
        recyclerView: RecyclerView,
        position: Int
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(innerRecyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Move the item at the given position at half the scroll speed
                val child = recyclerView.getChildAt(position)
                // getChildAt takes a layout index, so the adapter-position check applies the shift
                // only while that slot holds the item at the same adapter position.
                if (child != null && recyclerView.getChildAdapterPosition(child) == position)
                    // The division is on integers before the float conversion, so a top of -101
                    // gives a translationY of 50, not 50.5.
                    child.translationY = (-child.top / 2).toFloat()
            }
        })
    }

    /**
     * Sets the pool cap to zero for view types 0 through numberOfHolderTypes inclusive, so
     * detached holders of those types are dropped instead of reused.
     */
    fun disableRecycling(recyclerView: RecyclerView, numberOfHolderTypes: Int) {
        for (i in 0..numberOfHolderTypes)
            recyclerView.recycledViewPool.setMaxRecycledViews(i, 0)
    }

    /**
     * The intent is built from the activity before it finishes, then SplashActivity is started so
     * start-up runs again.
     */
    fun restartApp(activity: Activity) {
        val intent = Intent(activity, SplashActivity::class.java)
        activity.finish()
        activity.startActivity(intent)
    }

    /**
     * Ends the whole process with status 0 instead of finishing activities.
     */
    fun closeApp() = System.exit(0)

    /**
     * The button is a bold TextView showing the label looked up for labelKey, with 20dp right
     * padding (40px at density 2.0), and it is handed to the pager fragment.
     */
    fun addActionBarTextButton(
        context: Context,
        parentFragment: PagerNavigationFragment,
        labelKey: String,
        listener: View.OnClickListener
    ) {
        val adminView = TextView(context).apply {
            text = LabelHandler.getLabelForKey(labelKey)
            typeface = Typeface.DEFAULT_BOLD
            setPadding(0, 0, getDpValue(context, 20), 0)
            setOnClickListener(listener)
        }
        parentFragment.addButtonView(adminView)
    }

    /**
     * Tries the market scheme first so the Play Store app opens. If no activity handles it, the
     * same package id is opened through the web URL. NEW_TASK lets a non-activity context start
     * either one.
     */
    fun openAppStorePage(context: Context) {
        val urlPattern = "market://details?id="
        val fallbackUrlPattern = "https://play.google.com/store/apps/details?id="
        val packageId = context.packageName
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$urlPattern$packageId")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(context, intent, null)
        } catch (notFoundException: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$fallbackUrlPattern$packageId")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    /**
     * The cast to Serializable lets the listener travel as an intent extra. Starting the activity
     * is posted to the main looper with a 500 ms delay, and CLEAR_TOP removes any activities above
     * an existing AlertActivity in the task.
     */
    fun showAlertActivity(
        context: Context,
        alertLabel: String,
        buttonLabel: String,
        clickListener: (View) -> Unit
    ) {
        val intent = Intent(context, AlertActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(AlertActivity.ALERT_LABEL_KEY, alertLabel)
        intent.putExtra(AlertActivity.BUTTON_LABEL_KEY, buttonLabel)
        intent.putExtra(AlertActivity.CLICK_LISTENER_KEY, clickListener as Serializable)

        Handler(Looper.getMainLooper()).postDelayed({
            context.startActivity(intent)
        }, 500L)
    }

    /**
     * Recurses depth-first, so the view and every descendant of each ViewGroup get the same
     * enabled flag.
     */
    fun setViewAndChildrenEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (idx in 0 until view.childCount) {
                val child = view.getChildAt(idx)
                setViewAndChildrenEnabled(child, enabled)
            }
        }
    }

    /**
     * Clears user data, cache and favorites before logging the event, then finishes every activity
     * in the affinity and starts a fresh MainActivity. The context must be a MainActivity, or the
     * cast throws a ClassCastException.
     */
    fun logOut(context: Context) {
        UserDataHandler.clearUserData()
        CacheHandler.clearCache()
        FavoritesHandler.clearFavorites()

        AnalyticsHandler.logLogOutCompletedEvent()

        val activity = context as MainActivity
        activity.finishAffinity()
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Stores only the user id and the API key taken from the login response.
     */
    fun cacheLogInData(userData: UserData) {
        CacheHandler.cacheUserId(userData.id)
        CacheHandler.cacheToken(userData.spree_api_key)
    }

    /**
     * True only for the flavor named development. appIsInDebug compares the build type in the same
     * way.
     */
    fun appIsInDevelopment(): Boolean {
        return BuildConfig.FLAVOR == "development"
    }

    fun appIsInDebug(): Boolean {
        return BuildConfig.BUILD_TYPE == "debug"
    }

    /**
     * Calls each handler's fetch in turn and returns nothing itself.
     */
    fun refreshUserState() {
        FavoritesHandler.fetchFavorites()
        UserDataHandler.fetchUserData()
        SubscriptionHandler.fetchCurrentSubscription()
        OwnedProductsHandler.fetchOwnedProducts()
    }

    /**
     * A logged-out user never sees the lock. For SUBSCRIPTION, the lock shows if the user is not
     * subscribed or isSvodPurchased(id) is false. TRANSACTIONAL shows it unless the product is
     * owned. A null or other type gives false. Example: a subscribed user for whom
     * isSvodPurchased(7) is false sees item 7 locked.
     */
    fun shouldShowLockOverlay(monetizationType: MonetizationType?, id: Int): Boolean {
        if (!UserDataHandler.userLoggedIn()) return false
        return monetizationType?.let {
            when (it) {
                MonetizationType.SUBSCRIPTION -> {
                    !SubscriptionHandler.isSubscribed || !SubscriptionHandler.isSvodPurchased(id)
                }
                MonetizationType.TRANSACTIONAL -> OwnedProductsHandler.isProductOwned(id).not()
                else -> false
            }
        } ?: false
    }
}
