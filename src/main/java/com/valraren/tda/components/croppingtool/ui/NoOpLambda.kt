/*
 * A single shared Function0 whose invoke does nothing, usable as a placeholder.
 */
package com.valraren.tda.components.croppingtool.ui

internal object NoOpLambda : Function0<Unit> {
    override fun invoke() {
    }
}
