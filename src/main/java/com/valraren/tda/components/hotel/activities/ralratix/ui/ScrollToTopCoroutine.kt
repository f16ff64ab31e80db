/*
 * Animates the list back to its first item, but only while the UI state shows the banner.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

private class ScrollToTopCoroutine(
    val uiState: RalraTixAddEditChildUiState,
    val listState: LazyListState
) {
    suspend operator fun invoke() {
        // When showBanner is false, this returns at once.
        if (uiState.showBanner) {
            listState.animateScrollToItem(0)
        }
    }
}
