/*
 * Holds the app-wide label list fetched from the REST API and resolves keys to display strings. It
 * also manages the chosen language. It caches the language code and installs a
 * ViewPump/Calligraphy default font for that language. The layout direction is later derived from
 * the cached code. Lookups return empty strings until a fetch has succeeded.
 */
package com.solbemex.widekhaliji.labels

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.WideKhalijiApplication
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.models.responses.Label
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.util.Utils
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

object LabelHandler {

    /**
     * Empty until the first successful fetch, then replaced as a whole by each later successful
     * fetch.
     */
    var labels: ArrayList<Label> = ArrayList()
    private var context: WideKhalijiApplication? = null

    fun setContext(context: WideKhalijiApplication) {
        this.context = context
    }

    /**
     * fetchCompleted runs after a success, an HTTP error or a network failure, so the caller
     * always gets to continue. After an error, the previous labels stay in place.
     */
    fun fetchLabels(fetchCompleted: () -> Unit) {
        RestService.api.getLabels(1).enqueue(object : Callback<RestAPI.LabelsResponse> {
            override fun onResponse(call: Call<RestAPI.LabelsResponse>, response: Response<RestAPI.LabelsResponse>) {
                if (response.isSuccessful) {
                    labels = response.body()?.labels as ArrayList<Label>
                }
                fetchCompleted()
            }

            override fun onFailure(call: Call<RestAPI.LabelsResponse>, t: Throwable) {
                fetchCompleted()
            }

        })
    }

    /**
     * Takes effect only for views inflated afterwards, since the font is applied when views are
     * inflated.
     */
    fun setLanguage(language: Language) {
        setFont(language)
        CacheHandler.cacheLanguage(language.value)
    }

    fun changeLanguage(activity: Activity, language: Language) {
        setFont(language)
        CacheHandler.cacheLanguage(language.value)
        // A restart re-inflates every screen, so the new font and layout direction reach views
        // that already exist.
        Utils.restartApp(activity)
    }

    /**
     * Updates the shared resources configuration in place with the direction for the cached
     * language code.
     */
    fun setGlobalLayoutDirection(context: Context) {
        val resources = context.resources
        val config = resources.configuration
        config.setLayoutDirection(Locale(CacheHandler.getLanguage()))
        context.createConfigurationContext(config)
    }

    /**
     * A linear scan where the last matching label wins: for labels [a→"x", a→"y"], the key "a"
     * gives "y", and an unknown key gives "".
     */
    fun getLabelForKey(key: String): String {
        var labelValue = ""
        for (label: Label in labels) {
            if (label.key == key)
                labelValue = label.value
        }

        return labelValue
    }

    /**
     * ViewPump.init replaces the global inflation setup, so only one default font is active at a
     * time.
     */
    private fun setFont(language: Language) {
        when (language) {
            Language.ARABIC -> {
                ViewPump.init(ViewPump.builder()
                        .addInterceptor(CalligraphyInterceptor(
                                CalligraphyConfig.Builder()
                                        .setDefaultFontPath("fonts/NotoKufiArabic-Regular.ttf")
                                        .setFontAttrId(R.attr.fontPath)
                                        .build()))
                        .build())
            }
            Language.ENGLISH -> {
                ViewPump.init(ViewPump.builder()
                        .addInterceptor(CalligraphyInterceptor(
                                CalligraphyConfig.Builder()
                                        .setDefaultFontPath("fonts/NotoSans-Regular.ttf")
                                        .setFontAttrId(R.attr.fontPath)
                                        .build()))
                        .build())
            }
        }
    }

    /**
     * value is the code that is cached and later compared in isArabic.
     */
    enum class Language(val value: String) {
        ARABIC("ar"),
        ENGLISH("en")
    }

    fun isArabic(): Boolean {
        // Any cached code other than "ar", including none, counts as not Arabic.
        return CacheHandler.getLanguage() == Language.ARABIC.value
    }

    /**
     * Each activity needs this call, since it only sets the direction on this activity's decor
     * view: RTL for Arabic, LTR otherwise.
     */
    fun setupLayoutDirection(activity: Activity) {
        val window: Window = activity.window

        val decorView: View = window.decorView
        decorView.layoutDirection = if (isArabic()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

    }
}
