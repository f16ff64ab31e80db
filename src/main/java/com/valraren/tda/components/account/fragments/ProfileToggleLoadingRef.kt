/*
 * Forwards a loading flag to the account info fragment's toggleLoading, as a (Boolean) -> Unit
 * callback.
 */
package com.valraren.tda.components.account.fragments

internal class ProfileToggleLoadingRef(
    private val fragment: AccountInfoFragment): (Boolean) -> Unit {
   override fun invoke(isLoading: Boolean) = fragment.toggleLoading(isLoading)
}
