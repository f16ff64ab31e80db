/*
 * Callback that asks the fragment's view model to retry; the empty-state button uses it.
 */
package com.valraren.tda.components.excursions.fragments.cart

class RetryAction(val fragment: CartDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.retry()
    }
}
