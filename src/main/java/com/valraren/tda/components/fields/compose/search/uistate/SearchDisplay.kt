package com.valraren.tda.components.fields.compose.search.uistate

/**
 * Which list the fields search screen shows for the current query: the initial items, the matches,
 * or the no-results message.
 */
enum class SearchDisplay {
    InitialResults,
    Results,
    NoResults,
}
