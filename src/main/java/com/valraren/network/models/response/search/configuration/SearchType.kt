package com.valraren.network.models.response.search.configuration

/**
 * Which search a configuration entry is for.
 */
enum class SearchType {
    HOLIDAYS,
    FLIGHTS,
}
