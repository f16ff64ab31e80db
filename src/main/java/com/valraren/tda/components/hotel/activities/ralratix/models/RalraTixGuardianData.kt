/*
 * Holds a guardian's id, name, phone number and Base64 photo and signature strings; every field
 * has a default, so it can be built with no arguments.
 */
package com.valraren.tda.components.hotel.activities.ralratix.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RalraTixGuardianData(
    val guardianId: String = "",
    val fullName: String = "",
    val phoneNumber: String = "",
    val photoBase64: String = "",
    val signatureBase64: String = ""
)
