/*
 * Function object whose every invocation forwards to the wrapped retry callback.
 */
package com.valraren.tda.components.alrania.fragments.details

internal class ErrorRetryAction(val onRetry: () -> Unit) : () -> Unit {
    override fun invoke() = onRetry()
}
