/*
 * Holds a private action object whose invoke does nothing at all.
 */
package com.valraren.tda.components.transfer.mapper

private object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
