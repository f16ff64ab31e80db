package com.valraren.tda.ui.animations

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/*
This animation starts quickly as it zooms in to 110% of the normal size. Then with a much spring
animation, it eases back to regular size. You can play around with the parameters to different
effects.
*/
suspend fun zoomAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    // Each animateTo suspends until it ends, so the spring back only starts once the 50 ms tween
    // has reached 1.1f.
    animatable.animateTo(
        targetValue = 1.1f,
        animationSpec = tween(50)
    )
    // A damping ratio below 1 lets the spring overshoot and bounce around 1f before it settles.
    animatable.animateTo(
        targetValue = 1f,
        animationSpec = spring(stiffness = 200f, dampingRatio = 0.5f)
    )
}
