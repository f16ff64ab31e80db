/*
 * Function object that returns the fragment's staggered grid layout manager, read from the
 * fragment on each invocation.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class LayoutManagerProvider(
    private val fragment: RoomsDialogFragment,
) : () -> StaggeredGridLayoutManager {
    override fun invoke(): StaggeredGridLayoutManager = fragment.layoutManager
}
