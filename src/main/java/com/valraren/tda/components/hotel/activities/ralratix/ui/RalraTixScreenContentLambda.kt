package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * The guardian screen's content for the given state, actions and stringProvider: the error screen
 * when there is an error, the form otherwise.
 */
@Composable
internal fun RalraTixScreenContentLambda(
    state: RalraTixAddEditGuardianUiState,
    screenActions: RalraTixAddEditGuardianScreenActions,
    stringProvider: (Int) -> String
) = RalraTixGuardianPhotoNameRegisterUiContent(state, screenActions, stringProvider)
