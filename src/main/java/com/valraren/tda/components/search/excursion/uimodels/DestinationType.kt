/*
 * Kinds of search destination; DetailUiModel parcels these by ordinal, so their order matters.
 */
package com.valraren.tda.components.search.excursion.uimodels

enum class DestinationType {
    CITY,
    VENUE,
    EXCURSION,
    CURRENT_LOCATION,
    HOLIDAY_DESTINATION_LOCATION,
    COUNTRY,
    CAMPAIGN,
    CATEGORY,
    TEXT,
    LANDING_PAGE
}
