package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * Renders the guardian field input component.
 *
 * @param modifier Modifier for customizing the layout appearance
 * @param stringResolver Function to resolve string resource IDs to strings
 * @param onErrorState State that is set to true by the field's error callback
 * @param uiState Current UI state containing guardian field data
 * @returns A composable function for LazyListScope that renders the guardian field
 */
internal fun GuardianFieldItem(
    modifier: Modifier,
    stringResolver: (Int) -> String,
    onErrorState: MutableState<Boolean>,
    uiState: RalraTixAddEditGuardianUiState
): @Composable LazyItemScope.() -> Unit = {
    val onError = remember(onErrorState) { { onErrorState.value = true } }
    GuardianField(
        modifier = modifier,
        stringResourceCallback = stringResolver,
        onError = onError,
        uiState = uiState
    )
}
