/*
 * Maps a selection and paging-direction pair onto the adapter's pagination footer: running-after
 * when paging forward, running-before otherwise, and no change at all when nothing is selected.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import jalbelia.pagination.JalbeLiaPaginationViewState

internal class ButtonStateAction(
    private var fragment: FlightsSingleTabFragment
) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(itemIsSelected: Boolean, isPaginatingNext: Boolean) {
        if (itemIsSelected) {
            fragment.adapter.setPaginationState(
                if (isPaginatingNext) {
                    JalbeLiaPaginationViewState.runningAfter
                } else {
                    JalbeLiaPaginationViewState.runningBefore
                }
            )
        }
    }
}
