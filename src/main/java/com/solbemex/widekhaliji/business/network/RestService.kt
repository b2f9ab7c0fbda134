package com.solbemex.widekhaliji.business.network

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.WideKhalijiApplication
import com.solbemex.widekhaliji.business.cache.CacheHandler

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the RestAPI for the cached environment. The base URL comes from the string resources, and
 * the headers are read again for every request, so a token or language cached after the build is
 * still sent.
 */
object RestService {

    const val DEVICE_NAME = "Device-Name"
    const val DEVICE_UID = "Device-Uid"
    const val X_SPREE_TOKEN = "X-Spree-Token"
    private const val ACCEPT_LANGUAGE = "Accept-Language"

    /**
     * Set by setContext; using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var context: WideKhalijiApplication

    lateinit var api: RestAPI
        private set

    /**
     * Ends with "/", so callers can append a path such as "v1/play" directly.
     */
    lateinit var baseUrl: String
        private set

    private val mainThreadHandler = Handler(Looper.getMainLooper())

    private val headersInterceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder()
            .header(DEVICE_NAME, Build.MODEL)
            .header(DEVICE_UID, Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            .header(X_SPREE_TOKEN, CacheHandler.getToken())
            .header(ACCEPT_LANGUAGE, CacheHandler.getLanguage())
            .build())
    }

    /**
     * Must run after the environment is cached, since the service is built here.
     */
    fun setContext(context: WideKhalijiApplication) {
        this.context = context
        recreateService()
    }

    /**
     * Cache first, since recreateService reads the environment back from the cache.
     */
    fun setEnvironmentToStaging() {
        CacheHandler.cacheEnvironment(Environment.STAGING.value)
        recreateService()
    }

    fun setEnvironmentToProduction() {
        CacheHandler.cacheEnvironment(Environment.PRODUCTION.value)
        recreateService()
    }

    /**
     * Swaps api; a RestAPI reference taken earlier still uses the previous base URL.
     */
    fun recreateService() {
        // Any cached value other than "Staging" selects production.
        baseUrl = if (CacheHandler.environment == Environment.STAGING.value)
            context.getString(R.string.base_url_staging)
        else
            context.getString(R.string.base_url_production)

        // OkHttp runs these in order on the request and in reverse on the response, so
        // ErrorHandler sees the request with headers added.
        val client = OkHttpClient.Builder()
            .addInterceptor(headersInterceptor)
            .addInterceptor(ErrorHandler)
            .build()

        // Callbacks are posted to the main looper, as many of them touch views.
        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .callbackExecutor { mainThreadHandler.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RestAPI::class.java)
    }

    /**
     * value is the string cached and compared in recreateService.
     */
    enum class Environment(val value: String) {
        PRODUCTION("Production"),
        STAGING("Staging")
    }
}
