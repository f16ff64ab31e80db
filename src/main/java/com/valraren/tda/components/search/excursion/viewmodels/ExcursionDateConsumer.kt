/*
 * Handles results for the date picker view model and picks its behaviour by handlerId. Id 1
 * receives the stored search form and seeds the calendar config, the selection and the button text
 * from its dates. Any id above 1 receives a load error and falls back to an empty range with the
 * default text. Id 0 reports the current selection to analytics.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.R
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import functions.ActionConsumer

// handlerId selects which callback of the date picker this instance acts as
class ExcursionDateConsumer(
  private val viewModel: ExcursionDatePickerViewModel,
  private val handlerId: Int
) : ActionConsumer<Any> {
  override fun accept(t: Any) {
    with(viewModel) {
      when (handlerId) {
        0 -> {
          t as Throwable
          if (calendarMode.getStartDate() != null || calendarMode.getEndDate() != null) {
            val dateToString = DateToStringFunction(this)
            val rangeFormat = DateRangeFunction(dateToString, this)
            val singleFormat = SingleDateFunction(dateToString, this)
            // With both dates set, the range pair is used; otherwise the single-date pair is used,
            // and it reads only the start date.
            val (dates, params) = when {
              calendarMode.getStartDate() != null && calendarMode.getEndDate() != null -> {
                rangeFormat.invoke()
              }
              else -> {
                singleFormat.invoke()
              }
            }
            // The first pair element, the kind label, goes under excursionDateSelection and the
            // formatted text goes under excursionDateSelected; then the submit event is tracked.
            dateSelectionAnalytics.apply {
              contextData =
                mapOf(
                  Pair("excursionDateSelection", dates),
                  Pair("excursionDateSelected", params)
                )
              trackEvent(AnalyticsEvents.excurDateSubmit)
            }
          }
        }
        1 -> {
          t as ExcursionSearchFormEntity
          val startDate = t.dateFrom
          val endDate = t.dateTo
          // The stored dates may be null, and they drive both the calendar config and the
          // calendarMode selection.
          calendarConfig.value = configBuilder.createRangeConfig(startDate, endDate)
          calendarMode.setStartDate(startDate)
          calendarMode.setEndDate(endDate)

          // The default text appears only when neither date was saved; any saved date switches the
          // text to the continue call to action.
          if (startDate == null && endDate == null) {
            setDefaultDateText()
          } else {
            defaultDateText.value =
              stringProvider.getString(R.string.excursions_search_save_continue_cta)
          }
        }
        else -> {
          t as Throwable
          calendarConfig.value = configBuilder.createRangeConfig(null, null)
          setDefaultDateText()
        }
      }
    }
  }
}
