package com.valraren.tda.components.search.results.list.fragments

/**
 * Calls [ZendeRaFormViewModel.submitForm].
 *
 * @param owner is a [ZendeRaFormBinder] instance which is used to obtain the view model.
 */
private class ReloadViewModelAction(private val owner: ZendeRaFormBinder) : () -> Unit {
    /**
     * Resubmits the form with whatever values the view model currently holds.
     */
    override fun invoke() {
        owner.viewModel.submitForm()
    }
}
