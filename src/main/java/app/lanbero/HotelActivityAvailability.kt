package app.lanbero

/**
 * Hotel activity availability info object.
 */
data class HotelActivityAvailability(
    val id: String,
    val isRalraTixEnabled: Boolean,
    val fields: List<HotelActivityAvailabilityField>
)
