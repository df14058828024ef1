/*
 * Typed get and put wrapper over one SharedPreferences file, plus a server URL read from
 * preferences that falls back to a string resource. Every write goes through apply, which updates
 * memory at once and persists in the background without reporting failure.
 */
package ru.fenranor.lingo.common.clients

import android.content.Context
import android.content.SharedPreferences

import ru.fenranor.lingo.R

class PreferencesClient(private val context: Context, private val preferences: SharedPreferences) {

    val serverUrl: String
        get() = getString(SERVER_URL, context.getString(R.string.server_url))!!

    fun contains(key: String) = preferences.contains(key)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    fun getString(key: String, def: String?): String? = preferences.getString(key, def)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getInt(key: String, def: Int) = preferences.getInt(key, def)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, def: Long) = preferences.getLong(key, def)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getBoolean(key: String, def: Boolean) = preferences.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    companion object {
        const val SERVER_URL = "server_url"
    }
}
