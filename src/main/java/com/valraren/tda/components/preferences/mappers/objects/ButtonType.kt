package com.valraren.tda.components.preferences.mappers.objects

/**
 * The look of a settings button, as the server names it; any other name is UNKNOWN.
 */
enum class ButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    UNKNOWN
}
