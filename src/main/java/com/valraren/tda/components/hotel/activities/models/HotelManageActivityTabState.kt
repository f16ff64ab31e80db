/*
 * Tab state is loading, a list of view models, or empty-state resources; exhaustive when checks
 * must handle all three.
 */
package com.valraren.tda.components.hotel.activities.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

sealed class HotelManageActivityTabState {
    object Loading : HotelManageActivityTabState()
    data class DisplayData(val data: List<BaseViewModel>) : HotelManageActivityTabState()
    data class EmptyData(val emptyData: HotelManageActivityTabEmptyData) : HotelManageActivityTabState()
}
