/*
 * Three states a merchandising screen can be in: loading, loaded with a list of cards, or failed
 * with the throwable that caused it.
 */
package com.valraren.tda.components.search.merchandising.viewmodels

import com.valraren.tda.components.search.merchandising.models.ZendeRaMerchandisingUiCard

sealed class ZendeRaMerchandisingUiState {
    object LoadingState: ZendeRaMerchandisingUiState()

    data class Loaded(
        val cards: List<ZendeRaMerchandisingUiCard>
    ): ZendeRaMerchandisingUiState()

    data class Error(
        val cause: Throwable
    ): ZendeRaMerchandisingUiState()
}
