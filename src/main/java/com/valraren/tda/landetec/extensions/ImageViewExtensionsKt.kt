/*
 * ImageView helpers that load a URL through ImageRequestBuilder or set a drawable resource. The
 * view is made visible when there is something to show and GONE otherwise.
 */
package com.valraren.tda.landetec.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.callbacks.ConfirmationListener
import app.image.loader.ImageRequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * A null or empty URL hides the view instead of loading; otherwise the view is shown before the
 * request starts.
 */
fun ImageView.loadImage(url: String?) {
    if (!url.isNullOrEmpty()) {
        this.show()
        val builder = ImageRequestBuilder.create(context)
        builder.setUrl(url)
        builder.imageView = this
        builder.load()
    } else {
        this.hide()
    }
}

/**
 * Shows the ImageView with the drawable of the [placeholderId] resource, or hides it when there is none.
 */
fun ImageView.setImageResourceOrHide(@DrawableRes placeholderId: Int?) {
    if (placeholderId != null) {
        this.show()
        this.setImageResource(placeholderId)
    } else {
        this.hide()
    }
}

/**
 * Same as loadImage, plus a cross-fade transition.
 */
fun ImageView.loadImageWithTransform(url: String?) {
    if (!url.isNullOrEmpty()) {
        this.show()
        val builder = ImageRequestBuilder(context)
        builder.setUrl(url)
        builder.transition = DrawableTransitionOptions.withCrossFade()
        builder.imageView = this
        builder.load()
    } else {
        this.hide()
    }
}

/**
 * Unlike the others, this always shows the view and passes even a null URL to the builder.
 * placeholderId becomes the error placeholder, and the callback's confirm and cancel reach
 * onSuccess and onError with this view.
 */
fun ImageView.loadImageWithCallbacks(
    url: String?,
    @DrawableRes placeholderId: Int,
    transition: DrawableTransitionOptions?,
    onSuccess: ((ImageView) -> Unit)?,
    onError: ((ImageView) -> Unit)?,
) {
    val imageView = this
    imageView.show()
    val builder = ImageRequestBuilder(imageView.context).apply {
        setUrl(url)
        this.errorPlaceHolderId = placeholderId
        this.transition = transition
        this.imageView = imageView
        this.loadedCallback = object : ConfirmationListener {
            override fun onConfirm() {
                onSuccess?.invoke(imageView)
            }

            override fun onCancel() {
                onError?.invoke(imageView)
            }
        }
    }
    builder.load()
}
