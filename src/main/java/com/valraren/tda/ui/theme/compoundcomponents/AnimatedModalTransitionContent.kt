/*
 * Wraps the caller's dismiss flow and coroutine scope in a new ModalTransitionDialogHelper and
 * passes it to the content lambda. The AnimatedVisibilityScope receiver is not used in the body,
 * but it means the function can only be called inside such a scope.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun AnimatedVisibilityScope.AnimatedModalTransitionContent(
    dismissSignal: MutableSharedFlow<Unit>,
    coroutineScope: CoroutineScope,
    content: @Composable (ModalTransitionDialogHelper) -> Unit,
) {
    content(
        ModalTransitionDialogHelper(
            coroutineScope = coroutineScope,
            onCloseFlow = dismissSignal,
        ),
    )
}
