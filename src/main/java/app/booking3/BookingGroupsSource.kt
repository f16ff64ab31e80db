package app.booking3

import com.valraren.tda.components.account.model.BookingGroup

/**
 * Domain level interface for provided a source if booking groups
 */
interface BookingGroupsSource {

    /**
     * Group the provided booking groups in the following two main categories
     * ([BookingListGroups.currentOrUpcomingGroups], [BookingListGroups.pastGroups])
     * @param bookingGroups the booking groups which will be split between current and past
     * @return [BookingListGroups] object which contains the split between current and past groups
     */
    @Throws(IllegalAccessException::class)
    fun groupBookings(bookingGroups: List<BookingGroup>): BookingListGroups
}
