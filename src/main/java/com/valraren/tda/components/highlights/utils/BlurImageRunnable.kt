package com.valraren.tda.components.highlights.utils

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.widget.ImageView
import app.image.loader.ImageRequestBuilder

/**
 * Loads the picture at [imageUrl] into [blurredImage] at the size the view was laid out with, and
 * blurs it; the gradients of [imageBinding] are kept above it. Run once the view has its size.
 */
class BlurImageRunnable(
    private val blurredImage: ImageView,
    private val imageBinding: HighlightsBackgroundImageView.Binding,
    private val imageUrl: String,
) : Runnable {

    override fun run() {
        ImageRequestBuilder.create(blurredImage.context).apply {
            url = imageUrl
            imageView = blurredImage
            overrideWidth = blurredImage.width
            overrideHeight = blurredImage.height
        }.load()
        // Blurring is drawn by the platform from Android 12; older versions show the picture sharp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurredImage.setRenderEffect(
                RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP)
            )
        }
        imageBinding.highlightsBackgroundGradientTop.bringToFront()
        imageBinding.highlightsBackgroundGradientBottom.bringToFront()
    }

    private companion object {
        const val BLUR_RADIUS = 25f
    }
}
