/*
 * Maps an availability call-to-action's flag and label onto Room columns; the flag defaults to
 * null.
 */
package com.valraren.database.models.excursions.details

import androidx.room.ColumnInfo

data class CheckAvailabilityCta(
    @ColumnInfo(name = "checkAvailabilityCtaEnabled")
    val enabled: Boolean? = null,

    @ColumnInfo(name = "checkAvailabilityCtaTEXT")
    val text: String = ""
)
