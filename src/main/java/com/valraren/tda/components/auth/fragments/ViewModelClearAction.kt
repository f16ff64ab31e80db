/*
 * Wraps a direct call to onCleared on RegisterFragment's view model as a Function0 callback.
 */
package com.valraren.tda.components.auth.fragments

internal class ViewModelClearAction(private val fragment: RegisterFragment) : Function0<Unit> {

    /**
     * Clears the view model.
     */
    override fun invoke() {
        fragment.viewModel.onCleared()
    }
}
