package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoManageScreenActions
import app.syravio.LanbeRoManageUiState

/**
 * Lazy-list item content that shows the edit kids club registration CTA for data.
 */
private class DisplayDataItemLambda(
    private val data: LanbeRoManageUiState.Data,
    private val actions: LanbeRoManageScreenActions,
    private val titleProvider: (Int) -> String
) :  @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Ignores the receiver scope; every input comes from the constructor.
        ShowEditRalraTixRegistrationCta(
            uiState = data,
            screenActions = actions,
            translate = titleProvider
        )
    }
}
