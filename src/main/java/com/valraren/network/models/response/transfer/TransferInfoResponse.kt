/*
 * Holds one transfer booking read from JSON by Jackson: hotel, lead passenger and passenger count,
 * pickup details, flight and airport data, optional vehicle and route data, and a nested
 * live-tracking block. Every field marked required in its JSON annotation has no default. Optional
 * fields default to null, so the payload may leave them out. Enum-like and nested types such as
 * TransferTypeNetwork and TransferRouteNetwork are bound from the matching JSON values.
 */
package com.valraren.network.models.response.transfer

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Dates and times come in separately. pickupDate and flightDate become Date objects, but
 * pickupTime and flightTime stay plain strings. Any code that needs a full moment must combine
 * each pair itself.
 */
data class TransferInfoResponse(
    @JsonProperty("hotelDescription", required = true) val hotelDescription: String,
    @JsonProperty("supplierId") val supplierId: String? = null,
    @JsonProperty("externalId") val externalId: String,
    @JsonProperty("receptiveId", required = true) val receptiveId: Int,
    @JsonProperty("bookingId", required = true) val bookingId: String,
    @JsonProperty("leadPaxLastName", required = true) val leadPaxLastName: String,
    @JsonProperty("sourceMarketGroup") val sourceMarketGroup: String? = null,
    @JsonProperty("totalPax", required = true) val totalPax: Int,
    @JsonProperty("transferType", required = true) val transferType: TransferTypeNetwork,
    @JsonProperty("vehicleType") val vehicleType: VehicleTypeNetwork? = null,
    @JsonProperty("plateNumber") val plateNumber: String? = null,
    @JsonProperty("pickupDate", required = true) val pickupDate: Date,
    @JsonProperty("pickupTime") val pickupTime: String? = null,
    @JsonProperty("pickupDescription") val pickupDescription: String? = null,
    @JsonProperty("cmdHotelId") val cmdHotelId: String? = null,
    @JsonProperty("busSign") val busSign: String? = null,
    @JsonProperty("pickupPointMapUrl") val pickupPointMapUrl: String? = null,
    @JsonProperty("flightNumber", required = true) val flightNumber: String,
    @JsonProperty("flightDate", required = true) val flightDate: Date,
    @JsonProperty("flightTime", required = true) val flightTime: String,
    @JsonProperty("airportId", required = true) val airportId: String,
    @JsonProperty("airportDescription", required = true) val airportDescription: String,
    @JsonProperty("transferRoute") val transferRoute: List<TransferRouteNetwork>? = null,
    @JsonProperty("routeId") val routeId: String? = null,
    @JsonProperty("liveTracking") val liveTracking: LiveTracking? = null,
    @JsonProperty("duration") val duration: String? = null,
    @JsonProperty("isTransferSupported") val isTransferSupported: Boolean,
) {
    // Only the start and end date-times are nullable here, and none of the four fields has a
    // default.
    data class LiveTracking(
        @JsonProperty("isAvailable") val isAvailable: Boolean,
        @JsonProperty("status") val status: String,
        @JsonProperty("startDateTime") val startDateTime: Date?,
        @JsonProperty("endDateTime") val endDateTime: Date?
    )
}
