/*
 * Glide target for loads with no ImageView: each drawable that is ready goes to the
 * ImageLoadListener, and clearing the load does nothing.
 */
package app.image.loader

import android.graphics.drawable.Drawable
import app.callbacks.ImageLoadListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageDrawableTarget(val drawableCallback: ImageLoadListener) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        drawableCallback.onDrawableReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
