package com.valraren.tda.components.croppingtool.state

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.croppingtool.Overlay
import com.valraren.tda.ui.theme.TuiTheme as AppTheme

/**
 * Type of the cropped image
 */
sealed class CropType {
    /**
     * Marked Composable because the overlay reads colours and dimensions from AppTheme inside a
     * composition.
     */
    @Composable
    abstract fun overlay(): Overlay

    /**
     * Both overlays share colour and stroke width. Only RoundRect adds corner rounding.
     */
    object CircleCropType : CropType() {
        @Composable
        override fun overlay(): Overlay = Overlay.Circle(
            strokeColor = AppTheme.colors.overlay_50,
            strokeDp = AppTheme.dimens.size2
        )
    }

    object RoundRectCropType : CropType() {
        @Composable
        override fun overlay(): Overlay = Overlay.RoundRect(
            strokeColor = AppTheme.colors.overlay_50,
            cornerRadius = AppTheme.dimens.size16,
            strokeDp = AppTheme.dimens.size2
        )
    }

    @Suppress("unused")
    enum class CropTypeName {
        CropCircle,
        CropRoundRect
    }

    companion object
}
