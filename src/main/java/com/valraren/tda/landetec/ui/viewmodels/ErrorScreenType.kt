package com.valraren.tda.landetec.ui.viewmodels

/**
 * How an error is shown: over the whole screen, or as a snackbar above the current content.
 */
enum class ErrorScreenType {
    SCREEN,
    SNACK_BAR
}
