/*
 * Declares storage for per-excursion calendar state keyed by a primary key: saving a chosen date,
 * reading state back as a Single, and clearing the cache, calendar or selection.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

interface ExcursionCalendarStore {

    fun saveSelectedDate(universalPrimaryKey: String, date: Date): Completable

    fun clearCache()

    fun resetCalendar()

    fun getCalendarState(universalPrimaryKey: String): Single<out CalendarConfig>

    fun clearSelection()

}
