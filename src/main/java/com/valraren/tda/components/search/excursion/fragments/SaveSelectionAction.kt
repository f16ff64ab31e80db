package com.valraren.tda.components.search.excursion.fragments

import accommodation.form.repository.AccommodationFormPicks
import com.valraren.database.models.accommodation.form.AccommodationPeriod
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionDateConsumer

// Saves the selected range and closes the dialog.
internal class SaveSelectionAction(
    private val fragment: ExcursionSearchDatePickerDialogFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The current start and end of calendarMode are passed as they are, even if no range was
        // picked.
        // Opened for the hotel search form, the range is that form's stay.
        val completable = if (AccommodationFormPicks.isFor(fragment.arguments)) AccommodationFormPicks.save {
            it.copy(period = AccommodationPeriod(viewModel.calendarMode.getStartDate(), viewModel.calendarMode.getEndDate()))
        } else viewModel.interactor.saveDates(
            fromDate = viewModel.calendarMode.getStartDate(),
            toDate = viewModel.calendarMode.getEndDate()
        )
        // The save runs on the view model's schedulers. The dismiss below does not wait for it to
        // finish.
        completable
            .doOnError(ExcursionDateConsumer(viewModel, 0))
            .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
        fragment.dismiss()
    }
}
