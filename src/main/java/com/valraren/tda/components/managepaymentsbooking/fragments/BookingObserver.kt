/*
 * Observes the two streams of ManageBookingFragment, and the type number chosen at construction
 * decides how each value is handled. For type 0 the value is a UiState, handed to whenState with
 * the error, display and loading handlers. For any other type the value is a ManageBookingUIModel,
 * used to fill the fragment. That fills in the titles, a one-image carousel and a one-section
 * list. It also registers a one-shot listener that pads the list above the CTA, and sets up the
 * primary button.
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.network.models.response.booking.manage.common.ManageCta
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManageBookingUIModel

/**
 * @param type 0 observes the screen state, any other value the screen content
 */
internal class BookingObserver(
    private val fragment: ManageBookingFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            // A null or non-UiState value throws ClassCastException here.
            0 -> (t as UiState).whenState(
                ErrorHandler(fragment),
                onDisplayData = DisplayDataAction(fragment),
                onLoading = LoadingHandler(fragment)
            )
            else -> {
                // The cast also throws on null, so this stream must only emit real models.
                val uiModel: ManageBookingUIModel = (t as ManageBookingUIModel)
                fragment.run {
                    setTitles(
                        title = stringProvider.getString(uiModel.headerTitle),
                        subtitle = stringProvider.getString(uiModel.headerSubtitle)
                    )
                    setCarousel(
                        listOf(
                            CarouselImageViewModel(
                                imageUrl = uiModel.headerImage
                            )
                        )
                    )
                    // The list always has exactly one section, and submitList replaces whatever
                    // was shown before.
                    adapter.submitList(listOf(uiModel.sectionUIModel))
                    // A new listener is added for every model that arrives; each one removes
                    // itself after its first layout pass.
                    view?.viewTreeObserver?.addOnGlobalLayoutListener(
                        BottomPaddingListener(this)
                    )

                    // The button is enabled only when the target is non-empty, so a target of ""
                    // yields a disabled button. The body keeps only the booking number, or null
                    // when the action has no body.
                    fun ManageCta.toUiModel(): PrimaryButtonUiModel =
                        PrimaryButtonUiModel(
                            title = layout.title,
                            isEnabled = action.target.isNotEmpty(),
                            targetType = action.type,
                            target = action.target,
                            action = action.method,
                            body = action.body?.bookingNumber
                        )

                    fun displayCta(ctaUIModel: PrimaryButtonUiModel) {
                        with(ctaBinding.statusBar.primaryButton) {
                            Sydalio.setText2(this, stringProvider.getString(ctaUIModel.title))
                            // A click hands this same model to the fragment's ctaListener, which
                            // opens the in-app browser.
                            setOnClickListener {
                                ctaListener.onPrimaryButtonClick(ctaUIModel)
                            }
                        }
                    }

                    with(uiModel.cta) {
                        // ErrorHandler calls setErrorVisibility(false) on this same view, while a
                        // newly arrived model sets it to true here.
                        ctaBinding.content.setErrorVisibility(true)
                        displayCta(ctaUIModel = this.toUiModel())
                    }
                }
            }
        }
    }
}
