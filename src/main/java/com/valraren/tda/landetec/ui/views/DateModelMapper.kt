/*
 * Single-method functional interface mapping a nullable Date to a DatePickerConfig; the empty
 * companion allows companion extensions.
 */
package com.valraren.tda.landetec.ui.views

import ui.datepicker.DatePickerConfig
import java.util.Date

fun interface DateModelMapper {

    fun toDateModel(date: Date?): DatePickerConfig

    companion object
}
