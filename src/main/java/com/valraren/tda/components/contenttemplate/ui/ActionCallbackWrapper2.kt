/*
 * Wraps a no-argument lambda so that calling the wrapper runs it.
 */
package com.valraren.tda.components.contenttemplate.ui

private class ActionCallbackWrapper2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
