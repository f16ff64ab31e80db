package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler

/**
 * Selects the departure airport at the given position.
 *
 * @param owner is a reference to the fragment, which is used to get the view model.
 */
internal class SelectDepartureAction(private val owner: ZendeRaFormFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val viewModel = owner.getViewModel()
        // The position indexes departure airports in the repository; the subscription is
        // registered with the view model.
        viewModel.addDisposable(
            viewModel.formRepository.selectDepartureAirport(position)
                .subscribeCompletableWithScheduler(viewModel.scheduleProvider)
        )
    }
}
