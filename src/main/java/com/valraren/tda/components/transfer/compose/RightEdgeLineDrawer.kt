/*
 * Serves as a draw-phase callback: it paints the wrapped content first so the line sits on top,
 * then saves the canvas, narrows the clip, draws and restores, so later drawing keeps its old
 * clip.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/** Draws the content, then a 1dp vertical line along its right edge, clipped to the bounds. */
internal class RightEdgeLineDrawer(val color: Color) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()

        val width = scope.size.width
        val height = scope.size.height

        val clipRectOperation = ClipOp.Intersect
        val path = scope.drawContext

        val currentSize = path.size

        // This save must pair with the restore below; the restore drops the clip set here.
        path.canvas.save()
        path.transform.clipRect(0f, 0f, width, height, clipRectOperation)

        val strokeWidth = scope.run { 1.dp.toPx() }
        val brush = SolidColor(color)
        val strokeCap = StrokeCap.Square

        // Centring the stroke half its width in from the right keeps it inside the clip: a 3px
        // stroke on a 100px width is centred at 98.5 and covers 97 to 100.
        scope.drawLine(
            brush = brush,
            start = Offset(scope.size.width - (strokeWidth / 2), 0f),
            end = Offset(scope.size.width - (strokeWidth / 2), scope.size.height),
            strokeWidth = strokeWidth,
            cap = strokeCap,
        )

        path.canvas.restore()
        // Puts back the draw context size read before the clip.
        path.size = currentSize
    }
}
