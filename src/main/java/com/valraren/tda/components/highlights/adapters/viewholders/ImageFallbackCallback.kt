package com.valraren.tda.components.highlights.adapters.viewholders

import android.widget.ImageView
import app.callbacks.ConfirmationListener
import com.valraren.tda.R

/** Listener used to modify the size of the imageView if the image is empty */
class ImageFallbackCallback(private val imageView: ImageView) : ConfirmationListener {

    /**
     * Called when the load is cancelled. Shrinks the image to the same dimen_30 square used when
     * there is no URL.
     */
    override fun onCancel() {
        // no image, set the fallback size
        imageView.layoutParams.height = imageView.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
        imageView.layoutParams.width = imageView.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
    }

    override fun onConfirm() {
        // no op
    }
}
