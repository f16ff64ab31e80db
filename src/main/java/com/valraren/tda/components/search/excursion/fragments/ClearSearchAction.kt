/*
 * Records a clear_search tap, then clears the stored search form using the view model's scheduler
 * provider, and hands the subscription to the view model.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers

internal class ClearSearchAction(
    private val fragment: ExcursionSearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().trackNativeTap("clear_search")
        fragment.getViewModel().run {
            // addDisposableUnchecked receives the subscription, and completion runs a
            // DispatchRunnable that is given the view model and 24.
            addDisposableUnchecked(
                shortlistStore.clearSearchForm()
                    .applyCompletableSchedulers(
                        schedulerProvider
                    )
                    .subscribe(
                        DispatchRunnable(
                            this,
                            "",
                            24
                        )
                    ))
        }
    }
}
