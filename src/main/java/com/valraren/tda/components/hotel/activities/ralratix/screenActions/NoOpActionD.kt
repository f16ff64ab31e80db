/*
 * Singleton () -> Unit whose invoke performs no work, returning Unit.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object NoOpActionD : () -> Unit {
    override fun invoke() = Unit
}
