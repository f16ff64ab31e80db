/*
 * A shared callback that takes no arguments and does nothing.
 */
package com.valraren.tda.components.boardingpass.fragments

internal object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
