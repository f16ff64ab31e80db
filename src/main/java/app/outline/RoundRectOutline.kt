/*
 * Gives a view a rounded-rectangle outline over its full bounds, with the corner radius set as a
 * percentage of half the shorter side.
 */
package app.outline

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.min

class RoundRectOutline(val radiusPercent: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        val width = view?.width
        val height = view?.height
        if (height == null || width == null || view == null) {
            return
        }
        val ovalRect = Rect(0, 0, view.width, view.height)
        val radius = min(width, height)
        val floatRadius = radius.toFloat()
        // For a 200×120 view at radiusPercent 50: 0.5 × 120 / 2 = 30.
        val cornerRadius: Float = (radiusPercent / 100F * floatRadius / 2)
        outline?.setRoundRect(ovalRect, cornerRadius)
    }
}
