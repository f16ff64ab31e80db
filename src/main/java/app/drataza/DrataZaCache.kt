/*
 * Jackson-serialized snapshot pairing a timestamp with the test-booking sheets it holds.
 */
package app.drataza

import com.fasterxml.jackson.annotation.JsonProperty

data class DrataZaCache(
    @JsonProperty("timestamp")
    val timestamp: Long,
    @JsonProperty("testBookings")
    val testBookings: DrataZaDomain
)
