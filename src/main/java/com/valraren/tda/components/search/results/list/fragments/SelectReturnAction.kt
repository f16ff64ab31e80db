package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.components.search.holiday.form.viewmodels.FormOptionSelector
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler

/**
 * Selects the duration option at the given position of the form's list.
 *
 * @param owner is a reference to the fragment, which is used to get the view model.
 */
internal class SelectReturnAction(private val owner: ZendeRaFormFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val viewModel = owner.getViewModel()
        // The position indexes the form's duration options; the subscription is registered with
        // the view model.
        viewModel.addDisposable(
            FormOptionSelector(HolidayRepositoryModule.provideHolidayFormViewModel(owner.formType))
                .updateDuration(position)
                .subscribeCompletableWithScheduler(viewModel.scheduleProvider)
        )
    }
}
