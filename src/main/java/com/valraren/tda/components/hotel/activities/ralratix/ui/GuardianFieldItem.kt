package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * Renders the guardian photo item.
 *
 * @param modifier Modifier for customizing the layout appearance
 * @param stringResolver Function to resolve string resource IDs to strings
 * @param onErrorState State that is set to true when the photo is tapped (it opens the cropping
 * dialog)
 * @param uiState Current UI state containing guardian field data
 * @returns A composable function for LazyListScope that renders the guardian photo
 */
internal fun GuardianFieldItem(
    modifier: Modifier,
    stringResolver: (Int) -> String,
    onErrorState: MutableState<Boolean>,
    uiState: RalraTixAddEditGuardianUiState
): @Composable LazyItemScope.() -> Unit = {
    val onError = remember(onErrorState) { { onErrorState.value = true } }
    PhotoDetails(
        modifier = modifier,
        translate = stringResolver,
        onClick = onError,
        state = uiState
    )
}
