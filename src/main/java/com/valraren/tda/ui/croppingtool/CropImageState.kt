package com.valraren.tda.ui.croppingtool

import android.graphics.RectF
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember

/**
 * Holds the state of the image being cropped.
 * @property rectF Bounds of the selected area.
 * @property overlayScaleX Scale of the selected area on X-axis.
 * @property overlayScaleY Scale of the selected area on Y-axis.
 * @property isZoomed Whether the image is zoomed.
 */
@Stable
data class CropImageState(
    var rectF: RectF ?= null,
    var overlayScaleX: Float = 1f,
    var overlayScaleY: Float = 1f,
    var isZoomed: Boolean = false
)

/**
 * The same instance survives recomposition. Its fields are plain vars, so writing them does not
 * trigger recomposition.
 */
@Composable
internal fun rememberCropImageState(): CropImageState = remember {
    CropImageState()
}
