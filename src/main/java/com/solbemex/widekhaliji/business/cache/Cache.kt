/*
 * Wraps one private SharedPreferences file behind typed get and put calls, with Gson turning
 * objects into JSON strings and back. setContext must run before anything else, because
 * preferences is lateinit and any earlier call throws UninitializedPropertyAccessException.
 */
package com.solbemex.widekhaliji.business.cache

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.solbemex.widekhaliji.WideKhalijiApplication

/**
 * Key-value store in the app's private SharedPreferences; objects are kept as Gson JSON. An absent
 * key reads as "", 0, false or null.
 */
object Cache {

    private const val PREFERENCES_NAME = "WideKhalijiCache"

    private val gson = Gson()
    private lateinit var preferences: SharedPreferences

    fun setContext(context: WideKhalijiApplication) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a get
     * right after sees the new value.
     */
    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String {
        return preferences.getString(key, "") ?: ""
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun putObject(key: String, value: Any) {
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * An absent key returns null without calling Gson. The caller casts the result to the class it
     * passed in, so a different class here gives a different object.
     */
    fun getObject(key: String, type: Class<*>): Any? {
        val json = preferences.getString(key, null) ?: return null
        return gson.fromJson(json, type)
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
