package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Must run in a coroutine. Hiding comes first so the exit animation starts before the wait.
 */
internal suspend fun DismissWithExitAnimationSuspend(visible: MutableState<Boolean>,
                                                     onDismissed: () -> Unit) {
        // trigger the animation to hide the dialog
        visible.value = false

        // Keep this at least as long as the exit animation, or the dialog is removed
        // mid-animation.
        delay(300L)

        //the dialog is removed from composition after the animation end
        onDismissed()
}
