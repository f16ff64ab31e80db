package com.valraren.tda.components.account.fragments

/**
 * The screen state was reset to its initial state: the profile is loaded again.
 */
internal class OnProfileStateRetry(private val fragment: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadUserDetails()
    }
}
