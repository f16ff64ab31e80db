package com.valraren.tda.components.search.results.list.fragments

/**
 * Calls [ZendeRaFormViewModel.submitForm].
 *
 * @param owner is a [ZendeRaFormBinder] instance which is used to obtain the view model.
 */
internal class ReloadFormViewModelAction(private val owner: ZendeRaFormBinder) : () -> Unit {
    override fun invoke() {
        // Submits the form again using the view model's current state.
        owner.viewModel.submitForm()
    }
}
