/*
 * Empty action, used as the retry when a network error supplies none.
 */
package com.valraren.tda.components.account.accountdetails.fragments

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
