/*
 * Puts string, string-array and typed-array resource lookups behind an interface, by resource id
 * or by string key. Callers such as AppSchemeConfig and PhoneCodeRepository can then read
 * resources without holding an Android Context themselves.
 */
package com.valraren.core.resources

import android.content.res.TypedArray
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import kotlin.Pair

interface StringProvider {
    fun getString(@StringRes id: Int): String
    fun getString(key: String): String
    fun getFormattedString(
        @StringRes id: Int,
        params: List<Pair<String, String>>
    ): String

    fun getStringWithParams(@StringRes id: Int, vararg params: Pair<String, String>): String
    fun getStringByKey(key: String, vararg params: Pair<String, String>): String
    fun getStringWithArgs(@StringRes id: Int, vararg args: Any): String
    fun getStringArray(@ArrayRes id: Int): Array<String>
    fun getTypedArray(@ArrayRes id: Int): TypedArray
}
