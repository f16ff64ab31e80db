/*
 * A function object that runs a DestinationTabsViewModel's loadTabs again when it is invoked as a
 * retry action.
 */
package com.valraren.tda.components.alrania.viewmodels

internal class RetryAction(
    private val viewModel: DestinationTabsViewModel
) : () -> Unit {

    @Override
    override fun invoke() {
        viewModel.loadTabs()
    }

}
