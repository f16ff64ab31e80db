/*
 * Bundles what the live-tracking view shows, including the map markers.
 */
package com.valraren.tda.components.transfer.models

import com.valraren.tda.ui.map.MarkerOptions

/**
 * The card and contact action must be passed, even as null; vehicleType defaults to SHARED, not
 * null, and errorMessage defaults to null.
 */
data class TransferLiveTrackingData(
    val errorMessage: String? = null,
    val transferCard: TransferInfoCardUi?,
    val contactUsCta: ContactUs?,
    val markers: List<MarkerOptions>,
    val vehicleType: VehicleType? = VehicleType.SHARED,
)
