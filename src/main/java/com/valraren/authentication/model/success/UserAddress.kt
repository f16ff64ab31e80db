package com.valraren.authentication.model.success

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The postal address of the account. Line 1, zip, city and country live in the Gigya profile,
 * lines 2 and 3 in the account data.
 */
@Parcelize
data class UserAddress(
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val addressZip: String? = null,
    val addressCity: String? = null,
    val addressCountry: String? = null
) : Parcelable
