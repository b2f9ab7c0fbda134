/*
 * Stores the environment, the language, the login session and a pending payment in the key-value
 * store behind Cache, with a typed save and a matching read for each entry. clearCache removes
 * only the token, the user id and the two login entries. A payment request is saved first.
 * Recording a successful status for it later discards the request.
 */
package com.solbemex.widekhaliji.business.cache

import com.solbemex.widekhaliji.AnalyticsHandler.LoginMethod
import com.solbemex.widekhaliji.business.network.RestAPI.PaymentRequest

object CacheHandler {

    private val ENVIRONMENT_KEY = "ENVIRONMENT_KEY"
    private val LANGUAGE_KEY = "LANGUAGE_KEY"

    private val TOKEN_KEY = "TOKEN_KEY"
    private val USER_ID_KEY = "USER_ID_KEY"

    private val LOGIN_METHOD_KEY = "LOGIN_METHOD_KEY"
    private val LOGIN_DATA_KEY = "LOGIN_DATA_KEY"

    private val PAYMENT_REQUEST_KEY = "PAYMENT_REQUEST_KEY"
    private val PAYMENT_REQUEST_STATUS_KEY = "PAYMENT_REQUEST_STATUS_KEY"

    fun cacheEnvironment(environment: String) {
        Cache.putString(ENVIRONMENT_KEY, environment)
    }

    val environment: String get() {
        return Cache.getString(ENVIRONMENT_KEY)
    }

    fun cacheLanguage(language: String) {
        Cache.putString(LANGUAGE_KEY, language)
    }

    fun cacheLoginMethod(loginMethod: LoginMethod) {
        Cache.putObject(LOGIN_METHOD_KEY, loginMethod)
    }

    val loginMethod: LoginMethod get() {
        // The non-null cast throws unless a LoginMethod was cached under this key.
        return Cache.getObject(LOGIN_METHOD_KEY, LoginMethod::class.java) as LoginMethod
    }

    fun cacheLoginData(loginData: String) {
        Cache.putString(LOGIN_DATA_KEY, loginData)
    }

    fun getLoginData(): String {
        return Cache.getString(LOGIN_DATA_KEY)
    }

    fun getLanguage(): String {
        return Cache.getString(LANGUAGE_KEY)
    }

    fun cacheToken(token: String) {
        Cache.putString(TOKEN_KEY, token)
    }

    fun getToken(): String {
        return Cache.getString(TOKEN_KEY)
    }

    fun cacheUserId(userId: Int) {
        Cache.putInt(USER_ID_KEY, userId)
    }

    fun getUserId(): Int {
        return Cache.getInt(USER_ID_KEY)
    }

    /**
     * Environment, language and both payment entries are kept, so they outlast this call.
     */
    fun clearCache() {
        Cache.remove(TOKEN_KEY)
        Cache.remove(USER_ID_KEY)
        Cache.remove(LOGIN_METHOD_KEY)
        Cache.remove(LOGIN_DATA_KEY)
    }

    fun cachePaymentRequestStatus(isSuccessful: Boolean) {
        Cache.putBoolean(PAYMENT_REQUEST_STATUS_KEY, isSuccessful)
        // Only success drops the stored request. After a failure, getPaymentRequest still returns
        // the earlier one.
        if (isSuccessful) {
            Cache.remove(PAYMENT_REQUEST_KEY)
        }
    }

    fun paymentRequestSuccessful(): Boolean {
        return Cache.getBoolean(PAYMENT_REQUEST_STATUS_KEY)
    }

    fun cachePaymentRequest(paymentRequest: PaymentRequest) {
        Cache.putObject(PAYMENT_REQUEST_KEY, paymentRequest)
    }

    fun getPaymentRequest(): PaymentRequest {
        // The cast throws once a successful status has removed this entry, or if nothing was
        // cached.
        return Cache.getObject(PAYMENT_REQUEST_KEY, PaymentRequest::class.java) as PaymentRequest
    }

}
