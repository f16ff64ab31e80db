/*
 * Wraps a view holder as a no-argument callback that expands its row at the current adapter
 * position.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders

internal class DestinationItemClickAction(
    private val holder: TreeNodeItemViewHolder
) : () -> Unit {

    override fun invoke() {
        holder.onExpandClick(holder.absoluteAdapterPosition)
    }
}
