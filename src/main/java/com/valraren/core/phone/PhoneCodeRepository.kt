/*
 * Serves a map from ISO code to phone code, parsed once from a string-array resource.
 */
package com.valraren.core.phone

import com.valraren.core.R
import com.valraren.core.resources.StringProvider
import app.locale4.LocaleManager

class PhoneCodeRepository(
    private val stringProvider: StringProvider,
    @Suppress("unused", "UnusedPrivateMember")
    localeManager: LocaleManager,
) : PhoneCodeSource {
    // Each entry is "<iso code> <phone code>"
    override val phoneCodes: Map<String, String> by lazy {
        stringProvider.getStringArray(R.array.country_iso_codes_to_phone_code)
            .associate {
                // An entry with no space throws, parts after the second are dropped, and a
                // repeated ISO code keeps its last value.
                val (k, v) = it.split(" ")
                k to v
            }
    }
}
