/*
 * Shows a list of zero or one header rows, whose title is read from headerTitle at the moment the
 * header is made visible. Changing headerTitle later has no effect until setHeaderVisible(true) is
 * called again. Because the diff callback compares by equality, resubmitting an unchanged title
 * leaves the row untouched.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsHeaderUiModel

class ZendeRaHeaderAdapter :
    ListAdapter<ZendeRaListResultsHeaderUiModel, ZendeRaHeaderViewHolder>(
        ZendeRaHeaderDiffCallback()
    ) {

    var headerTitle: String = ""

    override fun onBindViewHolder(holder: ZendeRaHeaderViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ZendeRaHeaderViewHolder {
        return ZendeRaHeaderViewHolder(
            inflateWithContext(
                parent,
                R.layout.result_header_view
            )
        )
    }

    fun setHeaderVisible(visible: Boolean) {
        if (visible) {
            submitList(
                listOf(
                    ZendeRaListResultsHeaderUiModel(
                        title = headerTitle
                    )
                )
            )
        } else {
            submitList(emptyList())
        }
    }

    /** Shows or hides the header row (hidden a while after scrolling stops). */
    fun setVisible(visible: Boolean) = setHeaderVisible(visible)

    /** While the list scrolls the header row is shown again. */
    fun setScrolling(scrolling: Boolean) {
        // Passing false does nothing; only true changes the header.
        if (scrolling) {
            setHeaderVisible(true)
        }
    }
}
