/*
 * Pickup point; default coordinates of 200 lie outside valid latitude and longitude ranges.
 */
package app.excursion.model

data class PickupItem(
    val id: String = "",
    val name: String = "",
    val latitude: Float = 200.0f,
    val longitude: Float = 200.0f
)
