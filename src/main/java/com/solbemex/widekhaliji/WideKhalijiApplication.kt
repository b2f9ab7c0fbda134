/*
 * Starts the app's process-wide singletons when the process is created: time zone data, crash and
 * analytics logging per build type, Batch push, billing, caches, REST, labels, Chromecast and an
 * incoming-SMS receiver. cacheInitialStates runs after Cache receives its context and before
 * RestService does, so the language and environment are cached by the time the REST service gets
 * its context. onTerminate removes the receiver and cast listener; attachBaseContext installs
 * MultiDex before onCreate runs.
 */
package com.solbemex.widekhaliji

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.provider.Telephony

import androidx.multidex.MultiDex

import com.batch.android.Batch
import com.batch.android.Config
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solbemex.widekhaliji.business.cache.Cache
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.network.ErrorHandler
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.business.payment.PaymentHandler
import com.solbemex.widekhaliji.chromecast.ChromecastHandler
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.util.Utils

import java.util.Locale

import net.danlew.android.joda.JodaTimeAndroid

class WideKhalijiApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        JodaTimeAndroid.init(this)

        // Debug builds turn Crashlytics collection off; every other build turns analytics logging
        // on instead.
        if (Utils.appIsInDebug()) {
            disableCrashlytics()
        } else {
            AnalyticsHandler.setIsLoggingEnabled(true)
        }

        initBatch()

        ErrorHandler.setContext(this)

        PaymentHandler.initializeBillingHelper(this)

        Cache.setContext(this)

        cacheInitialStates()

        RestService.setContext(this)

        LabelHandler.setContext(this)

        // Any exception from Chromecast setup is swallowed so startup continues without casting.
        try{
            ChromecastHandler.setContext(this)
        } catch (e: Exception){

        }

        AnalyticsHandler.setContext(this)

        // Telephony.Sms.Intents first exists at API 19 (KitKat), so older devices get no SMS
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            registerReceiver(SmsPinHandler, IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION))

    }

    private fun initBatch(){
        Batch.Push.setGCMSenderId("YOUR_GCM_SENDER_ID")
        // Non-development builds use the production Batch config, development builds the dev one;
        // the sender id is set before either.
        if (!Utils.appIsInDevelopment()){
            Batch.setConfig(Config("YOUR_BATCH_API_KEY"))
        }
        else{
            Batch.setConfig(Config("YOUR_BATCH_DEV_API_KEY"))
        }
    }

    private fun cacheInitialStates(){
        // An empty cached language falls back to the device locale's language code; only a match
        // with the Arabic value selects Arabic, so e.g. a French locale ends up English.
        var lang = CacheHandler.getLanguage()
        if (lang == ""){
            val locale = Locale.getDefault()
            lang = locale.language
        }
        if (lang == LabelHandler.Language.ARABIC.value)
            LabelHandler.setLanguage(LabelHandler.Language.ARABIC)
        else
            LabelHandler.setLanguage(LabelHandler.Language.ENGLISH)
        // The environment is cached from BuildConfig only when none is stored, so later launches
        // keep the stored value.
        if (CacheHandler.environment == "")
            CacheHandler.cacheEnvironment(BuildConfig.ENVIRONMENT)
    }

    private fun disableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
    }

    override fun onTerminate() {
        unregisterReceiver(SmsPinHandler)
        ChromecastHandler.removeCastStateListener()
        super.onTerminate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Running here, before onCreate, lets classes in secondary dex files load before any
        // startup code needs them.
        MultiDex.install(this)
    }

}
