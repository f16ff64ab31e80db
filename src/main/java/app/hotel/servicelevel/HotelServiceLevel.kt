package app.hotel.servicelevel

/**
 * Only valleZa is optional; title and description must always be present.
 */
data class HotelServiceLevel(
    val title: String,
    val description: String,
    val valleZa: ValleZa?

)
