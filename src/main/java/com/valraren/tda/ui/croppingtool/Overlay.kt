/*
 * Draws a cropping guide: a mask in the background color that covers the whole canvas except for a
 * see-through hole whose edge is outlined, in either a rounded-rectangle or a circular shape. Each
 * shape works out its own hole size from the available width and height less the theme's overlay
 * margin. draw takes the hole size it is given, such as the one getOverlaySize returns, and places
 * the hole at the canvas center.
 */
package com.valraren.tda.ui.croppingtool

import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect as GeometryRoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.valraren.tda.ui.theme.TuiThemeAccessors

sealed class Overlay {

    @Composable
    abstract fun draw(holeBg: Color, holeSize: DpSize, modifier: Modifier)

    /**
     * Composable because the implementations read theme dimensions and the current configuration.
     */
    @Composable
    abstract fun getOverlaySize(width: Dp, height: Dp): DpSize

    data class RoundRect(
        val cornerRadius: Dp,
        val strokeDp: Dp,
        val strokeColor: Color
    ) : Overlay () {

        @Composable
        override fun draw(holeBg: Color, holeSize: DpSize, modifier: Modifier) {
            Canvas(modifier = modifier) {
                // Centers the hole; e.g. a 400px-wide canvas with a 300px hole gives xOffset 50. A
                // hole larger than the canvas gives a negative offset and spills past the edges.
                val xOffset = (size.width - holeSize.width.toPx()) / 2
                val yOffset = (size.height - holeSize.height.toPx()) / 2
                val topLeft = Offset(xOffset, yOffset)
                val size = Size(holeSize.width.toPx(), holeSize.height.toPx())
                val roundRectHole = GeometryRoundRect(
                    rect = Rect(topLeft, size),
                    cornerRadius = CornerRadius(cornerRadius.toPx()),
                )
                val holePath = Path().apply {
                    addRoundRect(roundRectHole)
                }
                // Fill everything outside the hole, then outline the hole
                clipPath(holePath, clipOp = ClipOp.Difference) {
                    drawRect(SolidColor(holeBg))
                    val stroke = Stroke(strokeDp.toPx())
                    // Strokes are centered on the edge, so the inner half of the stroke falls
                    // inside the clipped-out hole and only the outer half is drawn.
                    drawRoundRect(
                        strokeColor,
                        topLeft,
                        size,
                        CornerRadius(cornerRadius.toPx()),
                        stroke
                    )
                }
            }
        }

        @Composable
        override fun getOverlaySize(width: Dp, height: Dp): DpSize {
            val dimensions = TuiThemeAccessors.getDimensions()
            // The margin comes off both sides equally, so width 360dp and height 640dp with a 32dp
            // margin give a 328dp by 608dp hole.
            return DpSize(width = width - dimensions.overlayMargin, height = height - dimensions.overlayMargin)
        }
    }

    data class Circle(val strokeDp: Dp, val strokeColor: Color) : Overlay() {
        @Composable
        override fun draw(holeBg: Color, holeSize: DpSize, modifier: Modifier) {

            Canvas(modifier = modifier) {
                val hole = Path().apply {
                    // Rect(center, radius) makes a square around the canvas center, so only
                    // holeSize.width sets the circle's size and the height is ignored.
                    addOval(Rect(center, holeSize.width.toPx() / 2))
                }

                clipPath(hole, clipOp = ClipOp.Difference) {
                    drawRect(SolidColor(holeBg))
                    val stroke = Stroke(strokeDp.toPx())
                    // drawCircle centers on the canvas by default, so the outline sits on the
                    // hole's edge, and again only its outer half shows.
                    drawCircle(strokeColor, radius = holeSize.width.toPx() / 2, style = stroke)
                }
            }
        }

        @Composable
        override fun getOverlaySize(width: Dp, height: Dp): DpSize {
            val dimensions = TuiThemeAccessors.getDimensions()
            // Any orientation other than portrait, including an undefined one, takes the height
            // branch; e.g. portrait width 360dp with a 32dp margin gives a 328dp square.
            val holeSize: Dp = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                width - dimensions.overlayMargin
            } else {
                height - dimensions.overlayMargin
            }
            return DpSize(width = holeSize, height = holeSize)
        }
    }
}
