/*
 * Builds the consent section of the guardian-child registration list. It shows the consent info
 * and, when the user deregisters, asks the caller through onEvent to open a confirmation dialog
 * built from resolved strings. The dialog state carries a confirm callback that calls
 * deleteConsent, so this item never deletes consent itself.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState

/**
 * The deregister handler is remembered and rebuilt only when onEvent, stringResolver or actions
 * change, so ConsentInfo gets the same callback across recompositions.
 */
internal fun ConsentItemContent(
    modifier: Modifier = Modifier,
    uiState: RalraTixGuardianChildRegisterUiState,
    actions: RalraTixGuardianChildRegisterScreenActions,
    stringResolver: (Int) -> String,
    onEvent: (RalraTixGuardianChildRegisterDialogState) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val onDeregister: () -> Unit = remember(onEvent, stringResolver, actions) {
        {
            // These strings are resolved each time deregister is tapped, not when the item
            // composes, because they are looked up inside the remembered lambda.
            val title = stringResolver(R.string.ralratix_guardianchild_deregister_note)
            val confirmText =
                stringResolver(R.string.ralratix_guardianchild_deregister_cta_continue)
            val cancelText =
                stringResolver(R.string.ralratix_guardianchild_deregister_cta_cancel)
            val contentText =
                stringResolver(R.string.ralratix_guardianchild_deregister_warning)
            // deleteConsent runs only from the dialog's confirm action. Opening the dialog does
            // not deregister.
            onEvent(
                RalraTixGuardianChildRegisterDialogState(
                    onConfirm = { actions.deleteConsent() },
                    title = title,
                    contentText = contentText,
                    confirmText = confirmText,
                    cancelText = cancelText
                )
            )
        }
    }
    ConsentInfo(modifier, uiState, actions, stringResolver, onDeregister)
}
