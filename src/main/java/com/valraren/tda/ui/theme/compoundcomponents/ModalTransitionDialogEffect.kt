package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block launched by the modal transition dialog. It hands the dialog's visibility
 * [state] and the [onDismiss] callback to the dismiss transition.
 */
internal fun ModalTransitionDialogEffect(
    state: MutableState<Boolean>,
    onDismiss: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    DismissWithExitAnimationSuspend(state, onDismiss)
}
