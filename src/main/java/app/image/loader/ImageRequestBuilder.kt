package app.image.loader

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import app.callbacks.ConfirmationListener
import app.callbacks.ImageLoadListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valraren.tda.R
import java.net.URLEncoder

class ImageRequestBuilder(val context: Context) {

    companion object BuilderFactory {
        /** The factory itself, for callers that reach it as ImageRequestBuilder.factory. */
        val factory: BuilderFactory
            get() = this

        fun create(context: Context): ImageRequestBuilder = ImageRequestBuilder(context)
    }

    var url: String? = null
    var imageView: ImageView? = null

    /**
     * The view the image is loaded into, under the name most callers use; the same field as
     * imageView.
     */
    var target: ImageView?
        get() = imageView
        set(value) {
            imageView = value
        }
    var placeHolderId: Int = -1
    var errorPlaceHolderId: Int = -1

    /**
     * The error drawable, under the name the widget holders use; the same field as
     * errorPlaceHolderId.
     */
    var errorImageRes: Int
        get() = errorPlaceHolderId
        set(value) {
            errorPlaceHolderId = value
        }
    var loadedCallback: ConfirmationListener? = null
    var drawableCallback: ImageLoadListener? = null
    var transition: DrawableTransitionOptions? = null
    val sizes: MutableList<Int> = ArrayList()
    var resourceId: Int = -1
    var uri: Uri? = null
    var sizeMultiplier: Float = 1f
    var overrideWidth = 0
    var overrideHeight = 0
    var dimenResId = R.dimen.dimen_2

    fun load() {
        val imageLoader = ImageLoader(this)
        // Ids count only when positive, so the -1 defaults mean unset.
        require(placeHolderId > 0 || !url.isNullOrEmpty() || resourceId > 0 || uri != null || errorPlaceHolderId > 0) {
            "nothing to load"
        }
        require(imageView != null || drawableCallback != null) { "imageView or target missing" }
        require(!(sizeMultiplier < 0f) && !(sizeMultiplier > 1f)) { "sizeMultiplier must be between 0 and 1" }
        // For a finishing or destroyed activity nothing loads and no callback fires.
        val contextValid = if (context is Activity) {
            !(context.isFinishing || context.isDestroyed)
        } else {
            true
        }
        if (contextValid) {
            val currentUrl = url ?: ""
            // The placeholders are matched in encoded form, because setUrl encodes braces.
            val heightPlaceHolderDecoded = URLEncoder.encode("{{imgHeight}}", "UTF-8")
            val widthPlaceHolderDecoded = URLEncoder.encode("{{imgWidth}}", "UTF-8")
            // size placeholders in the url can only be filled once the view has been measured
            if (currentUrl.contains(heightPlaceHolderDecoded) || currentUrl.contains(widthPlaceHolderDecoded)) {
                // With no ImageView nothing loads, since there is no view to measure.
                imageView?.let { view ->
                    OneShotPreDrawListener.add(view, UrlPlaceholderRunnable(view, this, imageLoader))
                }
            } else {
                imageLoader.load()
            }
        }
    }

    /**
     * Builder-style form of setUrl.
     */
    fun url(url: String?): ImageRequestBuilder = setUrl(url)

    fun setUrl(url: String?): ImageRequestBuilder {
        // '%' is left unescaped so already-encoded input is not encoded twice; null becomes an
        // empty string, never null.
        this.url = Uri.encode(url ?: "", "@#&=+,:?/'%").trim()
        return this
    }

    /**
     * Codes 0, 2, 3, 4 and 5 are accepted; any other code throws when load runs.
     */
    fun addTransform(value: Int): ImageRequestBuilder {
        sizes.add(value)
        return this
    }
}
