/*
 * Bundles availability parameters with the activity and category lists returned together.
 */
package app.lanbero

data class HotelListActivitiesDomain(
    val availabilityParams: LanbeRoAvailabilityParams,
    val activities: List<HotelActivityDomain>,
    val categories: List<HotelCategoryDomain>
)
