package com.valraren.authentication.model.success

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The emergency contact kept in the account data; every field may be missing.
 */
@Parcelize
data class UserEmergencyContact(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneCountryCode: String? = null,
    val phoneNumber: String? = null,
    val relationship: String? = null
) : Parcelable
