package com.valraren.tda.components.fields.compose.search.uistate

/**
 * How many items the fields search screen lets the user pick. Parcelled by constant name, so
 * renaming a constant breaks restoring saved state.
 */
enum class SearchConfig {
    SINGLE_SELECT,
    MULTI_SELECT,
}
