package app.lanbero

import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain

/**
 * Hotel Get Activity List object.
 */
data class HotelGetActivityListDomain(
    val activities: HotelListActivitiesDomain,
    val availabilities: List<HotelActivityAvailabilityDomain>
)
