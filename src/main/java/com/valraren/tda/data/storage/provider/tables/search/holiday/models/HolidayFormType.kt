/*
 * Kinds of holiday search form, plus ERROR as a fallback.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

enum class HolidayFormType {
    SEARCH,
    INTERSTITIAL,
    EDIT_SEARCH,
    ERROR;

    companion object {
        /**
         * The match is exact and case-sensitive, so "search" or null returns ERROR.
         */
        fun fromString(value: String?): HolidayFormType {
            values().forEach {
                if (it.name == value) {
                    return it
                }
            }
            return ERROR
        }
    }
}
