/*
 * Observes two streams of the check-in form fragment with one class, using id to tell which stream
 * a value comes from. Id 0 carries UiState values that drive loading, error display and dismissal.
 * Any other id carries HotelCheckInFormUIModel values that refresh the list and the confirmation
 * button.
 */
package com.valraren.tda.components.hotel.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import app.error.BannerErrorState
import app.viewconfig.AlertBannerViewConfig
import app.hotelcheckin.model.HotelCheckInFormUIModel

class FragmentStateObserver(
    private val id: Int,
    private val fragment: HotelCheckInFormFragment
) : Observer<Any> {
    override fun onChanged(it: Any) {
        // Values are cast without checks, so an observer registered with the wrong id throws
        // ClassCastException on its first value.
        when (id) {
            0 -> {
                val b = fragment
                it as UiState
                // Loading updates a LoadingBehavior of exactly that class, if present, and returns
                // so no other branch runs.
                if (it is UiState.LoadingUiState) {
                    val behavior = b.behaviors
                        .behaviorList
                        .find { it::class == LoadingBehavior::class } as? LoadingBehavior
                    behavior?.setLoading(it.loadingState.isLoading, false)
                    return
                }
                if (it is UiState.ErrorUiState) {
                    val errorState = it.errorState
                    // Only the listed error kinds react; any other ErrorState causes no visible
                    // change before the return.
                    when (errorState) {
                        is ErrorState.GeneralError,
                        is ErrorState.DataError -> {
                            // General and data errors hide the alert banner, replace the form with
                            // the generic empty state and pass a null CTA.
                            b.binding.alertBannerView.hide()
                            val errorBehavior = b.behaviors
                                .behaviorList
                                .find { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                            errorBehavior?.showEmptyState(
                                R.drawable.ic_something_went_wrong,
                                R.string.core_error_unknown_title,
                                R.string.core_error_unknown_body,
                                R.string.core_error_retry
                            )
                            b.showConfirmationCta(null)
                        }
                        is ErrorState.ScrollToErrorAtPosition -> {
                            b.binding.alertBannerView.hide()
                            // Scrolls the list to the errorViewPosition carried by the error.
                            b.binding.baseRecyclerList.scrollToPosition(errorState.errorViewPosition)
                            b.showConfirmationCta(null)
                        }
                        is BannerErrorState.ResourceBannerMessage -> {
                            val a = b.binding.alertBannerView
                            // Fills the banner from three string resources, with an
                            // AlertBannerHider for this same banner as the cancel action; unlike
                            // the other cases, the CTA is left unchanged.
                            a.applyConfig(
                                AlertBannerViewConfig.Factory.create(
                                    titleText = b.stringProvider.getString(errorState.titleRes),
                                    messageText = b.stringProvider.getString(errorState.descriptionRes),
                                    actionCancelText = b.stringProvider.getString(errorState.dismissRes),
                                    actionCancelClickAction = AlertBannerHider(a)
                                )
                            )
                        }
                    }
                    return
                }
                // An initial state dismisses the fragment; any other UiState falls through with no
                // effect.
                if (it is UiState.InitialUiState) {
                    b.dismiss()
                }
            }
            else -> {
                val b = fragment
                // The form model's list replaces the adapter contents and its cta is shown, so
                // list and button update together.
                it as HotelCheckInFormUIModel
                b.adapter.submitList(it.listModels)
                b.showConfirmationCta(it.cta)
            }
        }
    }
}
