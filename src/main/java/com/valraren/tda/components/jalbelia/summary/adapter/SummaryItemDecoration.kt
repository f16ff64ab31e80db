/*
 * Sets list item offsets from each row's view type and the type of the row above it. A top gap is
 * computed only for types 18 and 20007. Side offsets depend on device flags read once at
 * construction. The last row gets bottomPadding, which is internal and can be set from outside.
 */
package com.valraren.tda.components.jalbelia.summary.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.utils.DeviceInfoProvider

class SummaryItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val smallSpacing by lazy {
        context.resources.getDimension(R.dimen.dimen_8).toInt()
    }
    private val mediumSpacing by lazy {
        context.resources.getDimension(R.dimen.dimen_12).toInt()
    }
    private val largeSpacing by lazy {
        context.resources.getDimension(R.dimen.dimen_16).toInt()
    }

    /**
     * Read on every offset pass, so a new value applies the next time offsets are computed.
     */
    internal var bottomPadding = 0
    private val isTablet = DeviceInfoProvider.getDeviceInfo().isTablet(context)
    /**
     * Compact means portrait and not a large tablet. Both flags are fixed when the decoration is
     * built, so this instance never sees a later orientation change.
     */
    private val isCompact =
        DeviceInfoProvider.getDeviceInfo().isPortrait(context) && !DeviceInfoProvider.getDeviceInfo()
            .isLargeTablet(context)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position keeps the zero offsets set by super.
        if (position == RecyclerView.NO_POSITION) return

        var top = 0
        val listSize = parent.adapter?.itemCount ?: 0
        val itemType = parent.adapter?.getItemViewType(position)

        when (itemType) {
            // pricing value row
            18 -> {
                val previousViewType =
                    getPreviousItemViewType(parent, position)
                // Example: a type 18 row under a type 19 or 20007 row gets top 0, and under any
                // other type it gets smallSpacing. At position 0 the previous type is the row's
                // own type 18, so it gets smallSpacing.
                top = if (previousViewType == 20007 ||
                    previousViewType == 19
                )
                    0
                else smallSpacing
            }

            20007 -> {
                val previousViewType =
                    getPreviousItemViewType(parent, position)
                // Under a link row (19) the top is negative, which pulls this row up by
                // mediumSpacing.
                top = if (previousViewType == 18) {
                    0
                } else if (previousViewType == 19) {
                    -mediumSpacing
                } else {
                    smallSpacing
                }
            }
        }
        // pricing link rows stretch into the side spacing when other rows have none
        val horizontal = if (itemType == 19) {
            // Example: on a landscape tablet that is not large, other rows get 0 sides and a link
            // row gets -largeSpacing on both sides. On a phone, link rows get 0 and all other rows
            // get largeSpacing.
            if (isTablet && !isCompact) -sideSpacing() else 0
        } else {
            when {
                isCompact -> sideSpacing()
                !isTablet -> sideSpacing()
                else -> 0
            }
        }
        // The last adapter position gets bottomPadding. Left and right always share the same
        // horizontal value.
        if (position == listSize - 1) {
            bottomPadding
        } else {
            0
        }.let { bottom ->
            outRect[horizontal, top, horizontal] = bottom
        }
    }

    /**
     * Returns the view type one row up, or the row's own type at position 0 because of max.
     * Returns null when there is no adapter.
     */
    private fun getPreviousItemViewType(
        view: RecyclerView,
        position: Int
    ) = if (view.adapter != null) {
        view.adapter?.getItemViewType(
            Math.max(
                position - 1,
                0
            )
        )
    } else {
        null
    }

    private fun sideSpacing(): Int {
        return largeSpacing
    }
}
