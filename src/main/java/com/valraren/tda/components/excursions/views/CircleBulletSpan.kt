/*
 * Draws a filled round bullet in the leading margin of the line where this span starts, and
 * reserves a fixed margin width for it. On hardware-accelerated canvases a cached circle path is
 * moved into place; otherwise the circle is drawn directly. The shared paint's style, and its
 * color when useBulletColor is set, are changed only for the bullet and restored afterwards.
 */
package com.valraren.tda.components.excursions.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.graphics.withTranslation

import kotlin.LazyThreadSafetyMode

@Suppress("MagicNumber")
class CircleBulletSpan(
    @Px
    val gapWidth: Float = 5f,
    @ColorInt
    val bulletColor: Int = 0xFFA7A7A8.toInt(),
    val useBulletColor: Boolean = false,
    val bulletRadius: Float = 10f
) : LeadingMarginSpan {
    /**
     * Created on first access without locking, then filled once and kept for the span's lifetime.
     */
    private val bulletPath by lazy(LazyThreadSafetyMode.NONE) { Path() }

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Draws only on the line where the span begins, so wrapped lines get no bullet.
        if ((text as Spanned).getSpanStart(this@CircleBulletSpan) == start) {
            val style: Paint.Style = paint.style
            val oldColor: Int = if (useBulletColor) paint.color else 0
            if (useBulletColor) {
                paint.color = bulletColor
            }
            paint.style = Paint.Style.FILL
            if (canvas.isHardwareAccelerated) {
                // The circle is added once and the cached path is reused on later draws
                if (bulletPath.isEmpty) {
                    bulletPath.addCircle(
                        0.0f,
                        0.0f,
                        bulletRadius * 1.2f,
                        Path.Direction.CW
                    )
                }
                // With the defaults, x 0, dir 1, top 0 and bottom 36, the centre lands at 12.5,
                // 20.
                canvas.withTranslation(
                    gapWidth / 2 + x + dir * bulletRadius,
                    (top + bottom) / 1.8f
                ) {
                    drawPath(bulletPath, paint)
                }
            } else {
                canvas.drawCircle(
                    gapWidth / 2 + x + dir * bulletRadius,
                    (top + bottom) / 1.8f,
                    bulletRadius,
                    paint
                )
            }
            if (useBulletColor) {
                paint.color = oldColor
            }
            paint.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // The same for every line: the defaults give 2*5 + 2*10 = 30 px, truncated to Int.
        return (2 * gapWidth + bulletRadius * 2).toInt()
    }

    companion object
}
