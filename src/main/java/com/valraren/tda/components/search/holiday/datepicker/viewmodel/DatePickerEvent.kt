/*
 * One-off events for the picker screen; Dismissed closes it.
 */
package com.valraren.tda.components.search.holiday.datepicker.viewmodel

sealed class DatePickerEvent {
    object Dismissed : DatePickerEvent()
}
