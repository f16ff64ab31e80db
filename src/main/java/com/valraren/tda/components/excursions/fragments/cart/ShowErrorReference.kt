/*
 * Renders an ErrorState on the cart screen and always turns loading off first.
 * ScrollToErrorAtPosition smooth-scrolls the list to the failing item. GeneralError fills the
 * alert banner with a title, body, dismiss label and background colour chosen from the throwable.
 * Any other state passes false to setErrorVisibility on the list and shows the generic empty state
 * with a RetryAction. The banner text comes from the mapper's StringProvider, and its dismiss
 * button hides the banner through DismissBannerAction.
 */
package com.valraren.tda.components.excursions.fragments.cart

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.components.excursions.viewmodels.cart.CartErrorMapper
import app.network.error.isNoConnection
import app.viewconfig.AlertBannerViewConfig

class ShowErrorReference(private val receiver: CartDetailsFragment) : Function1<ErrorState, Unit> {

    override fun invoke(p1: ErrorState) {
        receiver.setLoading(false)
        if (p1 is ErrorState.ScrollToErrorAtPosition) {
            receiver.cartDetailsList.smoothScrollToPosition(p1.errorViewPosition)
        } else {
            if (p1 is ErrorState.GeneralError) {
                val th: Throwable = p1.throwable
                val alertBannerView: AlertBannerView = receiver.alertBannerView
                val mapper: CartErrorMapper = receiver.mapper
                val function0: Function0<Unit> = DismissBannerAction(receiver)
                val provider: StringProvider = mapper.stringProvider
                // -1 means no title has been chosen yet. The priority is no connection, then cart
                // conflict, then unknown; for example, an offline throwable gets the no-internet
                // title and the conflict check is skipped.
                var integer: Int = -1
                if (th.isNoConnection()) {
                    integer = R.string.core_error_no_internet_connection
                }
                if (integer == -1) {
                    if (mapper.isCartConflict(th)) {
                        integer = R.string.excursions_promocode_once_error_title
                    } else {
                        integer = R.string.core_error_unknown_title
                    }
                }
                val string: String = provider.getString(integer)
                val message: String
                // The same two tests run again here in the same order, so the title, body and
                // colour always describe the same case.
                if (th.isNoConnection()) {
                    message = mapper.stringProvider.getString(R.string.core_error_no_internet_connection_detail)
                } else {
                    if (mapper.isCartConflict(th)) {
                        // For a cart conflict, the throwable's own message is passed to the string
                        // provider instead of a resource id, and a null message becomes orEmpty's
                        // result.
                        message = mapper.stringProvider.getString(th.message.orEmpty())
                    } else {
                        message = mapper.stringProvider.getString(R.string.core_error_unknown_body)
                    }
                }
                // The background is the offline colour for no-connection errors and red for every
                // other GeneralError.
                alertBannerView.applyConfig(
                    AlertBannerViewConfig.Factory.create(
                        string,
                        message,
                        mapper.stringProvider.getString(R.string.core_dismiss),
                        function0,
                        background = if (th.isNoConnection()
                        ) R.color.offline_banner_with_cache
                        else R.color.tui_red
                    )
                )
            } else {
                // This runs before the behavior lookup, so the list change happens even when no
                // EmptyStateBehavior2 is registered and no empty state appears.
                setErrorVisibility(receiver.cartDetailsList, false)
                // Looks up the behavior whose class is exactly EmptyStateBehavior2
                val value = receiver.behaviorDelegate.behaviors
                    .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                if (value != null) {
                    value.showEmptyState(
                        R.drawable.ic_something_went_wrong,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_body,
                        R.string.core_error_retry,
                        RetryAction(receiver)
                    )
                }
            }
        }
    }
}
