/*
 * Wraps a lambda as a named function object, used for error-state retries.
 */
package com.valraren.tda.components.appinformation.viewmodel

class RetryAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
