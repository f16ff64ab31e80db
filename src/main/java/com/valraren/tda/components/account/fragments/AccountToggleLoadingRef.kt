/*
 * Forwards a loading flag to the edit-profile fragment's toggleLoading, as a (Boolean) -> Unit
 * callback.
 */
package com.valraren.tda.components.account.fragments

private class AccountToggleLoadingRef(
    private val fragment: EditProfileFragment): (Boolean) -> Unit {
        override fun invoke(booleanValue: Boolean): Unit = fragment.toggleLoading(booleanValue)
}
