package com.valraren.utils

import android.widget.ImageView
import java.net.URLEncoder

/**
 * This object provides useful utils methods related to the image urls.
 */
object ImageUrlUtils {

    /**
     * Fills the image size in the corresponding url, considering the given view size.<br></br>
     * The returned url contains already encode parameters. So no encoding should be needed before
     * using it.
     *
     * @receiver a given url, containing image size parameters
     * @param view the image view for which we want to fill the parameters in the image url.
     *
     * @return a valid image url with replaced parameters
     */
    fun String.fillImageSize(view: ImageView?): String {
        // A null view returns the receiver unchanged.
        return view?.run {
            // Placeholders are matched in URL-encoded form, e.g. "{{imgHeight}}" as
            // "%7B%7BimgHeight%7D%7D", so raw braces are not replaced.
            val encodedImageHeight = URLEncoder.encode("{{imgHeight}}", "UTF-8")
            val encodedImageWidth = URLEncoder.encode("{{imgWidth}}", "UTF-8")
            // These are the view's current pixel sizes, which are 0 before layout.
            val height = height.toString()
            val width = width.toString()
            this@fillImageSize.replace(encodedImageWidth, width).replace(encodedImageHeight, height)
        } ?: this
    }
}
