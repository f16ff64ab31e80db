/*
 * Routes the outcome of the view model's Rx subscriptions back into DrataZaViewModel. Each
 * instance handles one outcome, chosen by an integer code, and casts the item to the type that
 * outcome expects.
 */
package com.valraren.tda.components.devoptions.drataza.viewmodel

import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.devoptions.drataza.mapper.DrataZaUIData
import functions.ActionConsumer

class DrataZaCallback(
    private val owner: DrataZaViewModel,
    // 0: load success, 1: load error, 3: add success, any other value: add failure
    private val callbackType: Int
) : ActionConsumer<Any> {
    /**
     * A code paired with the wrong item type throws ClassCastException. For example, code 0 given
     * a Throwable fails at the cast.
     */
    override fun accept(item: Any?) {
        when (callbackType) {
            0 -> {
                val result = item as DrataZaUIData
                // The full list is stored before posting so that later filter changes in
                // applyFilters start from every loaded item.
                owner.viewModels = result.bookings
                owner.postViewModels(result.bookings)
                owner.filtersLiveData.value = result.filters
            }
            1 -> {
                val error = item as Throwable
                owner.errorStateLiveData.value = UiState.ErrorUiState(
                    ErrorState.GeneralError(error)
                )
            }
            2 -> {
                owner.showAddBookingResult(false)
            }
            3 -> {
                owner.showAddBookingResult(true)
                // Of all the branches, only this success branch hides the loading indicator.
                owner.routeFactory.setLoadingVisible(false)
            }
            else -> {
                owner.showAddBookingResult(false)
            }
        }
    }

}
