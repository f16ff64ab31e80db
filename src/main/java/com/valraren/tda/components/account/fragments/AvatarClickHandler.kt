package com.valraren.tda.components.account.fragments

/**
 * A tap on the avatar asks the view model for the photo source options.
 */
internal class AvatarClickHandler(private val fragment: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAvatarClicked()
    }
}
