/*
 * Turns one RxJava callback value into updates on a CartViewModel, and the type number given at
 * construction picks the reaction. Types 0 and 3 show the full-screen loader. Type 1 hides the
 * loader and navigates to a payment link. Type 2 records the error code in analytics before
 * posting a general error. Type 4 shows content and publishes the field list, and any other number
 * posts a data error. The value is cast without a check to what the type expects, so a mismatched
 * value throws ClassCastException.
 */
package com.valraren.tda.components.excursions.viewmodels.cart

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import io.reactivex.functions.Consumer
import excursions.navigation.MeltemexPaymentNavigationAction
import app.network.error.asNetworkError

@Suppress("UNCHECKED_CAST")
class CartStateConsumer(
    private val viewModel: CartViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (type) {
            0 -> viewModel.postState(
                UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
            )

            // Hides the loader before handing the value, cast to String, to the navigation handler
            // as the payment link.
            1 -> {
                viewModel.postState(
                    UiState.LoadingUiState(LoadingState.FullScreenLoadingState(false))
                )
                viewModel.excursionNavigationHandler.handleAction(
                    MeltemexPaymentNavigationAction(
                        meltemexPaymentLink = value as String
                    )
                )
            }

            2 -> {
                // contextData is replaced, not merged, before trackEvent, so the tracked event is
                // sent with this error code.
                val errorCode = (value as Throwable).asNetworkError().code

                viewModel.excursionsAnalytics.contextData = mapOf(
                    "meltemexErrorCode" to errorCode
                )
                viewModel.excursionsAnalytics.trackEvent(
                    AnalyticsEvents.MoreAnalyticsEvents.meltemexPaxError
                )
                viewModel.postState(
                    UiState.ErrorUiState(
                        ErrorState.GeneralError(throwable = value)
                    )
                )
            }

            3 -> viewModel.postState(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            // The content state is posted before the field list is set, so state observers see
            // content first.
            4 -> {
                viewModel.postState(
                    UiState.ContentUiState
                )
                // setValue, like postState, writes LiveData directly and must run on the main
                // thread.
                viewModel.fieldsLiveData.setValue(
                    value as List<BaseFieldUIModel>
                )
            }
            else -> viewModel.postState(
                UiState.ErrorUiState(
                    ErrorState.DataError(null)
                )
            )
        }
    }
}
