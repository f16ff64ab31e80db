/*
 * Gives any view a rounded-rectangle outline the size of its bounds.
 */
package com.valraren.tda.landetec.ui.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.valraren.tda.R

class RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Resolved on each call; the radius falls back to 0 when the view has no resources.
        val cornerRadius =
            view.resources?.getDimensionPixelOffset(R.dimen.dimen_2)?.toFloat() ?: 0f
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
    }
}
