/*
 * Turns a filled ImageRequestBuilder into one Glide request. The request draws on the application
 * context, so it is not tied to an activity's lifecycle. The source, size, placeholders,
 * transition, listener and transforms are applied in turn, and the request goes to the builder's
 * ImageView or, without one, to an ImageDrawableTarget.
 */
package app.image.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.callbacks.ConfirmationListener
import app.images.DefaultTransformation
import app.images.RoundStrokeTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoader(val requestBuilder: ImageRequestBuilder) {

    fun load() {
        requestBuilder.run {
            val requestManager = Glide.with(context.applicationContext)
            // The source is chosen in order: a non-null url wins, then a uri, and the resourceId
            // is used only when both are null.
            var request = url?.let {
                requestManager.load(it)
            } ?: uri?.let {
                requestManager.load(it)
            } ?: requestManager.load(resourceId)

            var myOptions = RequestOptions()
            // The size override is set only when both sides are non-zero, so setting just a width
            // leaves Glide's own sizing in place.
            if (overrideWidth != 0 && overrideHeight != 0) {
                myOptions = myOptions.override(overrideWidth, overrideHeight)
            }
            transition?.let { request = request.transition(it) }

            myOptions = myOptions.placeholder(placeHolderId)
            // The error drawable is set only for a positive id, so the default of -1 adds no error
            // image.
            if (errorPlaceHolderId > 0) {
                myOptions = myOptions.error(errorPlaceHolderId)
            }
            // The success and failure listener is added only when a loadedCallback exists.
            loadedCallback?.let {
                request = request.apply(myOptions).listener(LoadResultListener(it))
            }

            var myOptionsLocal = myOptions
            val transformations: ArrayList<Transformation<Bitmap>> = arrayListOf()
            // Transform codes map as follows: 0 is the default, 2 is a center crop, 3 is
            // fit-center, 4 is rounded corners sized by dimenResId, and 5 is a round stroke. Any
            // other code, 1 included, throws an IllegalStateException. For example, codes [2, 4]
            // give a crop and then rounded corners, in one MultiTransformation.
            for (size in sizes) {
                when (size) {
                    0 -> transformations.add(DefaultTransformation())
                    2 -> transformations.add(CenterCrop())
                    3 -> transformations.add(FitCenter())
                    4 -> transformations.add(RoundedCorners(context.resources.getDimensionPixelSize(dimenResId)))
                    5 -> transformations.add(RoundStrokeTransformation())
                    else -> throw IllegalStateException("Unexpected value: $size")
                }
            }
            if (transformations.isNotEmpty()) {
                myOptionsLocal = myOptionsLocal.transform(MultiTransformation(transformations))
            }
            val finalOptions = myOptionsLocal.dontAnimate()

            // If the builder has neither an imageView nor a drawableCallback, no request is
            // started.
            this.imageView?.apply {
                request.apply(finalOptions).into(this)
            } ?: run {
                drawableCallback?.run {
                    val disposableTarget = ImageDrawableTarget(this)
                    val finalRequest = request.apply(finalOptions)
                    finalRequest.into(disposableTarget)
                }
            }
        }
    }

    /**
     * Turns Glide's result into a confirm on success and a cancel on failure. Both methods return
     * false, so Glide still updates the target as usual.
     */
    class LoadResultListener(val confirmationListener: ConfirmationListener) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            confirmationListener.onCancel()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            confirmationListener.onConfirm()
            return false
        }
    }
}
