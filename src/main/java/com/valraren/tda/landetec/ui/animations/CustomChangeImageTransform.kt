/*
 * Captures bounds and an image matrix for ImageViews so the inherited ChangeImageTransform
 * animator works from values computed here. Both capture hooks replace the parent's without
 * calling super and share one routine. FIT_XY and CENTER_CROP get matrices rebuilt from the
 * drawable size when possible, while other scale types copy the view's current matrix.
 */
package com.valraren.tda.landetec.ui.animations

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.transition.ChangeImageTransform
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

class CustomChangeImageTransform(context: Context, attrs: AttributeSet) : ChangeImageTransform(context, attrs) {

    companion object {
        private const val BOUNDS = "android:changeImageTransform:bounds"
        private const val MATRIX = "android:changeImageTransform:matrix"
    }

    private fun captureValues(transitionValues: TransitionValues?) {
        transitionValues ?: return
        val view = transitionValues.view
        // Null, non-ImageView and hidden views, and views without a drawable, store nothing.
        if (view is ImageView && view.visibility == View.VISIBLE) {
            val drawable = view.drawable ?: return
            val values = transitionValues.values
            // Bounds use the view's layout position within its parent.
            val bounds = Rect(view.left, view.top, view.right, view.bottom)
            values[BOUNDS] = bounds
            val matrix: Matrix? = when (view.scaleType) {
                ImageView.ScaleType.FIT_XY -> {
                    // An identity matrix is replaced by a stretch scale; for example, a 50x100
                    // drawable in 200x200 bounds gives scales 4 and 2.
                    if (view.imageMatrix.isIdentity) {
                        val drawableWidth = drawable.intrinsicWidth
                        val drawableHeight = drawable.intrinsicHeight
                        // Drawables without a positive intrinsic size get a null matrix.
                        if (drawableWidth > 0 && drawableHeight > 0) {
                            val widthScale = bounds.width().toFloat() / drawableWidth.toFloat()
                            val heightScale = bounds.height().toFloat() / drawableHeight.toFloat()
                            Matrix().apply { setScale(widthScale, heightScale) }
                        } else {
                            null
                        }
                    } else {
                        // Copied so that later changes to the view's matrix do not alter the
                        // captured value.
                        Matrix(view.imageMatrix)
                    }
                }
                // Without a usable intrinsic size, the current matrix is copied instead of
                // computing a crop.
                ImageView.ScaleType.CENTER_CROP -> if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                    Matrix(view.imageMatrix)
                } else {
                    val imageView = transitionValues.view as ImageView
                    val drawable2 = imageView.drawable
                    val drawableWidth = drawable2.intrinsicWidth
                    val drawableHeight = drawable2.intrinsicHeight
                    val width = imageView.width
                    val height = imageView.height

                    // The larger ratio makes the drawable cover the view; for example, 100x100 in
                    // a 200x100 view gives scale 2, dx 0 and dy -50.
                    val scale = Math.max(
                        width.toFloat() / drawableWidth.toFloat(),
                        height.toFloat() / drawableHeight.toFloat()
                    )
                    val dx = Math.round((width - drawableWidth * scale) / 2f).toFloat()
                    val dy = Math.round((height - drawableHeight * scale) / 2f).toFloat()

                    Matrix().apply {
                        postScale(scale, scale)
                        postTranslate(dx, dy)
                    }
                }
                else -> Matrix(view.imageMatrix)
            }
            values[MATRIX] = matrix
        }
    }

    override fun captureStartValues(transitionValues: TransitionValues?) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues?) {
        captureValues(transitionValues)
    }
}
