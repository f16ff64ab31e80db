package com.valraren.authentication.model.success

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import java.util.Date

/**
 * A birth date as Gigya keeps it: year, month (1-12) and day of month.
 */
@Parcelize
data class UserBirthDate(
    val birthYear: Int,
    val birthMonth: Int,
    val birthDay: Int
) : Parcelable {

    /** The date at midnight, local time. */
    fun toDate(): Date = Calendar.getInstance().apply {
        clear()
        set(birthYear, birthMonth - 1, birthDay)
    }.time
}
