package com.valraren.tda.components.search.results.list.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.date.DateUtils

class DashTextFormatter(
    internal val stringProvider: StringProvider,
    private val dateUtils: DateUtils
) {

    /** The date helper the tile info line is formatted with. */
    internal val dateHelper: DateUtils get() = dateUtils

    /**
     * Stands in for a missing value in the tile info line.
     */
    fun placeholder(): String = getDashText()

    /**
     * Method to get the dash
     */
    fun getDashText(): String {
        // Reads the dash string resource on every call. Nothing is cached.
        return stringProvider.getString(R.string.dash)
    }
}
