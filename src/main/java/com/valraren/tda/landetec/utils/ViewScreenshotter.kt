package com.valraren.tda.landetec.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import java.io.File
import java.io.FileOutputStream

/**
 * A utility class for capturing a screenshot of a given View and saving it as a file.
 * The screenshot can also be drawn over a background drawable or bitmap.
 *
 * @param view The View to capture a screenshot from.
 * @param background Optional properties of a background to draw the screenshot over.
 */
class ViewScreenshotter(private val view: View, private val background: BackgroundProperties? = null) {

    /**
     * Defaults: no drawable, resource id -1, and zero width and height.
     */
    data class BackgroundProperties(
        val backgroundDrawable: Drawable? = null,
        val backgroundResId: Int = -1,
        val backgroundWidth: Int = 0,
        val backgroundHeight: Int = 0
    )

    /**
     * Holds the view and an optional background for a screenshot.
     */
    data class Builder(internal val view: View) {

        /**
         * Sets the background for the screenshot from a given Drawable.
         *
         * @param drawable The Drawable to use as the background.
         * @return The Builder instance for chaining.
         */
        fun setBackground(drawable: Drawable?) = this.apply {
            // Replaces any earlier background, keeping only the drawable. The other fields stay at
            // their defaults.
            background = BackgroundProperties(drawable)
        }

        var background: BackgroundProperties? = null
    }

    /**
     * Captures a screenshot of the view and saves it as a temporary JPEG file.
     * The file is saved in the application's cache directory.
     *
     * @param fileProviderAuthority The authority for the FileProvider.
     * @return The URI of the saved screenshot file.
     */
    fun captureScreenshot(fileProviderAuthority: String): Uri {
        // Uses the measured size, so the view must be measured first. Bitmap creation throws
        // IllegalArgumentException for zero width or height.
        val bitmap = createBitmap(view.measuredWidth, view.measuredHeight)
        val canvas = Canvas(bitmap)

        // The background is painted first so the view draws over it.
        background?.backgroundDrawable?.let { drawable ->
            val backgroundBitmap = when(drawable) {
                is BitmapDrawable -> drawable.bitmap
                // a set resource is decoded and scaled; otherwise the drawable is rendered at view size
                else -> if (background.backgroundResId != -1) {
                    BitmapFactory.decodeResource(view.resources,background.backgroundResId).let {
                        Bitmap.createScaledBitmap(it,background.backgroundWidth,background.backgroundHeight,false)
                    }
                } else {
                    createBitmap(view.measuredWidth, view.measuredHeight).also {
                        drawable.setBounds(0,0,it.width,it.height)
                        drawable.draw(Canvas(it))
                    }
                }
            }
            canvas.drawBitmap(backgroundBitmap,0f,0f,null)
        }

        view.draw(canvas)

        // The millisecond timestamp gives each capture its own name. Files remain in the cache
        // directory after this method returns.
        val fileName = "temp-screenshot-${System.currentTimeMillis()}.jpg"
        val file = File(view.context.cacheDir,fileName)

        val fOut = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,fOut)
        fOut.flush()
        fOut.close()

        // The authority must match a FileProvider whose paths cover the cache directory; otherwise
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(view.context,fileProviderAuthority,file)
    }


}
