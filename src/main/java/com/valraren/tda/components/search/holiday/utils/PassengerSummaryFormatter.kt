/*
 * Turns adult and child counts into a one-line summary, picking singular or plural captions from
 * the string provider. describePassengerList first reduces a passenger list to those two counts
 * through countAdults and countChildOrInfant.
 */
package com.valraren.tda.components.search.holiday.utils

import app.search.pax.countAdults
import app.search.pax.countChildOrInfant
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.pax.model.PaxPassengerModel

/**
 * Formats a textual summary of a selection of passengers
 */
class PassengerSummaryFormatter(
    private val stringProvider: StringProvider,
) {

    fun describePassengers(
        adultCount: Int,
        childCount: Int,
    ) = buildString {
        // A count of exactly 1 picks the singular resource, and any other count, including 0,
        // picks the plural one.
        val adultPlural = if (adultCount == 1) R.string.search_panel_adult_title else R.string.search_panel_adults_title
        val childPlural = if (childCount == 1) R.string.search_panel_child_title else R.string.search_panel_children_title

        val adultCaption = stringProvider.getString(adultPlural)
        val childCaption = stringProvider.getString(childPlural)

        append(adultCount).append(" ").append(adultCaption)

        // The child part is left out at zero, so counts of 2 and 0 give just "2" followed by the
        // adult caption.
        if (childCount > 0) {
            append(", ").append(childCount).append(" ").append(childCaption)
        }
    }
    fun describePassengerList(paxList: List<PaxPassengerModel>) = describePassengers(
        adultCount = paxList.countAdults(),
        childCount = paxList.countChildOrInfant()
    )
}
