/*
 * Discount dialog for excursion carts. It takes its cart id from a Parcelable in the fragment
 * arguments and builds the discount view model from that id, a cart repository, a scheduler
 * provider and a crash reporter.
 */
package com.valraren.tda.components.excursions.fragments.discount

import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.discount.DiscountDialogFragment
import com.valraren.tda.components.discount.DiscountViewModel
import com.valraren.tda.data.auth.CrashReporterProvider
import app.meltemex.discount.DiscountViewModel as ExcursionDiscountViewModel
import app.meltemex.discount.DiscountViewModelFactory
import factory2.CartRepositoryFactory
import app.scheduler.DefaultSchedulerProvider

class ExcursionConfigDiscountDialogFragment : DiscountDialogFragment() {

    override fun onSetup() {
        // no op
    }

    /**
     * This is lazy, so the arguments and cartId are read only on first access. ViewModelProvider
     * calls the factory only when no view model of this class is stored for the fragment yet.
     */
    override val viewModel: DiscountViewModel by lazy {
        ViewModelProvider(
            this,
            DiscountViewModelFactory(
                cartId = cartId,
                cartInteractor = CartRepositoryFactory.provideCartRepository(),
                schedulerProvider = DefaultSchedulerProvider(),
                crashlyticsHandler = CrashReporterProvider.getCrashReporter()
            )
        ).get(ExcursionDiscountViewModel::class.java)
    }

    private val extras: ExcursionConfigDiscountDialogExtras? by lazy {
        // This uses a fixed argument key, and requireArguments throws if the fragment has no
        // arguments.
        requireArguments().getParcelable(
            "excursion_config_discount_dialog_fragment_extras"
        )
    }

    private val cartId: String by lazy {
        // Missing extras or a null cartId throw IllegalArgumentException the first time this is
        // read, which is when the view model is first built.
        extras?.cartId ?: throw IllegalArgumentException("Cart ID must be provided")
    }

    companion object {

    }
}
