package com.valraren.tda.components.highlights.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The background of the highlights screen: a video or a picture of the destination, with a layer
 * over them that blurs and darkens them as the list in front is scrolled
 * ([setBackgroundBlurPercentage]).
 */
class HighlightsBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The views this background is made of. */
    class Binding(
        val highlightsBackgroundVideo: HighlightsBackgroundVideoView,
        val highlightsBackgroundImage: HighlightsBackgroundImageView,
        val blurView: BlurView,
    )

    /**
     * Darkens the layers under it, and from Android 12 also blurs them, by a percentage. It drops
     * the blur from those layers when the screen's view is destroyed.
     */
    class BlurView(context: Context, private val layers: List<View>) : View(context), DefaultLifecycleObserver {

        /** From 0 (background shown as it is) to 1 (fully blurred and darkened). */
        var percentage: Float = 0f
            set(value) {
                field = value.coerceIn(0f, 1f)
                setBackgroundColor(Color.argb((field * MAX_DIM_ALPHA).toInt(), 0, 0, 0))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val radius = field * MAX_BLUR_RADIUS
                    val effect = if (radius > 0f) {
                        RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
                    } else {
                        null
                    }
                    layers.forEach { it.setRenderEffect(effect) }
                }
            }

        override fun onDestroy(owner: LifecycleOwner) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                layers.forEach { it.setRenderEffect(null) }
            }
        }
    }

    val binding: Binding

    init {
        val video = HighlightsBackgroundVideoView(context)
        val image = HighlightsBackgroundImageView(context)
        val blurView = BlurView(context, listOf(video, image))
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(blurView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding = Binding(video, image, blurView)
    }

    /** Blurs and darkens the background by [percentage], from 0 to 1. */
    fun setBackgroundBlurPercentage(percentage: Float) {
        binding.blurView.percentage = percentage
    }

    /** Darkens the whole background further by [darkness], from 0 to 1, as the list scrolls. */
    fun setBackgroundScrollColor(darkness: Float) {
        foreground = ColorDrawable(Color.argb((darkness.coerceIn(0f, 1f) * 0xFF).toInt(), 0, 0, 0))
    }

    /** What the background shows now, as a picture (for screenshots); null before it is laid out. */
    val backgroundDrawable: Drawable?
        get() {
            if (width <= 0 || height <= 0) return null
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            return BitmapDrawable(resources, bitmap)
        }

    private companion object {
        const val MAX_DIM_ALPHA = 0x80
        const val MAX_BLUR_RADIUS = 25f
    }
}
