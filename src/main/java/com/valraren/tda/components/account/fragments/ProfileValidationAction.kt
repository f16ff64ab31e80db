/*
 * Save trigger for the edit-profile screen. It hands ValidationRunner.runIfAllValid the personal
 * details, address and phone number views, together with ProfileSaveAction and
 * ApplyScrollBehaviorAction.
 */
package com.valraren.tda.components.account.fragments

import app.validation.ValidationRunner

internal class ProfileValidationAction(
    private val  fragment: EditProfileFragment
): () -> Unit {

    override fun invoke(): Unit = with(fragment) {
        // Both actions get the fragment, and the save action also gets the binding that holds the
        // three validated views.
        binding.let { binding ->
            ValidationRunner.runIfAllValid(
                ProfileSaveAction(this, binding),
                ApplyScrollBehaviorAction(fragment),
                    binding.personalDetailsView,
                    binding.addressView,
                    binding.phoneNumberView
                )
            }
    }
}
