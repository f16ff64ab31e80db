/*
 * Requests an animated close by emitting Unit on the shared flow from a newly launched coroutine
 * in the given scope, so triggerAnimatedClose returns without suspending the caller.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ModalTransitionDialogHelper(
    private val coroutineScope: CoroutineScope,
    private val onCloseFlow: MutableSharedFlow<Unit>
) {
    fun triggerAnimatedClose() {
        coroutineScope.launch {
            onCloseFlow.emit(Unit)
        }
    }
}
