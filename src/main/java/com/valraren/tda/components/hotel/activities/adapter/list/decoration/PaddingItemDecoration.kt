package com.valraren.tda.components.hotel.activities.adapter.list.decoration

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

/**
 * RecyclerView [RecyclerView.ItemDecoration] for adding padding to Hotel Activity RecyclerView.
 */
@Suppress("MagicNumber")
class PaddingItemDecoration(context: android.content.Context) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {

    /**
     * Start and end padding of the screen
     */
    private val sidePadding by lazy {
        context.resources.getDimension(R.dimen.dimen_16).toInt()
    }

    /**
     * Top padding of the first item on screen
     */
    private val topPadding by lazy {
        context.resources.getDimension(R.dimen.dimen_24).toInt()
    }

    /**
     * Padding at the bottom of the last item on screen
     */
    private val bottomPadding by lazy {
        context.resources.getDimension(R.dimen.dimen_32).toInt()
    }

    /**
     * Start and end padding of the screen for tablet devices
     */
    private val tabletSidePadding by lazy {
        context.resources.getDimension(R.dimen.dimen_40).toInt()
    }

    /**
     * True if device is Tablet and False if device is mobile
     */
    private val isTablet = com.valraren.utils.DeviceInfoProvider.getDeviceInfo().isTablet(context)

    /**
     * This method adds padding to RecyclerView items.
     *
     * @param outRect used to define padding to specific RecyclerView item
     * @param view current RecyclerView child
     */
    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: android.view.View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val nextPosition = parent.getChildAdapterPosition(view)

        if (nextPosition == -1) return

        // With no adapter this is -1, so no position matches and no item gets bottomPadding.
        val lastIndex = (parent.adapter?.itemCount ?: 0) - 1

        // Items after the first get sidePadding as top spacing, which becomes the gap between
        // rows. A single item is both first and last, so it gets topPadding and bottomPadding.
        val top = if (nextPosition == 0) topPadding else sidePadding
        // With 5 items, lastIndex is 4, so only position 4 gets bottomPadding.
        val bottom = if (nextPosition == lastIndex) bottomPadding else 0
        val horizontal = if (isTablet) tabletSidePadding else sidePadding
        // This overwrites whatever super set; getDimension gives pixels, and the toInt calls above
        // drop the fraction.
        outRect.set(horizontal, top, horizontal, bottom)

    }
}
