package com.valraren.tda.components.sharing

import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * Picks the share caption of a home card from the booking status that
 * BookingInfoHelper.getBookingStatus returns: 0 is before travel, 1 and 3 the start day, 2 and 4
 * during the stay, and any other value after it.
 */
class SharingHelper {

    /**
     * The countdown card has one caption for every status.
     */
    @StringRes
    fun getCountdownImage(bookingStatus: Int): Int = R.string.home_cards_countdown_share

    @StringRes
    fun getHotelImage(bookingStatus: Int): Int = when (bookingStatus) {
        0 -> R.string.hotel_share_pre
        1, 3 -> R.string.hotel_share_today
        2, 4 -> R.string.hotel_share_during
        else -> R.string.hotel_share_post
    }

    @StringRes
    fun getDestinationImage(bookingStatus: Int): Int = when (bookingStatus) {
        0 -> R.string.destination_share_pre
        1, 3 -> R.string.destination_share_today
        2, 4 -> R.string.destination_share_during
        else -> R.string.destination_share_post
    }
}
