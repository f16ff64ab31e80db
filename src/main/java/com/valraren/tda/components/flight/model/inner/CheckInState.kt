/*
 * Lists the three check-in states: display, loading and error.
 */
package com.valraren.tda.components.flight.model.inner

enum class CheckInState {
    DISPLAY, LOADING, ERROR;

    companion object
}
