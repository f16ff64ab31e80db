package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler

/**
 * Selects the return airport at the given position.
 *
 * @param owner is a reference to the fragment, which is used to get the view model.
 */
internal class SelectReturnAction(private val owner: ZendeRaFormFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val viewModel = owner.getViewModel()
        // The position indexes return airports in the repository; the subscription is registered
        // with the view model.
        viewModel.addDisposable(
            viewModel.formRepository.selectReturnAirport(position)
                .subscribeCompletableWithScheduler(viewModel.scheduleProvider)
        )
    }
}
