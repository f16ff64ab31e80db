/*
 * Lets Bundle entries be read and written through Kotlin property delegation, with one sealed
 * subclass per stored type. Each delegate keeps its Bundle key and calls the matching typed get
 * and put methods, so the delegated property's own name is never used.
 */
package com.valraren.tda.components.utils

import android.os.Bundle
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

sealed class BundleProperty<T>(protected val key: String) : ReadWriteProperty<Bundle, T> {

    class StringBundleProperty(key: String) : BundleProperty<String>(key) {
        private val defaultValue = ""
        override fun getValue(thisRef: Bundle, property: KProperty<*>): String {
            // getString returns defaultValue when the key is missing or mapped to null.
            return thisRef.getString(key, defaultValue)
        }

        override fun setValue(thisRef: Bundle, property: KProperty<*>, value: String) {
            thisRef.putString(key, value)
        }
    }

    /**
     * The key is fixed, so every instance reads and writes the same ITEM_TYPE entry, and a missing
     * entry reads as 0.
     */
    class IntBundleProperty : BundleProperty<Int>("ITEM_TYPE") {
        private val defaultValue = 0
        override fun getValue(thisRef: Bundle, property: KProperty<*>): Int {
            return thisRef.getInt(key, defaultValue)
        }

        override fun setValue(thisRef: Bundle, property: KProperty<*>, value: Int) {
            thisRef.putInt(key, value)
        }
    }

    class ParcelableBundleProperty<T : Parcelable>(key: String) : BundleProperty<T?>(key) {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Bundle, property: KProperty<*>): T? {
            val parcelable = thisRef.getParcelable<Parcelable>(key)
            return parcelable as? T
        }

        override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T?) {
            thisRef.putParcelable(key, value)
        }
    }
}
