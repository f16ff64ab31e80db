/*
 * Holds one leg of a booked transfer as a single immutable value: the booking and hotel
 * identifiers, passenger count, pickup, vehicle and flight details, the route, and tracking.
 */
package com.valraren.tda.components.transfer.models

import java.util.Date

/**
 * As a data class, equality, hashCode, copy and toString all derive from these constructor
 * properties. Parameters without defaults must always be supplied. Nullable ones default to null
 * and can be omitted. Pickup and flight times are strings kept apart from their Date values.
 */
data class TransferLegDetails(
    val hotelDescription: String,
    val supplierId: String? = null,
    val externalId: String,
    val receptiveId: Int,
    val bookingId: String,
    val legIndex: Int,
    val leadPaxLastName: String,
    val sourceMarketGroup: String? = null,
    val totalPax: Int,
    val transferType: TransferType,
    val vehicleType: VehicleType? = null,
    val plateNumber: String? = null,
    val pickupDate: Date,
    val pickupTime: String? = null,
    val pickupDescription: String? = null,
    val cmdHotelId: String? = null,
    val busSign: String? = null,
    val pickupPointMapUrl: String? = null,
    val flightNumber: String,
    val flightDate: Date,
    val flightTime: String,
    val airportId: String,
    val airportDescription: String,
    val transferRoute: List<TransferRoute>? = null,
    val liveTracking: LiveTracking? = null,
    val duration: String? = null,
    val isTransferSupported: Boolean
)
