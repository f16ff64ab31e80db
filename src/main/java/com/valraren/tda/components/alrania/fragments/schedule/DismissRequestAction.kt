/*
 * Function object that forwards each invocation to the wrapped dismiss callback.
 */
package com.valraren.tda.components.alrania.fragments.schedule

internal class DismissRequestAction(val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() = onDismiss()
}
