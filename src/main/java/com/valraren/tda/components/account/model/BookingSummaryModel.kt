/*
 * Describes one booking row: reservation code, optional date range, destinations, image source,
 * package types, status, deep link and an optional dialog model.
 */
package com.valraren.tda.components.account.model

import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.auth.ExcursionIdentifier
import java.util.Date

/**
 * Every property has a default, so a bare constructor call gives an empty reservation code, false
 * flags and null for everything else.
 */
data class BookingSummaryModel(
    val reservationCode: String = "",
    val startDate: Date? = null,
    val endDate: Date? = null,
    val destinations: String? = null,
    val imageType: String? = null,
    val imageUrl: String? = null,
    val isSelected: Boolean = false,
    val packageType: PackageType? = null,
    val isGeneric: Boolean = false,
    val secondaryPackageType: String? = null,
    val excursionIdentifier: ExcursionIdentifier? = null,
    val deepLink: String? = null,
    val status: Status? = null,
    val dialogModel: CancelledBookingWithoutCacheDataDialogModel? = null,
    val gardaReference: String? = null
)
