/*
 * Carries a venue id, virtual ids and user token as one value.
 */
package app.lanbero

data class LanbeRoAvailabilityParams(
    val venueId: Int,
    val virtualIds: List<String>,
    val userToken: String
)
