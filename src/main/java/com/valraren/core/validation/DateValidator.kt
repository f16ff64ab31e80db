/*
 * Accepts a string only if it parses in the date-picker format and isLeapDay reports false for the
 * parsed date. Unparseable input returns false.
 */
package com.valraren.core.validation

import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import kotlinx.parcelize.Parcelize

@Parcelize
class DateValidator : Validator {
    override fun validate(toValidate: String): Boolean {
        val travelDate = DateServiceLocator.getDateService().parseDate(toValidate, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
        return travelDate != null && !DateServiceLocator.getDateService().isLeapDay(travelDate)
    }
}
