/*
 * Holds one hotel activity: its text, date range, optional location and contact details, bookable
 * flag, and an availability record with its fields.
 */
package app.lanbero

import java.util.Date

data class HotelActivityDomain(
    val id: String,
    val title: String,
    val text: String,
    val startDate: Date,
    val endDate: Date,
    val icon: String,
    val interestIds: List<Int>?,
    val placeName: String?,
    val bookable: Boolean,
    val image: String,
    val lat: String?,
    val lng: String?,
    val phone: String?,
    val website: String?,
    val email: String?,
    val bookingCode: String?,
    val availability: HotelActivityAvailability
)
