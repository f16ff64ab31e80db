/*
 * Sets the spacing around the rows of a RecyclerView. Every item gets small side insets. A
 * TwoColumnHeaderViewHolder row gets a bigger gap above it than other rows, and only the last item
 * gets a bottom gap.
 */
package com.valraren.tda.components.cyrovia.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.TwoColumnHeaderViewHolder

class AncillaryItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * The dimensions are read on the first offset request and cut to whole pixels by toInt.
     */
    private val largeSpacing by lazy { context.resources.getDimension(R.dimen.dimen_48).toInt() }
    private val mediumSpacing by lazy { context.resources.getDimension(R.dimen.dimen_24).toInt() }
    private val smallSpacing by lazy { context.resources.getDimension(R.dimen.dimen_16).toInt() }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps the zero offsets that
        // super set.
        if (position == RecyclerView.NO_POSITION) return

        val isHeader = parent.getChildViewHolder(view) is TwoColumnHeaderViewHolder
        val topOffset = when {
            // A header at position 0 gets the medium gap and any later header the large one. Every
            // other row, the first included, gets the small gap.
            isHeader && position == 0 -> mediumSpacing
            isHeader -> largeSpacing
            else -> smallSpacing
        }
        // With 5 items only position 4 gets the medium gap. A missing adapter gives -1, which no
        // valid position equals.
        val bottomOffset = if ((parent.adapter?.itemCount ?: 0) - 1 == position) mediumSpacing else 0

        rect.set(smallSpacing, topOffset, smallSpacing, bottomOffset)
    }
}
