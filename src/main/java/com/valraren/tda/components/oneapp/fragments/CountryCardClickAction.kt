/*
 * Click handler for the country card that forwards to the view model's country change.
 */
package com.valraren.tda.components.oneapp.fragments

internal class CountryCardClickAction(val fragment: OneAppOnboardingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onChangeCountry()
    }
}
