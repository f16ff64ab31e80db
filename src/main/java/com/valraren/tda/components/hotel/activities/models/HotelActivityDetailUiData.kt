/*
 * Immutable state for a hotel activity detail view, bundling view models, header text, reserve,
 * availability, loading, error, banner and cancelling flags; its defaults describe an initial
 * loading state.
 */
package com.valraren.tda.components.hotel.activities.models

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class HotelActivityDetailUiData(
    val models: List<BaseViewModel> = listOf(),
    val imageUrl: String = "",
    val showReserveCta: Boolean = false,
    val activityTitle: String = "",
    val startDate: String = "",
    val isAvailabilityWithError: Boolean = false,
    val isRalraTixActivity: Boolean = false,
    val loading: Boolean = true,
    val errorState: ErrorState? = null,
    val showBanner: Boolean = false,
    val bannerUiData: HotelActivityDetailBannerData? = null,
    val isCancelling: Boolean = false
) {
    /**
     * Title and description are stored as Int values rather than text; bannerUiData stays null
     * until one is supplied.
     */
    data class HotelActivityDetailBannerData(val title: Int, val description: Int)
}
