/*
 * Installs the carousel header on screens whose layout has a carousel placeholder, and leaves
 * every call a no-op when it doesn't. onViewCreated builds the binding from the view tree.
 * showCarousel then puts a CarouselFragment into the placeholder through the host fragment's child
 * manager, and setShareClickListener wires the share icon. Every accessor goes through the
 * nullable binding, so calls made before onViewCreated or on layouts without the header do
 * nothing.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.ui.binding.IconRowBinding
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.carousel.fragments.CarouselFragment
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.views.TintedIconImageView

@StabilityInferred(parameters = 0)
class CarouselHeaderBehavior(
    private val stringProvider: StringProvider
) : FragmentBehavior<IconRowBinding>() {

    /**
     * These argument keys must match the ones CarouselFragment reads; OpenAvatarAction declares
     * the same key strings.
     */
    companion object {
        private const val FULLSCREEN = "CAROUSEL_FULLSCREEN"
        private const val MODELS = "CAROUSEL_MODELS"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A screen whose layout has no carousel header keeps no binding.
        val placeholder = view.findViewById<FrameLayout>(R.id.fl_carousel_placeholder) ?: return
        binding = IconRowBinding(
            view,
            placeholder,
            view.findViewById<TintedIconImageView>(R.id.header_share),
            view.findViewById<AppCompatImageView>(R.id.header_hotel_brand_image),
            view.findViewById<AppCompatImageView>(R.id.header_concept)
        )
    }

    /**
     * Returns null until onViewCreated has found the placeholder.
     */
    fun getHotelBrandImage() = binding?.leadingIcon

    fun showCarousel(
        images: List<CarouselImageViewModel>,
        fragment: Fragment
    ) {
        val manager = fragment.childFragmentManager
        // Any existing child fragment stops a second carousel from being stacked when this runs
        // again, for example on each data refresh.
        if (manager.fragments.isNotEmpty()) {
            return
        }
        val transaction = fragment.childFragmentManager.beginTransaction()
        val carouselFragment = CarouselFragment().apply {
            arguments = Bundle().apply {
                // Passes the toolbar id so the carousel can fade that view.
                putIntegerArrayList("VIEWS_TO_FADE", arrayListOf(R.id.toolbar))
                // Copies the list into an ArrayList because the Bundle API takes that type.
                putParcelableArrayList(MODELS, ArrayList(images))
                putBoolean(FULLSCREEN, false)
            }
        }
        // The carousel goes on the back stack, so Back pops it out of the placeholder first.
        transaction
            .add(R.id.fl_carousel_placeholder, carouselFragment)
            .addToBackStack(null)
            .commit()
        // The content description is the two strings joined by an underscore, for example
        // "image_header" for strings "image" and "header".
        binding?.container?.contentDescription = stringProvider.getString(R.string.carousel_item_image) +
            "_" + stringProvider.getString(R.string.header_image)
    }

    fun setShareClickListener(callback: (View) -> Unit) {
        // If the share icon is absent the callback is never registered; otherwise the icon is made
        // visible and clicks are debounced by the delay resource.
        binding?.icon?.let { view ->
            view.setErrorVisibility(true)
            view.setDebouncedClickListener(R.integer.delay_1000_millis) { callback(view) }
        }
    }
}
