/*
 * Puts the measured size into the url through ImageUrlUtils.fillImageSize, using the builder's
 * imageView, then starts the load.
 */
package app.image.loader

import android.view.View
import com.valraren.utils.ImageUrlUtils

class UrlPlaceholderRunnable(view: View, val requestBuilder: ImageRequestBuilder, val imageLoader: ImageLoader) : Runnable {

    override fun run() {
        requestBuilder.url = with(ImageUrlUtils) { (requestBuilder.url ?: "").fillImageSize(requestBuilder.imageView) }
        imageLoader.load()
    }
}
