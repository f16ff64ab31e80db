/*
 * Holds a carousel item's root view and its image view, found once by bind so that later binds
 * reuse the stored references.
 */
package com.valraren.tda.landetec.ui.carousel.adapter.viewholders

import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

@StabilityInferred(parameters = 0)
class CarouselImageBinding(
    val rootView: View,
    val carouselImage: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(
            rootView: View,
        ): CarouselImageBinding {
            // The image view is looked up under the root view passed in, so that root has to be
            // the inflated item layout.
            val carouselImage: ImageView = rootView.findViewById(R.id.carousel_image)
            return CarouselImageBinding(
                rootView = rootView,
                carouselImage = carouselImage,
            )
        }
    }
}
