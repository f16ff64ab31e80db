/*
 * Wraps a callback so that invoking the wrapper runs it directly.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

internal class ActionWrapper(
    val onClick: () -> Unit
) {
    operator fun invoke() {
        onClick()
    }
}
