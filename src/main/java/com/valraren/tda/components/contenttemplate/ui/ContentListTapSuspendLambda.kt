/*
 * Installs a tap detector on the pointer input scope that, whenever a press begins, cancels every
 * child coroutine of the given scope.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

@Suppress("UnusedPrivateMember")
private suspend fun PointerInputScope.contentListTap(scope: CoroutineScope) {
    detectTapGestures(
        onPress = { offset -> scope.coroutineContext.cancelChildren() }
    )
}
