/*
 * Discount dialog whose view model is built from a caller read from the fragment arguments under
 * BUNDLE_CALLER; onBecameVisible is overridden to do nothing.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.discount.DiscountDialogFragment
import com.valraren.tda.components.jalbelia.summary.uimodels.JalbeLiaDiscountCaller
import discount.DiscountViewModel
import discount.DiscountViewModelFactory

class SolroTorDiscountFragment : DiscountDialogFragment(){

    /**
     * Lazy, so the arguments are read when viewModel is first accessed rather than when the
     * fragment is constructed.
     */
    private val discountViewModel: DiscountViewModel by lazy {
        ViewModelProvider(
            this,
            DiscountViewModelFactory(
                createCaller())
        )[DiscountViewModel::class.java]
    }

    override fun onBecameVisible() { /* do nothing */ }

    override val viewModel: DiscountViewModel
        get() = discountViewModel

    private fun createCaller(): JalbeLiaDiscountCaller {
        // A missing argument throws IllegalArgumentException on that first access. A value that
        // matches no JalbeLiaDiscountCaller rawValue falls back to PRICE_BREAKDOWN.
        val rawCaller = arguments?.getString(HOLIDAY_CONFIGURATION_DISCOUNT_CALLER)
            ?: throw IllegalArgumentException("Invalid caller provided!")
        return JalbeLiaDiscountCaller.values().firstOrNull {
            it.rawValue == rawCaller
        } ?: JalbeLiaDiscountCaller.PRICE_BREAKDOWN
    }

    companion object {
        const val HOLIDAY_CONFIGURATION_DISCOUNT_CALLER =
            "BUNDLE_CALLER"
    }
}
