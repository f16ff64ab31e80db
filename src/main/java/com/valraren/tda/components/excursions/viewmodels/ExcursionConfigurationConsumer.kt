/*
 * Serves as the callback for ExcursionConfigurationViewModel's Rx chains, with caseIndex choosing
 * the role. Index 0 is the success side effect, 1 the subscribe hook, and 2 and 3 the success and
 * error of fetchConfiguration. Index 5 handles each emission of the selection stream, and any
 * other index, including 6, shows a generic error. Each role writes the view model's currency,
 * configurationModel or uiState.
 */
package com.valraren.tda.components.excursions.viewmodels

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigurationUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import app.error2.DataError
import functions.ActionConsumer

class ExcursionConfigurationConsumer(
    val viewModel: ExcursionConfigurationViewModel,
    val caseIndex: Int,
) : ActionConsumer<Any> {

    override fun accept(input: Any?) {
        when (caseIndex) {
            0 -> {
                with(viewModel) {
                    val meltemexConfigModel = input as MeltemexConfigModel
                    // This runs in doOnSuccess, before the ActionHandler map, so currency is
                    // already set when the UI model is built.
                    currency = currencyMapper.mapCurrencyFromEntity(meltemexConfigModel.experienceDetails.currency)
                }
            }

            1 -> {
                viewModel.showLoading(true)
            }

            2 -> {
                with(viewModel) {
                    val response = input as ExcursionConfigurationUIModel
                    configurationModel.value = response
                    // Loading is hidden first, so the last value posted is the content state or
                    // the error, never the loading state.
                    showLoading(false)
                    if (response.errorState == null) {
                        uiState.value =
                            UiState.ContentUiState
                    } else {
                        showError(response.errorState)
                    }
                }
            }

            3 -> {
                viewModel.showLoading(false)
                // The Throwable is ignored, so every failure of the request shows the same generic
                // status error.
                viewModel.showError(
                    ErrorState.StatusError(
                        R.string.core_error_unknown_excursion_search_subtitle
                    )
                )
            }

            4 -> {
                (input as DataError).messagesErrorId.takeUnless { input.reported.getAndSet(true) }?.let {
                    viewModel.uiState.value = UiState.ErrorUiState(ErrorState.DefaultError(it))
                }
            }

            5 -> {
                with(viewModel) {
                    val destination = (input as MeltemexConfigurationCurrentSelectionEntity).selectedIsoDate
                    // This is true only when an earlier selection was stored and differs from the
                    // new one. With currencyCode null and a new value "A", it is false. With "A"
                    // stored and "B" arriving, it is true.
                    val newCurrencySelected = currencyCode.isNullOrBlank().not() && currencyCode != destination
                    // fetchConfiguration overwrites currencyCode with the new value, so the next
                    // emission is compared against it.
                    fetchConfiguration(destination, newCurrencySelected)
                }
            }

            else -> {
                // Reached by index 6, the error callback of the selection stream in init, and by
                // any other index. The input is ignored.
                viewModel.showError(
                    ErrorState.StatusError(
                        R.string.core_error_unknown_excursion_search_subtitle
                    )
                )
            }
        }
    }
}
