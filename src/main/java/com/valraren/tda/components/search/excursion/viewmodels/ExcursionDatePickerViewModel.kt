/*
 * Holds the date picker's state as LiveData: the calendar config and the text shown for the date
 * button. On creation it loads the stored search form once. Success goes to ExcursionDateConsumer
 * id 1 and failure to id 2, and these write those fields and the calendarMode selection.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.MutableLiveData
import app.date.selection.DateSelectionBase
import analytics.tracking2.NavigationTracker
import app.excursion.search.ExcursionSearchFormStore
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import com.valraren.utils.date.DateUtils

class ExcursionDatePickerViewModel(
    val interactor: ExcursionSearchFormStore,
    val configBuilder: CalendarConfigFactory,
    val calendarMode: DateSelectionBase,
    val schedulerProvider: SchedulerProvider,
    val stringProvider: StringProvider,
    val dateSelectionAnalytics: NavigationTracker,
    val dateHelper: DateUtils
) : DisposableViewModel() {

    /**
     * These fields are declared above init so they exist before the subscription's callbacks can
     * write them, because Kotlin runs property initializers and init blocks in order.
     */
    val defaultDateText = MutableLiveData<String>()
    val calendarConfig = MutableLiveData<CalendarConfig>()

    init {
        addDisposableUnchecked(
            interactor
                .getSearchForm()
                .applySingleSchedulers(schedulerProvider)
                .subscribe(
                    ExcursionDateConsumer(this, 1),
                    ExcursionDateConsumer(this, 2)
                )
        )
    }

    /**
     * This is called when no dates are stored or when loading the form failed.
     */
    fun setDefaultDateText() {
        defaultDateText.value = stringProvider.getString(R.string.excursions_date_default_text)
    }
}
