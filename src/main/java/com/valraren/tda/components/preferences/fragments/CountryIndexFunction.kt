/*
 * Returns the index of the first country in the view model's list with the given code, or -1 when
 * none matches.
 */
package com.valraren.tda.components.preferences.fragments

import androidx.arch.core.util.Function

class CountryIndexFunction(
    @JvmField val viewModel: PreferencesViewModel,
) : Function<String?, Int> {
    override fun apply(input: String?): Int =
        viewModel.countryResourcesProvider.getCountries()
            .indexOfFirst { it.code == input }
}
