package app.booking3

import com.valraren.tda.components.account.viewmodels.GroupCardUiModel

/**
 * Domain level model for the split booking groups
 */
data class BookingListGroups(
    /**
     * List of booking groups which are defined as current or upcoming.
     */
    val currentOrUpcomingGroups: List<GroupCardUiModel>,
    /**
     * List of booking groups which are defined as past.
     */
    val pastGroups: List<GroupCardUiModel>
)
