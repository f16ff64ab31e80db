/*
 * Adapts ShortlistItemDiffCallback's identity, contents and payload checks to a DiffUtil.Callback
 * over one-row lists and records each dispatched update as a string. A row that differs only by
 * its selection must give one change at position 0, whose Triple payload holds the new row as its
 * third element.
 */
package com.valraren.tda.components.shortlist.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shortlist list's diff, as the adapter's submitted lists go through it. */
class ShortlistItemDiffCallbackTest {

    /** Toggling a row's selection changes that row in place, with the selection payload the adapter binds. */
    @Test
    fun togglingSelectionChangesTheRowWithItsPayload() {
        val row = ShortlistExcursionItemUiModel(10L, "E1", null, "Boat trip", null, null, "£20", "pp", "Palma", null, false, emptyList())
        val old = listOf(row)
        // Built with copyWithSelected(true); the expected result needs it to match the old row as
        // the same item but with different contents.
        val new = listOf(row.copyWithSelected(true))
        val events = mutableListOf<String>()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = ShortlistItemDiffCallback.areItemsTheSame(old[o], new[n])
            override fun areContentsTheSame(o: Int, n: Int) = ShortlistItemDiffCallback.areContentsTheSame(old[o], new[n])
            override fun getChangePayload(o: Int, n: Int) = ShortlistItemDiffCallback.getChangePayload(old[o], new[n])
        }).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { events += "inserted $position" }
            override fun onRemoved(position: Int, count: Int) { events += "removed $position" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { events += "moved $fromPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                // === checks that the payload holds the new row object itself; a payload of any
                // other type makes the safe cast null and records false.
                events += "changed $position ${(payload as? Triple<*, *, *>)?.third === new[0]}"
            }
        })
        assertEquals(listOf("changed 0 true"), events)
    }
}
