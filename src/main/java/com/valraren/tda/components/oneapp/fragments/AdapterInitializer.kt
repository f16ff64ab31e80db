/*
 * Hands the recycler setup the fragment's adapter, first submitting the view model's language
 * items so the list shows them.
 */
package com.valraren.tda.components.oneapp.fragments

import com.valraren.tda.components.oneapp.adapters.CountryMenuAdapter

internal class AdapterInitializer(
    private val fragment: OneAppLanguageMenuFragment
) : () -> CountryMenuAdapter {
    override operator fun invoke(): CountryMenuAdapter {
        return fragment.adapter.apply {
            submitList(fragment.viewModel.languageItems)
        }
    }
}
