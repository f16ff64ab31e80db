/*
 * Models one recently viewed holiday as a parcelable list item, tagged with a fixed model type
 * passed to the base view model.
 */
package com.valraren.tda.components.recentlyviewed.holidays.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.pridevo.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, including the mutable
 * shortlistId.
 */
@Parcelize
data class RecentlyViewedPrideVoUiModel(
    val holidayId: String,
    val hotelName: String,
    val location: String,
    val shortlistExtras: RecentlyViewedShortListExtras?,
    val passengers: List<PaxPassengerModel>,
    val passengersText: String,
    val dateAndValidation: Pair<String, Boolean>,
    val imageUrl: String,
    var shortlistId: Long = SHORTLIST_NOT_ACTIVE
) : BaseViewModel(modelType = Types.MY_RECENTLY_VIEWED_HOLIDAY) {

    companion object {
        const val SHORTLIST_NOT_SET = -1L
        /**
         * This is the default for shortlistId and differs from SHORTLIST_NOT_SET, so an item built
         * without an id reads as not active rather than unset.
         */
        const val SHORTLIST_NOT_ACTIVE = -2L

        class Types {
            companion object {
                const val MY_RECENTLY_VIEWED_HOLIDAY = 777777
            }
        }
    }
}
