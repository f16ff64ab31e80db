/*
 * Draws horizontal divider strips onto the RecyclerView canvas above rows of the departure picker.
 * onDraw walks every adapter position and decides per view type whether a divider belongs there:
 * header and nearby rows use hasNoSeparatorBefore, and all other rows use the first list item's
 * multi-selection flag. It then paints a rect at the top edge of the row's laid-out view. Paint,
 * height and inset are resolved lazily from the constructor context on the first draw.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType

/**
 * [RecyclerView.ItemDecoration] impl.
 * for a [RecyclerView] holding holiday search departure items.
 */
@StabilityInferred(parameters = 0)
class DepartureAirportDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val dividerHeight: Int by lazy {
        context.dimenPixelSize(R.dimen.dimen_1)
    }

    private val dividerInset : Int by lazy {
        context.dimenPixelSize(R.dimen.dimen_16)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // Iterates adapter positions rather than attached children, so positions with no laid-out
        // view are skipped later because findViewByPosition returns null. With no adapter, drawing
        // stops at once.
        for (i in 0 until (parent.adapter?.itemCount ?: return)) {
            val viewType = parent.adapter?.getItemViewType(i)

            val shouldDraw = when {
                viewType == HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportHeader.viewType
                        || viewType == HolidayDepartureAirportUiModelType.HolidayMeldeTixNearBy.viewType -> {
                    hasNoSeparatorBefore(i, parent)
                }

                else -> {
                    // Every other row type follows the first item's flag, and dividers show only
                    // when it is explicitly false. An adapter of another type, or a true flag,
                    // draws nothing.
                    val isMultiSelectAvailable = (parent.adapter as? DepartureAirportAdapter)
                        ?.currentList?.get(0)?.isMultiSelectionAvailable
                    isMultiSelectAvailable == false
                }
            }

            if (shouldDraw) {
                parent.layoutManager?.findViewByPosition(i)?.run {
                    // Nearby items not preceded by a separator get an inset divider
                    val adjustToSearchNearbyBoundary =
                        parent.adapter?.getItemViewType(i) == HolidayDepartureAirportUiModelType.HolidayMeldeTixNearBy.viewType
                                && hasNoSeparatorBefore(i, parent)

                    // Nearby rows that pass shouldDraw already have no separator before them, so
                    // their divider is always shrunk by dividerInset on both sides, while other
                    // rows span the full view width.
                    c.drawRect(
                        left.toFloat() + if (adjustToSearchNearbyBoundary) dividerInset else 0,
                        top.toFloat(),
                        right.toFloat() - if (adjustToSearchNearbyBoundary) dividerInset else 0,
                        top.toFloat() - dividerHeight,
                        dividerPaint
                    )
                }

            }
        }
    }

    /**
     * this function decides if a separator line should be drawn
     */
    private fun hasNoSeparatorBefore(index: Int, parent: RecyclerView): Boolean {
        val previousIndex = index - 1
        val noSeparatorBefore = when {
            // For index 1, previousIndex is 0 and the result is false, as it is for index 0, so
            // only rows at position 2 or later can count as lacking a separator.
            previousIndex > 0 -> {
                parent.adapter?.getItemViewType(previousIndex) != HolidayDepartureAirportUiModelType.HolidayMeldeTixContentSeparator.viewType
            }

            else -> false
        }
        return noSeparatorBefore
    }

}
