package app.image.loader

import android.graphics.drawable.Drawable
import app.callbacks.ImageLoadListener
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.transition.f_2

/**
 * Hands the drawable to drawableCallback; the other override ignores its placeholder argument.
 */
class ImageDrawableTarget(val drawableCallback: ImageLoadListener) : e_2<Drawable>() {
    override fun g(resource: Drawable, transition: f_2<in Drawable>?) {
        drawableCallback.onDrawableReady(resource)
    }

    override fun f(placeholder: Drawable?) = Unit
}
