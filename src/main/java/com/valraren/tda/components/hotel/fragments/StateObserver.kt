/*
 * Handles values from the check-in fragment's two LiveData streams, chosen by groupIndex. Index 0
 * treats each value as a UiState, and any other index treats it as a HotelCheckInUiModel. The data
 * branch fills the CTA button, the toolbar title and the list. The state branch toggles loading or
 * shows an error screen. All behaviors are found by exact class match and skipped when absent. A
 * value of the wrong type throws ClassCastException.
 */
package com.valraren.tda.components.hotel.fragments

import androidx.lifecycle.Observer
import checkin.ui.HotelCheckInUiModel
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import app.error.BannerErrorState

class StateObserver(
    private val typeCaster: HotelCheckInFragment,
    private val groupIndex: Int
) : Observer<Any> {
    override fun onChanged(
        value: Any
    ) {
        // Any index other than 0 takes the data branch, not only 1.
        if (groupIndex != 0) {
            val typeCaster1 = typeCaster
            val mobileData = value as HotelCheckInUiModel
            val cta = mobileData.cta
            Sydalio.setText2(typeCaster1.getPrimaryButton(), cta.title)
            // Clicks are debounced by the delay resource, and each click opens this CTA through
            // CallToActionOpener.
            typeCaster1.getPrimaryButton().setDebouncedClickListener(
                R.integer.delay_1000_millis,
                CallToActionOpener(typeCaster1, cta)
            )
            // The button is shown even when ctaEnabled is false; it is then visible but disabled.
            typeCaster1.getPrimaryButton().setEnabled(mobileData.ctaEnabled)
            typeCaster1.getPrimaryButton().show()

            val toolbarBehavior = typeCaster1.getBehaviorManager().behaviors
                .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
            toolbarBehavior?.setTitle(mobileData.title)
            // Calling adapter.value creates the adapter if it does not exist yet, and the list
            // models then replace the adapter's list.
            typeCaster1.adapter.value.submitList(mobileData.listModels)
            return
        }
        val typeCaster2 = typeCaster
        val exceptionHandler = value as UiState

        if (exceptionHandler is UiState.LoadingUiState) {
            val loadingBehavior = typeCaster2.getBehaviorManager().behaviors
                .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
            // Only LoadingUiState and ErrorUiState change the screen; any other UiState is
            // ignored.
            loadingBehavior?.setLoading(exceptionHandler.loadingState.isLoading, false)
        } else if (exceptionHandler is UiState.ErrorUiState) {
            val mutableListError = exceptionHandler.errorState
            if (mutableListError is BannerErrorState.BannerMessage) {
                // Both error paths reset the toolbar to the fixed check-in page title before
                // showing the empty state.
                typeCaster2.setPageTitle()
                val emptyStateBehavior = typeCaster2.getBehaviorManager().behaviors
                    .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                // A banner error shows its own title and description, with a back action that
                // closes the page and no icon tint.
                emptyStateBehavior?.showMessage(
                    header = mutableListError.title,
                    message = mutableListError.description,
                    actionText = typeCaster2.getStringProvider()
                        .getString(R.string.hotel_checkin_back),
                    actionClickListener = ClosePageAction(typeCaster2),
                    colorConfig = ColorConfig.DEFAULTS.copy(iconTint = null)
                )
            } else if (mutableListError is ErrorState.DataError ||
                mutableListError is ErrorState.GeneralError ||
                mutableListError is ErrorState.StatusError
            ) {
                // Data, general and status errors all show the same generic error screen with a
                // retry action. Any other error state leaves the screen unchanged.
                typeCaster2.setPageTitle()
                val emptyStateBehavior = typeCaster2.getBehaviorManager().behaviors
                    .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                emptyStateBehavior?.showEmptyState(
                    iconRes = R.drawable.ic_something_went_wrong,
                    title = R.string.core_error_unknown_title,
                    description = R.string.core_error_unknown_body,
                    optionalAction = R.string.core_error_retry,
                    optionalActionClickAction = SubmitProgressAction(
                        emptyStateBehavior,
                        typeCaster2
                    )
                )
            }
        }
    }
}
