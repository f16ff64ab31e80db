/*
 * Immutable settings for a date-of-birth view: whether the header shows, plus the string resources
 * for the header and the date hint, all with defaults.
 */
package com.valraren.tda.landetec.ui.views

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.R

@StabilityInferred(parameters = 0)
data class DateOfBirthViewConfig(
    val showHeader: Boolean = true,
    @StringRes val headerId: Int = R.string.customer_account_details_edit_dob_section,
    @StringRes val dobHintId: Int = R.string.customer_account_details_edit_dob
)
