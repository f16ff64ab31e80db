/*
 * Animates the list to the index stored in errorAtPosition, suspending until the scroll animation
 * finishes.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

private class ScrollToItemCoroutine(
    val listState: LazyListState,
    val uiState: RalraTixAddEditChildUiState
) {
    suspend operator fun invoke() {
        listState.animateScrollToItem(uiState.errorAtPosition)
    }
}
