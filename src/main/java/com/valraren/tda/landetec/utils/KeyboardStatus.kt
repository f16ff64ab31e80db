package com.valraren.tda.landetec.utils

/**
 * The keyboard states KeyboardStatusSource emits: true while the soft keyboard is open, false
 * while it is closed, so a subscriber can bind them straight to an enabled flag.
 */
object KeyboardStatus {
    const val OPEN = true
    const val CLOSED = false
}
