/*
 * Covers the view in white except for a circular hole whose size and place come from XML
 * attributes. The constructor reads and checks the attributes once and turns the positions into
 * enums. onDraw derives the center from the current width and height, builds an inverse-filled
 * circle path and clips to it before filling white.
 */
package com.valraren.tda.landetec.ui.views.tripdashboardonboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.valraren.tda.R

class FocusView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    class FocusViewMarker

    private val holePath = Path()

    private lateinit var transparentPaint: Paint

    private var verticalPosition: VerticalPosition? = null
    private var horizontalPosition: HorizontalPosition? = null
    private var diameter: Float? = null
    private var topDimension: Float? = null

    init {
        transparentPaint = Paint()
        transparentPaint.color = Color.TRANSPARENT
        transparentPaint.strokeWidth = 10f

        val typedArray = this.context.obtainStyledAttributes(
            attrs,

            R.styleable.FocusView,
            0,
            0
        )

        // Indices into R.styleable.FocusView
        val verticalPositioning = typedArray.getInt(
            3,
            VerticalPosition.CENTER.positioning
        )
        // from throws for any value other than 0 or 1, so a bad XML value fails inflation; an
        // absent attribute gives CENTER.
        verticalPosition = VerticalPosition.from(verticalPositioning)

        val horizontalPositioning = typedArray.getInt(
            1,
            HorizontalPosition.CENTER.positioning
        )

        horizontalPosition = HorizontalPosition.from(horizontalPositioning)

        // The value is halved, so this field holds the radius that onDraw passes to addCircle and
        // drawCircle: an 80px attribute becomes 40f.
        diameter = typedArray.getDimension(0, -1f) / 2
        topDimension = typedArray.getDimension(2, -1f)

        typedArray.recycle()

        // An absent top attribute reads as the -1f default, so FROM_TOP without one throws while
        // the view is being built.
        if (verticalPosition == VerticalPosition.FROM_TOP && topDimension == -1f) {
            throw IllegalStateException("Position from top requires to specify a top dimension")
        }

        if (diameter == -1f) {
            throw IllegalArgumentException("Enter a valid diameter dimension")
        }
    }

    enum class VerticalPosition(val positioning: Int) {
        FROM_TOP(0),
        CENTER(1)
        ;

        companion object {

            @JvmStatic
            fun from(positioning: Int): VerticalPosition {
                return values().firstOrNull { it.positioning == positioning }
                    ?: throw IllegalArgumentException("Invalid position: $positioning")
            }
        }
    }

    enum class HorizontalPosition(val positioning: Int) {
        CENTER(0),
        QUARTER_SCREEN(1)
        ;

        companion object {

            @JvmStatic
            fun from(positioning: Int): HorizontalPosition {
                return values().firstOrNull { it.positioning == positioning }
                    ?: throw IllegalArgumentException("Invalid position: $positioning")
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val verticalPositioningCopied = verticalPosition
        val horizontalPositioningCopied = horizontalPosition
        val diameterCopied = diameter ?: 0f
        val topDimensionCopied = topDimension ?: 0f

        val xPos = when (horizontalPositioningCopied) {
            HorizontalPosition.CENTER -> {
                width / 2f
            }
            // On a 1080px wide view this puts the hole's center at 270, against 540 for CENTER.
            HorizontalPosition.QUARTER_SCREEN -> {
                width / 4f
            }
            null -> 0f
        }

        val yPos = when (verticalPositioningCopied) {
            // The radius is added so the circle's top edge lands at topDimension: a top of 100 and
            // a radius of 40 give a center y of 140.
            VerticalPosition.FROM_TOP -> {
                topDimensionCopied + diameterCopied
            }
            VerticalPosition.CENTER -> {
                height / 2f
            }
            null -> 0f
        }

        holePath.reset()
        holePath.addCircle(xPos, yPos, diameterCopied, Path.Direction.CW)
        // With inverse fill, the path covers everything outside the circle.
        holePath.fillType = Path.FillType.INVERSE_EVEN_ODD

        canvas.drawCircle(xPos, yPos, diameterCopied, transparentPaint)
        canvas.drawPath(holePath, transparentPaint)

        // Clipping to that inverse path keeps drawColor off the circle, so only the hole is left
        // unpainted.
        canvas.clipPath(holePath)
        canvas.drawColor(Color.WHITE)
    }
}
