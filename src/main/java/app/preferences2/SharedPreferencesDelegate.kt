/*
 * Adapts any SharedPreferences into AppSharedPreferences by forwarding each call unchanged to the
 * wrapped instance. Reads, writes and listeners therefore all act on the same underlying store.
 */
package app.preferences2

import android.content.SharedPreferences

class SharedPreferencesDelegate(private val delegate: android.content.SharedPreferences) :
    AppSharedPreferences {

    override fun contains(key: String?): Boolean {
        return delegate.contains(key)
    }

    override fun edit(): SharedPreferences.Editor {
        // The editor belongs to the wrapped instance, so committed changes can be seen through
        // both this wrapper and the original object.
        return delegate.edit()
    }

    override fun getAll(): Map<String, *> {
        return delegate.all
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return delegate.getBoolean(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return delegate.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return delegate.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return delegate.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return delegate.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return delegate.getStringSet(key, defValues)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // The listener is registered on the wrapped instance, so callbacks receive that instance
        // as their preferences argument, not this wrapper.
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
