package com.valraren.tda.utils

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Applies clickable behavior to the modifier without ripple effect.
 *
 * This extension function creates a new [Modifier] that makes the composable clickable
 * with no visual ripple feedback, useful when you need click behavior without the
 * standard Material ripple animation.
 *
 * @param onClick The callback to be invoked when the composable is clicked
 * @return A [Modifier] with clickable behavior and no ripple effect
 *
 * Example usage:
 * ```
 * Text(
 *     text = "Click me",
 *     modifier = Modifier.noRippleClickable {
 *         // Handle click action
 *     }
 * )
 * ```
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // remember keeps one interaction source per modified element across recompositions. composed
    // gives each element its own.
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication removes the ripple while keeping click handling and semantics.
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClick() }
    )
}

/**
 * A composable utility function that locks the screen orientation to a specific mode.
 *
 * When the composable enters the composition, it sets the specified orientation on the
 * activity. When the composable leaves the composition, it restores the original orientation.
 * Nothing happens when [activity] is null.
 *
 * Example usage:
 * ```kotlin
 * LockScreenOrientation(
 *     activity = activity,
 *     orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
 * )
 * ```
 *
 * @param activity The activity whose orientation should be controlled. Can be null.
 * @param orientation The requested orientation to lock to.
 */
@Composable
fun LockScreenOrientation(activity: Activity?, orientation: Int) {
    // The Unit key runs this once on entry. Later changes to activity or orientation are not
    // applied until the composable leaves and re-enters.
    DisposableEffect(Unit) {
        if (activity == null) {
            // DisposableEffect must end with onDispose even when there is nothing to undo.
            onDispose { }
        } else {
            // Captured before overwriting so dispose restores the value in force on entry.
            val oldOrientation = activity.requestedOrientation

            activity.requestedOrientation = orientation

            onDispose {
                activity.requestedOrientation = oldOrientation
            }
        }
    }
}
