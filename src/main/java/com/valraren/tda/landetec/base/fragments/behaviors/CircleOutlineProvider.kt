/*
 * Gives a view a circular outline whose diameter is the smaller side, anchored top-left: a 120×80
 * view gets an 80×80 circle; zero size leaves the outline untouched.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import convert.orZero

class CircleOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val minShape = minOf(view?.width.orZero(), view?.height.orZero())
            .let { if (it > 0) it else null }

        minShape?.let { circle ->
            outline?.setOval(0, 0, circle, circle)
        }
    }
}
