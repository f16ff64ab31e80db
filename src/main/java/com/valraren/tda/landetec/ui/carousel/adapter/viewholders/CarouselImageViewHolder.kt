/*
 * Binds one carousel page. It loads the page image into the item's ImageView with an image request
 * builder, reports load completion to imageListener, and sets up a debounced tap that reports the
 * page position. The binding is found once at construction and reused on every bind.
 */
package com.valraren.tda.landetec.ui.carousel.adapter.viewholders

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.callbacks.ConfirmationListener
import app.image.loader.ImageRequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel

@StabilityInferred(parameters = 0)
class CarouselImageViewHolder(
    view: View,
    private val isGreyPlaceholder: Boolean,
    private val imageListener: ConfirmationListener,
) : BaseViewHolder<CarouselImageViewModel>(view) {

    private val binding: CarouselImageBinding = CarouselImageBinding.bind(view)

    @SuppressLint("CheckResult")
    override fun onBindPosition(
        model: CarouselImageViewModel,
        listener: BaseViewHolder.Listener?,
        position: Int,
    ) {
        refreshPosition()

        ImageRequestBuilder(binding.carouselImage.context).apply {
            // A resource id already set on the builder is kept when it is not -1; otherwise the
            // image is loaded from the model's URL.
            resourceId.takeIf { it != -1 }?.let {
                resourceId = it
            } ?: run {
                url = model.imageUrl
            }

            // With isGreyPlaceholder false, a grey placeholder shows while loading and the
            // struck-through camera appears on error; with true, only the camera error image is
            // set.
            if (!isGreyPlaceholder) {
                placeHolderId = R.drawable.grey_placeholder
                errorPlaceHolderId =
                    R.drawable.ic_camera_strike_through_with_scale_075
            } else {
                errorPlaceHolderId = R.drawable.camera_placeholder
            }

            transition = DrawableTransitionOptions.withCrossFade()

            loadedCallback = imageListener

            imageView = binding.carouselImage

            load()
        }

        binding.carouselImage.setDebouncedClickListener(R.integer.standard_debounce) {
            // Reports itemPosition when the tap happens, and does nothing when no listener was
            // given.
            listener?.onPositionAction(itemPosition)
        }

        binding.carouselImage.apply {
            // The description includes the position, so each page is announced with its own index.
            setContentDescriptionIndexed(R.string.carousel_item_image, position)
        }
    }
}
