/*
 * Wraps one private SharedPreferences file behind a singleton. getInstance opens the file the
 * first time it is given a context, and every put, get and remove after that uses it. Any of those
 * calls made before the first getInstance(context) throws, since prefs is lateinit.
 */
package com.game.mail.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key/value settings (ACCOUNT_KEY, REAL_ACCOUNT_KEY, POLICY, SPLASH_TIME, ...), one
 * SharedPreferences file. getInstance(context) is called once by App; later callers reach the
 * same store without a context. Writes apply in the background unless commit is true.
 */
object PreferenceStore {

    private lateinit var prefs: SharedPreferences

    fun getInstance(context: Context? = null): PreferenceStore {
        // Later contexts are ignored once the file is open. The application context is used so
        // that no activity is held.
        if (context != null && !::prefs.isInitialized) {
            prefs = context.applicationContext.getSharedPreferences("mail_preferences", Context.MODE_PRIVATE)
        }
        return this
    }

    fun put(key: String, value: Any?, commit: Boolean = false) {
        val editor = prefs.edit()
        // A null value removes the key. Types not listed are stored as their toString text, so
        // they can only be read back with getString.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // commit writes to disk before returning and reports the result. apply returns at once and
        // writes later.
        if (commit) editor.commit() else editor.apply()
    }

    /**
     * The default is returned both for a missing key and when getString hands back null.
     */
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun remove(key: String, commit: Boolean = false) {
        val editor = prefs.edit().remove(key)
        if (commit) editor.commit() else editor.apply()
    }
}
