/*
 * Defines the two crop shapes as singleton subclasses of a sealed class, so a when over CropType
 * can be exhaustive. Each shape builds its Overlay from the current TuiTheme with the same stroke
 * colour and width, and the rounded rectangle adds a corner radius. CropTypeName lists one name
 * per shape.
 */
package com.valraren.tda.components.croppingtool.state

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.croppingtool.Overlay
import com.valraren.tda.ui.theme.TuiTheme

/**
 * Type of the cropped image
 */
sealed class CropType {
    /**
     * Marked Composable because the overlay reads colours and dimensions from TuiTheme inside a
     * composition.
     */
    @Composable
    abstract fun overlay(): Overlay

    object CircleCropType : CropType() {
        @Composable
        override fun overlay(): Overlay = Overlay.Circle(
            strokeColor = TuiTheme.colors.overlay_50,
            strokeDp = TuiTheme.dimens.size2
        )
    }

    object RoundRectCropType : CropType() {
        @Composable
        override fun overlay(): Overlay = Overlay.RoundRect(
            strokeColor = TuiTheme.colors.overlay_50,
            cornerRadius = TuiTheme.dimens.size16,
            strokeDp = TuiTheme.dimens.size2
        )
    }

    @Suppress("unused")
    enum class CropTypeName {
        CropCircle,
        CropRoundRect
    }

    companion object
}
