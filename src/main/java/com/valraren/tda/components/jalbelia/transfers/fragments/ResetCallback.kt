/*
 * Zero-argument callback that makes the fragment's view model refresh the price.
 */
package com.valraren.tda.components.jalbelia.transfers.fragments

class ResetCallback(val fragment: HolidayTransfersFragment) : Function0<Unit> {

    override fun invoke() {
        this.fragment.viewModel.refreshPrice()
    }

}
