/*
 * Collects app analytics events and sends each one to Mixpanel, Facebook App Events and Firebase
 * Analytics. Each public log method builds a string map for its event and passes it to logEvent.
 * logEvent adds user, environment, platform and device fields, turns the map into JSON for
 * Mixpanel and Bundles for the other two, and sends it only outside debug builds. setContext must
 * run before any event is logged, because the loggers and the context are lateinit. The Chromecast
 * timer keeps a start time between setTimeOnChromecast and recordTimeOnChromecast.
 */
package com.solbemex.widekhaliji

import android.os.Bundle
import android.provider.Settings
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.util.Utils
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONException
import org.json.JSONObject

object AnalyticsHandler {
	/**
	 * Assigned only in setContext, so reading this or the Facebook logger before that call throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var mixPanelEventLogger: MixpanelAPI
	private lateinit var facebookEventLogger: AppEventsLogger
	private var isLoggingEnabled = false
	/**
	 * Used to read ANDROID_ID in logEvent and to get the FirebaseAnalytics instance, so it must be
	 * set before the first event.
	 */
	private lateinit var context: WideKhalijiApplication
	/**
	 * Sentinel meaning no Chromecast timing is running; real values are wall-clock milliseconds,
	 * which are never -1.
	 */
	private const val DEFAULT_TIME_ON_CHROMECAST = -1L
	
	private var timeOnChromecast = DEFAULT_TIME_ON_CHROMECAST
	
