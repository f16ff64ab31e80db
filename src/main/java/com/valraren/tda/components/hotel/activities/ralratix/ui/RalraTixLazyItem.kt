/*
 * Renders BannerAndHeader from an add/edit child UI state, its screen actions and a label
 * formatter, as an item inside a lazy list.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

internal class RalraTixLazyItem(
    val modifier: Modifier,
    val uiState: RalraTixAddEditChildUiState,
    val screenActions: RalraTixAddEditChildScreenActions,
    val labelFormatter: (Int) -> String
) {
    /**
     * As a member extension on LazyItemScope, this can be invoked only where both this object and
     * a LazyItemScope are receivers, such as inside an item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() = BannerAndHeader(
        modifier = modifier,
        state = uiState,
        screenActions = screenActions,
        translate = labelFormatter
    )
}
