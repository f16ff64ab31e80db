/*
 * Slides modal content up from the bottom edge when shown and back down when dismissed, either
 * inside a Dialog or inline as a screen. Both entry points hold a visible flag that starts false
 * and is set true from a LaunchedEffect, which starts the enter animation. Content receives a
 * ModalTransitionDialogHelper built from the remembered scope and a shared flow. Each value on
 * that flow runs awaitDismiss, which hides the content, waits out the exit animation, then calls
 * the dismiss callback.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun AnimatedModalBottomSheetTransition(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // An offset of it is the content's full height, so the content enters from just below its
    // bounds and leaves to the same place. The 300 ms tween matches the delay in awaitDismiss.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            initialOffsetY = { it },
            animationSpec = tween(300)
        ),
        exit = slideOutVertically(
            targetOffsetY = { it },
            animationSpec = tween(300)
        ),
        content = content
    )
}

@Composable
fun ModalTransitionDialog(
    onDismissRequest: () -> Unit,
    fullScreen: Boolean = false,
    dismissOnBackPress: Boolean = true,
    content: @Composable ModalTransitionDialogHelper.() -> Unit
) {
    val helper = remember { MutableSharedFlow<Unit>() }
    val scope = rememberCoroutineScope()
    val visible = remember { mutableStateOf(false) }
    // Visible turns true only 300 ms after the first composition, and the flow collector
    // subscribes only after that.
    LaunchedEffect(Unit) {
        launch {
            delay(300L)
            visible.value = true
            // collectLatest cancels a dismiss still waiting out its delay when a new value
            // arrives, so the callback follows the last value by 300 ms.
            helper.asSharedFlow().collectLatest {
                awaitDismiss(visible, onDismissRequest)
            }
        }
    }

    Dialog(
        onDismissRequest = {
            scope.launch {
                awaitDismiss(visible, onDismissRequest)
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = !fullScreen
        )
    ) {
        val modifier = if (fullScreen) {
            Modifier.fillMaxSize()
        } else {
            // Three quarters of the screen in each direction
            val width = LocalConfiguration.current.screenWidthDp.dp
            val height = LocalConfiguration.current.screenHeightDp.dp
            // For a 400 by 800 dp screen this gives 300 by 600 dp.
            Modifier.size(
                width - width / 4,
                height - height / 4
            )
        }
        Box(modifier = modifier) {
            AnimatedModalBottomSheetTransition(visible.value) {
                content.invoke(ModalTransitionDialogHelper(scope, helper))
            }
        }
    }
}

@Composable
fun ModalTransitionScreen(
    onDismiss: () -> Unit,
    content: @Composable ModalTransitionDialogHelper.() -> Unit
) {
    val helper = remember { MutableSharedFlow<Unit>() }
    val scope = rememberCoroutineScope()
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        launch {
            // This is set with no delay, unlike in the dialog variant.
            visible.value = true
            helper.asSharedFlow().collectLatest {
                awaitDismiss(visible, onDismiss)
            }
        }
    }

    AnimatedModalBottomSheetTransition(visible.value) {
        val h = ModalTransitionDialogHelper(scope, helper)
        content.invoke(h)
    }
}

private suspend fun awaitDismiss(
    visible: MutableState<Boolean>,
    onDismissRequest: () -> Unit
) {
    coroutineScope {
        // Hide first so the exit animation can run before dismissing
        visible.value = false
        // The wait equals the 300 ms exit tween, so the callback runs once the content has slid
        // out.
        delay(300L)
        onDismissRequest()
    }
}
