/*
 * Shows a drop-down PopupWindow under an anchor view, sized by the caller's factory and centred
 * horizontally; the caller gets the window back to dismiss it.
 */
package com.valraren.tda.landetec.ui.views

import android.util.Size
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object AnchoredPopupHelper {

    fun showPopup(
        anchorView: View,
        calculateSize: () -> Size,
        popupView: () -> View
    ): PopupWindow {
        val size = calculateSize()
        val content = popupView()
        content.clipToOutline = true
        // Centres the popup: an anchor 300px wide and a popup 200px wide give 50, and a wider
        // popup gives a negative shift.
        val xOffset = (anchorView.width - size.width) / 2
        return PopupWindow(
            content,
            size.width,
            size.height
        ).apply {
            showAsDropDown(anchorView, xOffset, 0, Gravity.BOTTOM)
        }
    }
}
