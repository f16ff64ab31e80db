package com.valraren.tda.components.account.fragments

/**
 * Content of the edit-profile screen is ready: the loader goes away and the form is shown.
 */
internal class OnProfileStateSuccess(private val fragment: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.toggleLoading(false)
        fragment.setContentVisible(true)
    }
}
