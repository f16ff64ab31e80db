/*
 * Returns a float animation state that, while shouldAnimate is true, swings between 10 and -10
 * over 350 ms; the caller reads its value.
 */
package com.valraren.tda.ui.animations

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
fun ShakeAnimation(
    shouldAnimate: Boolean
): AnimationState<Float, AnimationVector1D> {

    // It is keyed on shouldAnimate, so every change of the flag starts from a fresh state at 0.
    val animState = remember(shouldAnimate) {
        AnimationState(
            initialValue = 0f,
        )
    }

    LaunchedEffect(
        shouldAnimate
    ) {
        if (shouldAnimate) {
            animState.animateTo(
                0f,
                keyframes {
                    this.durationMillis = 350
                    // From 50 ms on, the value flips between 10 and -10 every 50 ms.
                    10f at 50
                    -10f at 100
                    10f at 150
                    -10f at 200
                    10f at 250
                    -10f at 300
                    10f at 350
                }
            )
        }
    }

    return animState
}
