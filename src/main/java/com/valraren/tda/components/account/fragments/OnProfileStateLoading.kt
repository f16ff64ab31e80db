package com.valraren.tda.components.account.fragments

/**
 * Shows or hides the edit-profile loader; showing it also hides the banner and the empty state.
 */
internal class OnProfileStateLoading(private val fragment: EditProfileFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.toggleLoading(isLoading)
    }
}
