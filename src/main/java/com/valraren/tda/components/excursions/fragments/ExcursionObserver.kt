/*
 * Reacts to observed values for the excursion details fragment, picking its handling from the type
 * fixed at construction, so each instance serves one stream. Type 0 takes the details model and
 * updates toolbar, list, carousel header, brand badge and the availability footer. Type 1 hands a
 * UiState to the error and progress handlers, type 2 shows the shortlist snackbar, and any other
 * type syncs the toolbar shortlist toggle from a Long.
 */
package com.valraren.tda.components.excursions.fragments

import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.ExcursionDetailsUiModel
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.core.utils.DrawableMapper
import app.dialogs.config.SnackBarConfig

class ExcursionObserver(
    private val type: Int,
    private val fragment: ExcursionDetailsFragment
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {

                // A null or differently typed value throws ClassCastException here, since the cast
                // is not a safe cast.
                val uiModel = t as ExcursionDetailsUiModel
                with(fragment) {
                    updateToolbar(uiModel.toolbar, true)
                    excursionDetailsAdapter.submitList(uiModel.content)
                    val headerUiModel = uiModel.header
                    // Behaviors are looked up by their exact class
                    (behaviors.firstOrNull { it::class == CarouselHeaderBehavior::class } as? CarouselHeaderBehavior)?.run {
                        // Runs only when an attached behavior is exactly CarouselHeaderBehavior;
                        // otherwise firstOrNull or the safe cast yields null and carousel, share
                        // and badge setup are all skipped.
                        showCarousel(headerUiModel.images, fragment)
                        // The share icon on the expanded header.
                        if (uiModel.toolbar.shareable) {
                            // Nothing here removes a listener set by an earlier emission when
                            // shareable later turns false.
                            setShareClickListener { detailsListener.onShareClicked() }
                        }
                        val brandBadge = DrawableMapper.nameToIconResource("ic_tui_collection_badge")
                        if (headerUiModel.showBanner) {
                            getHotelBrandImage()?.let {
                                with(it) {
                                    setBackgroundResource(brandBadge)
                                    with(resources) {
                                        // The cast assumes the badge's parent uses
                                        // MarginLayoutParams; setMargins takes left, top, right,
                                        // bottom, so the badge gets dimen_16 on left and bottom
                                        // and dimen_0 on top and right.
                                        val params = it.layoutParams as ViewGroup.MarginLayoutParams
                                        params.setMargins(
                                            getDimensionPixelSize(R.dimen.dimen_16),
                                            getDimensionPixelSize(R.dimen.dimen_0),
                                            getDimensionPixelSize(R.dimen.dimen_0),
                                            getDimensionPixelSize(R.dimen.dimen_16)
                                        )
                                        // Reassigning layoutParams makes the view request a new
                                        // layout so the changed margins take effect.
                                        it.layoutParams = params
                                    }
                                    show()
                                }
                            }
                        } else {
                            getHotelBrandImage()?.hide()
                        }
                    }
                    val excursionCtaUiModel = uiModel.excursionCta
                    footer.setVisibleOrInvisible(excursionCtaUiModel.show)
                    ctaButton.isEnabled = excursionCtaUiModel.isEnabled
                    Sydalio.setText2(ctaButton, excursionCtaUiModel.text)
                    // The action is built from this emission's CTA model, so clicks act on the
                    // latest CTA state.
                    ctaButton.setDebouncedClickListener(
                        R.integer.delay_1000_millis,
                        CheckAvailabilityAction(
                            fragment,
                            excursionCtaUiModel
                        )
                    )
                    // view is null when the fragment currently has no view, and then no layout
                    // listener is registered.
                    view?.run {
                        viewTreeObserver?.addOnGlobalLayoutListener(
                            PaddingLayoutListener(
                                fragment
                            )
                        )
                    }
                }
            }
            1 -> (t as UiState).whenState(
                ErrorHandlerFunction(fragment),
                ProgressBarVisibilityFunction(fragment)
            )
            2 -> {
                // The snackbar action uses ExcursionViewClickListener type 1, which tracks the
                // bottom-banner event and opens the shortlist.
                val snackbarHelper = fragment.dialogController
                snackbarHelper.showSnackbar(
                    SnackBarConfig.Factory.create(
                        activity = fragment.requireActivity(),
                        messageText = fragment.getStringProvider()
                            .getString(R.string.excursion_shortlist_banner),
                        actionClickListener = ExcursionViewClickListener(1, fragment),
                        actionText = fragment.getStringProvider()
                            .getString(R.string.excursion_shortlist_banner_cta),
                        marketResolver = fragment.market
                    )
                )
                snackbarHelper.show()
            }
            else -> {
                // Looks only for a behavior of exact class ToolbarBehavior2; with none attached,
                // worker is null and the emission is ignored.
                val worker: CompoundButton? =
                    (fragment.behaviors.firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2)?.shortlistButton()

                worker?.let {
                    // -1 means not shortlisted: 42 checks the toggle, -1 unchecks it, and null
                    // also checks it because only exactly -1 compares equal.
                    val shortlisted = t as Long?
                    it.isChecked = shortlisted != -1L
                }
            }
        }
    }
}
