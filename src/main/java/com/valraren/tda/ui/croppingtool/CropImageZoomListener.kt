/*
 * Mirrors a TouchImageView's visible image rectangle and zoom level into a CropImageState whenever
 * the view reports movement.
 */
package com.valraren.tda.ui.croppingtool

import com.ortiz.touchview.OnTouchImageViewListener
import com.ortiz.touchview.TouchImageView

internal class CropImageZoomListener(
    val state: CropImageState,
    val touchView: TouchImageView
) : OnTouchImageViewListener {

    override fun onMove() {
        state.apply {
            rectF = touchView.zoomedRect
            // Any zoom not exactly 1 counts as zoomed.
            isZoomed = touchView.currentZoom != 1f
        }
    }
}
