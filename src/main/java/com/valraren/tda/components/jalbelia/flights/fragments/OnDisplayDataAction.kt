/*
 * Switches the tab to showing results: it stops the loading indicator, hides any empty state,
 * makes the list visible and marks the pagination footer successful. The empty-state step does
 * nothing if no EmptyStateBehavior2 is registered.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.extensions.show
import jalbelia.pagination.JalbeLiaPaginationViewState

internal class OnDisplayDataAction(
    private var receiver: FlightsSingleTabFragment
) : Function0<Unit> {

    override fun invoke() {
        receiver.setLoadingState(false)
        (
            receiver.behaviors.behaviors.find {
                it::class ==
                    EmptyStateBehavior2::class
            } as? EmptyStateBehavior2
            )?.hideEmptyState()
        receiver.binding.recyclerView.show()
        receiver.adapter.setPaginationState(JalbeLiaPaginationViewState.success)
    }
}
