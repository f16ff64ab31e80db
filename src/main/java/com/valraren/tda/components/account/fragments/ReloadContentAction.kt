/*
 * No-argument callback that asks the edit-profile view model to load the user details again.
 */
package com.valraren.tda.components.account.fragments

internal class ReloadContentAction(private val profileFragment: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        profileFragment.viewModel.loadUserDetails()
    }
}
