package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.syravio.LanbeRoListUiState
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoListScreenActions

/**
 * Captures the list screen's state, actions and text provider so the content can be drawn just by
 * invoking this object.
 */
internal class ScreenContentRecomposer(
    private val state: LanbeRoListUiState,
    private val screenActions: LanbeRoListScreenActions,
    private val textProvider: (Int) -> String,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, _changed: Int) {
        // Arguments are passed through unchanged.
        lanbeRoListContent(
            state = state,
            screenActions = screenActions,
            textProvider = textProvider,
            composer = composer,
        )
    }
}
