/*
 * A function object that does nothing when invoked, for callbacks that need no action.
 */
package com.valraren.tda.components.preferences.fragments

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
