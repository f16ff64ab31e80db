package app.lanbero

/**
 * Hotel activity availability field object.
 */
data class HotelActivityAvailabilityField(
    val id: String,
    val label: String,
    val type: String,
    val value: String
)
