package com.valraren.tda.components.search.results.list.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.date.DateUtils

class DashTextFormatter(
    internal val stringProvider: StringProvider,
    private val dateUtils: DateUtils
) {

    /**
     * Method to get the dash
     */
    fun getDashText(): String {
        // Reads the dash string resource on every call. Nothing is cached.
        return stringProvider.getString(R.string.dash)
    }
}
