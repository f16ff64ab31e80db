package com.valraren.tda.components.search.excursion.mappers

/**
 * The group types of an excursion autocomplete response. AutocompleteMapperImpl matches the
 * response's type string against these names, ignoring case, and maps each to a DestinationType.
 */
enum class AutocompleteType {
    COUNTRIES,
    CITIES,
    VENUES,
    EXCURSIONS
}
