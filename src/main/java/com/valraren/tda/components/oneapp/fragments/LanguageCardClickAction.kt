/*
 * Click handler for the language card that forwards to the view model's language change.
 */
package com.valraren.tda.components.oneapp.fragments

internal class LanguageCardClickAction(val fragment: OneAppOnboardingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onChangeLanguage()
    }
}
