/*
 * Pushes emissions from two view-model streams into the product details fragment's views. The
 * branch is chosen by mode, and each branch casts the value without a check, so each observer must
 * be paired with the stream whose type its mode expects. The details branch sets the toolbar and
 * carousel, gives each of the four section adapters a one-item list, and shows or hides the
 * reservation footer according to a feature switch. The state branch passes the screen state to
 * whenState with two handlers built around the fragment.
 */
package com.valraren.tda.components.flight.menu.fragments

import android.content.res.Resources
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.applyMargins
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.menu.models.ProductDetailsUiModel

/**
 * Mode 0 renders the product details, any other mode handles the screen state.
 */
internal class MenuObserver(
    private val fragment: ProductDetailsFragment,
    private val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // The cast fails at runtime if this mode observes a stream that emits another type
                // or null.
                val model = value as ProductDetailsUiModel
                val title = model.headerSection.title
                val toolbarModel = ToolbarUiModel(title, false, false)
                // The toolbar goes transparent only when there is at least one image. Both null
                // and an empty list give the opaque layout, but an empty non-null list still
                // reaches the carousel.
                fragment.updateToolbar(
                    model = toolbarModel,
                    shouldShowToolbarTransparent = !(model.images.isNullOrEmpty()),
                )
                val images = model.images
                if (images != null) {
                    (fragment.behaviors.behaviorList.firstOrNull { it::class == CarouselHeaderBehavior::class }
                        as? CarouselHeaderBehavior)?.showCarousel(images, fragment)
                }
                fragment.headerAdapter.submitList(listOf(model.headerSection))
                fragment.descriptionAdapter.submitList(listOf(model.descriptionSection))
                val allergensSection = model.allergensSection
                // With no allergens nothing is submitted, so the allergens adapter keeps whatever
                // list it last held.
                if (allergensSection != null) {
                    fragment.allergensAdapter.submitList(listOf(allergensSection))
                }
                fragment.priceAdapter.submitList(listOf(model.priceValidAsOf))

                if (fragment.viewModel.featureSwitches.isVelroRixProductReservationEnabled) {
                    // The bottom margin converts the button's pixel height by screen density, for
                    // example 144 px at density 3.0 gives 48.
                    fragment.binding.footer.show()
                    // Leave room at the bottom of the list for the CTA footer
                    fragment.recyclerView.applyMargins(
                        BaseViewModel.Margins(
                            fragment.recyclerView.marginTop,
                            (fragment.ctaButton.height / Resources.getSystem().displayMetrics.density).toInt(),
                            fragment.recyclerView.marginStart,
                            fragment.recyclerView.marginEnd,
                        )
                    )
                    val ctaButton = fragment.ctaButton
                    Sydalio.setText(
                        ctaButton,
                        fragment.stringProvider.getString(R.string.flights_page_inflight_reserve)
                    )
                    // Clicks are debounced by the delay held in the given integer resource, and
                    // each accepted click runs ReserveNowClickAction on this fragment.
                    ctaButton.setDebouncedClickListener(
                        R.integer.delay_1000_millis,
                        ReserveNowClickAction(fragment)
                    )
                } else {
                    fragment.binding.footer.hide()
                }
            }
            else -> {
                (value as UiState).whenState(
                    ErrorToolbarHandler(fragment),
                    ProgressBarVisibilityHandler(fragment)
                )
            }
        }
    }
}
