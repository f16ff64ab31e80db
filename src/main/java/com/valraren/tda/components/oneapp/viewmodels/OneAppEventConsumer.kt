/*
 * Consumer that writes relayed values into OneAppViewModel's live data and saved state, with kind
 * deciding how each value is cast and applied.
 */
package com.valraren.tda.components.oneapp.viewmodels

import io.reactivex.functions.Consumer
import java.util.Locale

internal class OneAppEventConsumer(
    private val viewModel: OneAppViewModel,
    private val kind: Int,
) : Consumer<Any> {
    // kind 0 receives the country details triple, any other kind a selected locale
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The triple must hold a String name, a String language label and a Boolean flag;
                // any other types fail the casts.
                val (countryName, language, isLanguageEnabled) = value as Triple<*, *, *>
                viewModel.countryAndLanguage.value = Pair(countryName as String, isLanguageEnabled as Boolean)
                viewModel.languageName.value = language as String
            }

            else -> {
                // Saving the locale makes it the selection that applySelection, persistLocale and
                // tracking read later.
                value as Locale
                viewModel.savedStateHandle[SELECTED_LANGUAGE] = value
                viewModel.languageName.value = viewModel.languageLabel(value)
            }
        }
    }
}
