package com.valraren.tda.components.search.results.list.pagination

import com.valraren.database.tables.contentcard.ContentCardEntity
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

/**
 * Mutable state for one paged search. deepCopy() gives only the request its own copy. passengers,
 * shortlistItems and contentCards stay shared with the original, so changing the passengers list
 * shows in both. selectedHolidayId starts at -1 but may also be null.
 */
data class ZendeRaResultsPaginationModel(
    /**
     * The request model holding the sort, filtering and so on
     */
    var zendeRaResultsRequest: ZendeRaResultsRequest = ZendeRaResultsRequest(),
    /**
     * Currently applied price display (pp or total)
     */
    var appliedIsPricePerPerson: Boolean? = null,
    /**
     * Default price display (pp or total)
     */
    var defaultIsPricePerPerson: Boolean? = null,
    var sydalioKeyPerPerson: String = "",
    var sydalioKeyTotal: String = "",
    var currencyPosition: String? = null,
    var currencySymbol: String? = null,
    var showDepositMessage: Boolean = false,
    var passengers: MutableList<PaxPassengerModel>? = null,
    var isShortListActive: Boolean = false,
    var shortlistItems: List<ShortlistHolidayEntity> = emptyList(),
    /**
     * The initial number of results
     */
    var initialNumOfResults: Int = 0,
    /**
     * Most recently selected holiday
     */
    var selectedHolidayId: Int? = -1,
    /**
     * List of content cards
     */
    var contentCards: List<ContentCardEntity> = emptyList()
) {

    /**
     * @return copy of this model holding a deep copy of the request
     */
    fun deepCopy(): ZendeRaResultsPaginationModel =
        copy(zendeRaResultsRequest = zendeRaResultsRequest.deepCopy())
}
