/*
 * Adapts a plain callback into a Function0 that runs it on each invoke.
 */
package com.valraren.tda.components.croppingtool.ui

internal class ForwardingAction(
    private val callback: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
