/*
 * Each call loads a new shake animation from resources, using the context of the view it was
 * given.
 */
package com.valraren.tda.landetec.ui.views

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.valraren.tda.R

internal class ShakeAnimationProvider(private val view: TitleWithMultiTextBoxView) : () -> Animation {
    override fun invoke(): Animation = AnimationUtils.loadAnimation(view.context, R.anim.shake)
}
