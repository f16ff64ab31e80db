/*
 * Reads the country resource arrays and combines them by index into CountryInfo entries.
 */
package com.valraren.tda.core.country

import android.content.res.TypedArray
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R

class CountryResourceProvider(private val stringProvider: StringProvider) {

    /**
     * Names and flags come from typed arrays of resource ids, and the name ids are then resolved
     * to strings. Codes and analytics names are plain string arrays.
     */
    fun getCountries(): List<CountryInfo> {
        val countryCodes = getCountryCodes()
        val countryNames = getResourceIds(stringProvider.getTypedArray(R.array.country_names)).map(stringProvider::getString)
        val analyticsCountryNames = stringProvider.getStringArray(R.array.analytics_country_names).toList()
        val countryFlags = getResourceIds(stringProvider.getTypedArray(R.array.country_flag_icons))

        // All four lists must line up index by index, so any difference in length throws rather
        // than pairing a code with another country's data.
        if (countryCodes.size != countryNames.size ||
            countryCodes.size != analyticsCountryNames.size ||
            countryCodes.size != countryFlags.size
        ) {
            throw IllegalArgumentException(
                "Country related array resources must have same sizes (country_spinner_items, analytics_country_spinner_items, country_spinner_codes and country_flag_icons)"
            )
        }

        return countryCodes.indices.map { index ->
            CountryInfo(
                code = countryCodes[index],
                text = countryNames[index],
                analyticsText = analyticsCountryNames[index],
                icon = countryFlags[index]
            )
        }
    }

    fun getCountryCodes(): List<String> {
        return stringProvider.getStringArray(R.array.country_codes).toList()
    }

    /**
     * Reads every id, using -1 for an entry that has none, then recycles the TypedArray, which
     * must not be used afterwards. An empty array gives the range 0..-1 and so an empty list.
     */
    private fun getResourceIds(array: TypedArray): List<Int> {
        val ids = (0..array.length() - 1).map {
            array.getResourceId(it, -1)
        }
        array.recycle()
        return ids
    }
}
