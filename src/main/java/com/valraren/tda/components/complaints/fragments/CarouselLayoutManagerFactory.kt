/*
 * Supplies the horizontal carousel layout manager for the uploads list.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.containers.lists.layoutmanagers.CarouselLinearLayoutManager

internal class CarouselLayoutManagerFactory(
    private val owner: ComplaintsUploadsFragment,
) : () -> CarouselLinearLayoutManager {
    override fun invoke(): CarouselLinearLayoutManager {
        // A new manager is built on each call, and requireContext() throws if the owner is not
        // attached to a context.
        return CarouselLinearLayoutManager(
            owner.requireContext(),
            RecyclerView.HORIZONTAL,
        ).apply {
            scrollSpeed = 100f
        }
    }
}
