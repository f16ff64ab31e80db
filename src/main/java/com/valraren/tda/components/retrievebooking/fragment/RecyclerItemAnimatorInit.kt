/*
 * A callback that takes a recycler view and its adapter and gives the view the fragment's item
 * animator.
 */
package com.valraren.tda.components.retrievebooking.fragment

import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView

internal class RecyclerItemAnimatorInit(
    private val fragment: RetrieveBookingFragment
) : Function2<TuiRecyclerView, BaseRecyclerAdapter<*>, Unit> {
    override fun invoke(
        recyclerView: TuiRecyclerView,
        baseRecyclerAdapter: BaseRecyclerAdapter<*>
    ) {
        // The fragment's itemAnimator is read again on each call, so the view gets whatever
        // animator the fragment holds at that moment.
        recyclerView.itemAnimator = fragment.itemAnimator
    }
}