	/**
	 * Must be called once before any log method; it sets the context and builds both SDK loggers
	 * from it.
	 */
	fun setContext(context: WideKhalijiApplication) {
		AnalyticsHandler.context = context
		mixPanelEventLogger = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN)
		facebookEventLogger = AppEventsLogger.newLogger(context)
	}
	
	fun setIsLoggingEnabled(isLoggingEnabled: Boolean) {
		AnalyticsHandler.isLoggingEnabled = isLoggingEnabled
	}
	
	fun logSearchEvent(query: String) =
		logEvent(LOG_EVENT_SEARCH, getSearchMap(query))
	
	fun logTvShowEvent(id: Int, name: String) =
		logEvent(LOG_EVENT_TV_SHOW, getTvShowMap(id, name))
	
	fun logAssociateEvent(id: Int, associate: String) =
		logEvent(LOG_EVENT_ASSOCIATE, getAssociateMap(id, associate))
	
	/**
	 * The login method and data are cached before logging, so logEvent's logged-in branch reads
	 * them back from CacheHandler and writes the same keys again after getLoginCompletedMap has
	 * set them.
	 */
	fun logLoginCompletedEvent(loginMethod: LoginMethod, data: String) {
		CacheHandler.cacheLoginMethod(loginMethod)
		CacheHandler.cacheLoginData(data)
		logEvent(LOG_EVENT_LOGIN_COMPLETED, getLoginCompletedMap(loginMethod, data))
	}
	
	/**
	 * Starts from an empty map, so the event carries only the fields logEvent adds.
	 */
	fun logLogOutCompletedEvent() =
		logEvent(LOG_EVENT_LOGOUT_COMPLETED, HashMap())
	
	fun logPlayableContentClickedEvent(video: Viewable) =
		logEvent(LOG_EVENT_PLAYABLE_CONTENT_CLICKED, getPlayableContentClickedMap(video))
	
	fun logPlayableContentPlayedEvent(video: Viewable, timePlayedInSeconds: Int) =
		logEvent(LOG_EVENT_PLAYABLE_CONTENT_PLAYED, getPlayableContentPlayedMap(video.resource_id, timePlayedInSeconds))
	
	fun logInitiatedCheckout(id: Int, sku: String, name: String) =
		logEvent(LOG_EVENT_INITIATED_CHECKOUT, getCheckoutMap(id, sku, name))
	
	fun logPaymentCompleteEvent(json: String, signature: String) =
		logEvent(LOG_EVENT_PAYMENT_COMPLETE, getPaymentCompleteMap(json, signature))
	
	private fun getPaymentCompleteMap(json: String, signature: String): HashMap<String, String> {
		val paymentCompleteMap = HashMap<String, String>()
		paymentCompleteMap[LOG_EVENT_ITEM_PAYMENT_JSON] = json
		paymentCompleteMap[LOG_EVENT_ITEM_PAYMENT_SIGNATURE] = signature
		return paymentCompleteMap
	}
	
	fun logPurchasedEvent(id: Int, sku: String, name: String) =
		logEvent(LOG_EVENT_PURCHASED, getPurchaseMap(id, sku, name))
	
	private fun logChromecastEvent(timePlayedInSeconds: Long) =
		logEvent(LOG_EVENT_CHROMECAST, getChromecastMap(timePlayedInSeconds))
	
	fun logPasscodeRequestedEvent(phoneNumber: String) =
		logEvent(LOG_EVENT_PASSCODE_REQUESTED, getPhoneNumberMap(phoneNumber))
	
	fun logPasscodeRerequestedEvent(phoneNumber: String) =
		logEvent(LOG_EVENT_PASSCODE_REREQUESTED, getPhoneNumberMap(phoneNumber))
	
	fun logBundleActivatedEvent(bundleId: String) =
		logEvent(LOG_EVENT_BUNDLE_ACTIVATED, getBundleIdMap(bundleId))
	
	fun logBundleReactivatedEvent(bundleId: String) =
		logEvent(LOG_EVENT_BUNDLE_REACTIVATED, getBundleIdMap(bundleId))
	
	/**
	 * The caller chooses the key; if it equals a key logEvent sets, such as "user_id", logEvent's
	 * value replaces it.
	 */
	fun logContactSupportEvent(availableLoginDataKey: String, availableLoginDataValue: String) {
		val contactSupportMap = HashMap<String, String>()
		contactSupportMap[availableLoginDataKey] = availableLoginDataValue
		logEvent(LOG_EVENT_CONTACT_SUPPORT, contactSupportMap)
	}
	
	/**
	 * Marks the start of a cast session; calling it again restarts the timer without logging the
	 * earlier span.
	 */
	fun setTimeOnChromecast() {
		timeOnChromecast = System.currentTimeMillis()
	}
	
	/**
	 * Logs only if a start time is set, and resets the timer before logging, so a second call
	 * without a new start logs nothing. Example: start at 1,000,000 ms and now 1,125,500 ms gives
	 * 125,500 / 1000 = 125 seconds, with the fraction dropped.
	 */
	fun recordTimeOnChromecast() {
		if (timeOnChromecast != DEFAULT_TIME_ON_CHROMECAST) {
			val timePlayed = (System.currentTimeMillis() - timeOnChromecast) / 1000
			timeOnChromecast = DEFAULT_TIME_ON_CHROMECAST
			logChromecastEvent(timePlayed)
		}
	}
	
	/**
	 * data is the map key under which the login value is stored; Facebook and Google both use
	 * "email", and Phone's key matches LOG_EVENT_ITEM_PHONE_NUMBER.
	 */
	enum class LoginMethod(val data: String) {
		Phone("phone_number"),
		Facebook("email"),
		Google("email")
	}
	
	/**
	 * Example: Phone with data d gives login_method="Phone" and phone_number=d, since name is the
	 * enum constant's name.
	 */
	private fun getLoginCompletedMap(loginMethod: LoginMethod, data: String): HashMap<String, String> {
		val loginCompletedMap = HashMap<String, String>()
		loginCompletedMap[LOG_EVENT_ITEM_LOGIN_METHOD] = loginMethod.name
		loginCompletedMap[loginMethod.data] = data
		return loginCompletedMap
	}
	
	private fun getPlayableContentClickedMap(video: Viewable): HashMap<String, String> {
		val playableContentClickedMap = HashMap<String, String>()
		playableContentClickedMap[LOG_EVENT_ITEM_ID] = video.resource_id.toString()
		return playableContentClickedMap
	}
	
	private fun getPhoneNumberMap(phoneNumber: String): HashMap<String, String> {
		val phoneNumberMap = HashMap<String, String>()
		phoneNumberMap[LOG_EVENT_ITEM_PHONE_NUMBER] = phoneNumber
		return phoneNumberMap
	}
	
	private fun getBundleIdMap(bundleId: String): HashMap<String, String> {
		val bundleIdMap = HashMap<String, String>()
		bundleIdMap[LOG_EVENT_ITEM_BUNDLE_ID] = bundleId
		return bundleIdMap
	}
	
	/**
	 * Splits seconds into zero-padded h:m:s. Example: 3725 gives 3725/3600=1, 3725%3600=125 then
	 * 125/60=2, and 3725%60=5, so "01:02:05". Hours of 100 or more print with more than two
	 * digits.
	 */
	private fun getPlayableContentPlayedMap(id: Int, timePlayedInSeconds: Int): HashMap<String, String> {
		val playableContentPlayedMap = HashMap<String, String>()
		playableContentPlayedMap[LOG_EVENT_ITEM_ID] = id.toString()
		val hours = timePlayedInSeconds / 3600
		val minutes = timePlayedInSeconds % 3600 / 60
		val seconds = timePlayedInSeconds % 60
		val timePlayed = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		playableContentPlayedMap[LOG_EVENT_ITEM_TIME_PLAYED] = timePlayed
		return playableContentPlayedMap
	}
	
	private fun getCheckoutMap(id: Int, sku: String, name: String): HashMap<String, String> {
		val checkoutMap = HashMap<String, String>()
		checkoutMap[LOG_EVENT_ITEM_ID] = id.toString()
		checkoutMap[LOG_EVENT_ITEM_SKU] = sku
		checkoutMap[LOG_EVENT_ITEM_NAME] = name
		return checkoutMap
	}
	
	private fun getPurchaseMap(resourceId: Int, sku: String, name: String): HashMap<String, String> {
		val purchaseMap = HashMap<String, String>()
		purchaseMap[LOG_EVENT_ITEM_ID] = resourceId.toString()
		purchaseMap[LOG_EVENT_ITEM_SKU] = sku
		purchaseMap[LOG_EVENT_ITEM_NAME] = name
		return purchaseMap
	}
	
	private fun getSearchMap(query: String): HashMap<String, String> {
		val searchMap = HashMap<String, String>()
		searchMap[LOG_EVENT_ITEM_QUERY] = query
		return searchMap
	}
	
	private fun getTvShowMap(id: Int, name: String): HashMap<String, String> {
		val tvShowMap = HashMap<String, String>()
		tvShowMap[LOG_EVENT_ITEM_ID] = id.toString()
		tvShowMap[LOG_EVENT_ITEM_NAME] = name
		return tvShowMap
	}
	
	private fun getAssociateMap(id: Int, name: String): HashMap<String, String> {
		val associateMap = HashMap<String, String>()
		associateMap[LOG_EVENT_ITEM_ID] = id.toString()
		associateMap[LOG_EVENT_ITEM_NAME] = name
		return associateMap
	}
	
	/**
	 * Same h:m:s split as getPlayableContentPlayedMap, after converting the Long to Int; 90
	 * seconds gives "00:01:30".
	 */
	private fun getChromecastMap(timePlayedInSeconds: Long): HashMap<String, String> {
		val chromecastMap = HashMap<String, String>()
		val hours = timePlayedInSeconds.toInt() / 3600
		val minutes = timePlayedInSeconds.toInt() % 3600 / 60
		val seconds = timePlayedInSeconds.toInt() % 60
		val timePlayed = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		chromecastMap[LOG_EVENT_ITEM_TIME_PLAYED] = timePlayed
		return chromecastMap
	}
	
	/**
	 * Mutates the caller's map. Common fields are written after the event-specific ones, so on a
	 * shared key the common value wins. A user id of 0 is treated as not logged in, and then only
	 * user_id is added for the user.
	 */
	private fun logEvent(eventTag: String, map: HashMap<String, String>) {
		if (CacheHandler.getUserId() != 0) {
			map[LOG_EVENT_ITEM_USER_ID] = CacheHandler.getUserId().toString()
			map[LOG_EVENT_ITEM_LOGIN_METHOD] = CacheHandler.loginMethod.name
			map[CacheHandler.loginMethod.data] = CacheHandler.getLoginData()
		} else map[LOG_EVENT_ITEM_USER_ID] = "not logged in"
		// These three fields are added whether or not a user is logged in.
		map[LOG_EVENT_ITEM_ENVIRONMENT] = CacheHandler.environment
		map[LOG_EVENT_ITEM_PLATFORM] = "Android"
		map[LOG_EVENT_ITEM_UNIQUE_IDENTIFIER] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
		val json = JSONObject()
		// A failing put is printed and skipped, and the remaining entries are still copied into
		// the JSON.
		for ((key, value) in map) {
			try {
				json.put(key, value)
			} catch (e: JSONException) {
				e.printStackTrace()
			}
		}
		// Events are only sent from release builds
		if (!Utils.appIsInDebug()) {
			// Mixpanel gets the JSON copy, while Facebook and Firebase get the map itself
			// converted to Bundles, so all three receive the same keys and values.
			logMixpanelEvent(eventTag, json)
			logFacebookEvent(eventTag, map)
			logCrashlyticsEvent(eventTag, map)
		}
	}
	
	private fun logMixpanelEvent(eventTag: String, data: JSONObject) =
		mixPanelEventLogger.track(eventTag, data)
	
	/**
	 * Every value is stored as a String in the Bundle, because the map holds only strings.
	 */
	private fun logFacebookEvent(eventTag: String, data: HashMap<String, String>) {
		val bundle = Bundle()
		for ((key, value) in data) {
			bundle.putString(key, value)
		}
		facebookEventLogger.logEvent(eventTag, bundle)
	}
	
	/**
	 * Fetches the FirebaseAnalytics instance on every event from the stored context rather than
	 * keeping it in a field.
	 */
	private fun logCrashlyticsEvent(eventTag: String, data: HashMap<String, String>) {
		val bundle = Bundle()
		for ((key, value) in data) {
			bundle.putString(key, value)
		}
		FirebaseAnalytics.getInstance(context).logEvent(eventTag, bundle)
	}
	
	
	/**
	 * Passed to MixpanelAPI.getInstance in setContext.
	 */
	private const val MIX_PANEL_TOKEN = "YOUR_MIXPANEL_TOKEN"
	
	
	/**
	 * Event names passed as eventTag to all three services.
	 */
	private const val LOG_EVENT_PLAYABLE_CONTENT_CLICKED = "playable_content_clicked"
	private const val LOG_EVENT_PLAYABLE_CONTENT_PLAYED = "playable_content_played"
	private const val LOG_EVENT_SEARCH = "search"
	private const val LOG_EVENT_LOGIN_COMPLETED = "login_completed"
	private const val LOG_EVENT_INITIATED_CHECKOUT = "initiated_checkout"
	private const val LOG_EVENT_PAYMENT_COMPLETE = "payment_complete"
	private const val LOG_EVENT_PURCHASED = "purchased"
	private const val LOG_EVENT_CHROMECAST = "chromecast_cast"
	private const val LOG_EVENT_TV_SHOW = "tv_show"
	private const val LOG_EVENT_ASSOCIATE = "associate"
	private const val LOG_EVENT_PASSCODE_REQUESTED = "passcode_requested"
	private const val LOG_EVENT_PASSCODE_REREQUESTED = "passcode_rerequested"
	private const val LOG_EVENT_CONTACT_SUPPORT = "contact_support"
	private const val LOG_EVENT_BUNDLE_ACTIVATED = "bundle_activated"
	private const val LOG_EVENT_BUNDLE_REACTIVATED = "bundle_reactivated"
	private const val LOG_EVENT_LOGOUT_COMPLETED = "logout_completed"
	
	/**
	 * Map keys shared across events; "phone_number" is also LoginMethod.Phone.data, so a phone
	 * login and a passcode event write the same key.
	 */
	private const val LOG_EVENT_ITEM_ID = "id"
	private const val LOG_EVENT_ITEM_NAME = "name"
	private const val LOG_EVENT_ITEM_USER_ID = "user_id"
	private const val LOG_EVENT_ITEM_UNIQUE_IDENTIFIER = "unique_identifier"
	private const val LOG_EVENT_ITEM_ENVIRONMENT = "environment"
	private const val LOG_EVENT_ITEM_QUERY = "query"
	private const val LOG_EVENT_ITEM_SKU = "sku"
	private const val LOG_EVENT_ITEM_LOGIN_METHOD = "login_method"
	private const val LOG_EVENT_ITEM_TIME_PLAYED = "time_played"
	private const val LOG_EVENT_ITEM_PHONE_NUMBER = "phone_number"
	private const val LOG_EVENT_ITEM_BUNDLE_ID = "bundle_id"
	private const val LOG_EVENT_ITEM_PLATFORM = "platform"
	private const val LOG_EVENT_ITEM_PAYMENT_JSON = "payment_json"
	private const val LOG_EVENT_ITEM_PAYMENT_SIGNATURE = "payment_signature"
}
