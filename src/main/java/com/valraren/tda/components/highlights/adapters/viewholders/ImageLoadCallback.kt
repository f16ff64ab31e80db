/*
 * Reacts to the outcome of an image load. A confirmation leaves the image view as it is, while a
 * cancel shrinks the view to the dimen_30 size on both sides, the same size an image card uses
 * when it has no URL.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.widget.ImageView
import app.callbacks.ConfirmationListener
import com.valraren.tda.R

class ImageLoadCallback(val imageView: ImageView) : ConfirmationListener {
    override fun onConfirm() = Unit

    override fun onCancel() {
        imageView.layoutParams.height =
            imageView.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
        imageView.layoutParams.width =
            imageView.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
    }
}
