/*
 * Each call fetches the search fragment's view model and asks its route factory to go back.
 */
package com.valraren.tda.components.search.excursion.fragments

internal class ViewModelDelegateAction(private val fragment: ExcursionSearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().routeFactory.goBack()
    }
}
