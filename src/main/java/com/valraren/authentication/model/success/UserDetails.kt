package com.valraren.authentication.model.success

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The account holder's name block: salutation, first name and surname, and the profile photo URL.
 */
@Parcelize
data class UserDetails(
    val title: String?,
    val name: String,
    val surname: String,
    val photoUrl: String? = null,
    val dateOfBirth: UserBirthDate? = null
) : Parcelable
