/*
 * Paged RecyclerView adapter for flight cards plus at most one extra row chosen by
 * paginationState: a loader on top for runningBefore, a loader at the bottom for runningAfter, or
 * an error row at the bottom for failed. getItemCount adds one for that row, and itemPosition
 * shifts adapter positions past a top loader so they index the paged list. State changes must go
 * through setPaginationState, which issues the insert, remove or change notification that keeps
 * RecyclerView in step. The view type picks the card layout, and the error row is bound with
 * cardFactory and listener instead of a paged item.
 */
package galnevia

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.elsaza.BraneRixFlightPaginationErrorUiModel
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.flights.adapters.viewholders.HolidayFlightViewHolder
import com.valraren.tda.components.jalbelia.flights.adapters.viewholders.MultilegFlightViewHolder
import com.valraren.tda.components.jalbelia.flights.adapters.viewholders.PaginationErrorViewHolder
import com.valraren.tda.components.jalbelia.flights.adapters.viewholders.PlaceholderViewHolder
import com.valraren.tda.components.jalbelia.flights.adapters.viewholders.StopoverFlightViewHolder
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import convert.orDefault
import cydelor.SectionCardDiffCallback
import jalbelia.pagination.JalbeLiaPaginationViewState

class FlightListAdapter(
    private val listener: Listener,
    private val cardFactory: BraneRixFlightPaginationErrorUiModel
) : PagedListAdapter<BaseJalbeLiaSectionCardUiModel, BaseViewHolder<BaseJalbeLiaSectionCardUiModel>>(SectionCardDiffCallback()) {

    /**
     * Null or any other state means no extra row.
     */
    private var paginationState: JalbeLiaPaginationViewState? = null

    fun hasHeader(): Boolean =
        paginationState == JalbeLiaPaginationViewState.runningBefore

    private fun hasLoaderFooter(): Boolean =
        paginationState == JalbeLiaPaginationViewState.runningAfter

    private fun hasErrorFooter(): Boolean =
        paginationState == JalbeLiaPaginationViewState.failed

    /**
     * Example with 10 paged items: null to runningAfter inserts at 10; runningAfter to failed
     * keeps the row, so it notifies a change at 10; failed to null removes at 10.
     */
    fun setPaginationState(state: JalbeLiaPaginationViewState?) {
        val previousState = paginationState
        // Read before the assignment because hasExtraItem depends on the field.
        val hadExtraItem = hasExtraItem()
        paginationState = state
        val hasExtraItem = hasExtraItem()
        if (hadExtraItem != hasExtraItem) {
            if (hadExtraItem) {
                // super.getItemCount() is the paged item count, the position just past the last
                // flight card.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraItem && previousState != state) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Example: 10 paged items in the failed state give 11 rows.
     */
    override fun getItemCount() = super.getItemCount() + if (hasHeader() || hasLoaderFooter() || hasErrorFooter()) {
        1
    } else {
        0
    }

    private fun hasExtraItem(): Boolean = hasHeader() || hasLoaderFooter() || hasErrorFooter()

    /**
     * With a top loader, adapter position 1 maps to paged index 0.
     */
    private fun itemPosition(position: Int): Int = if (hasHeader()) position - 1 else position

    // 13 is the loader placeholder, 14 the pagination error row
    override fun getItemViewType(position: Int): Int {
        // The extra-row checks run before getItem. A missing item or model type falls back through
        // orDefault.
        return when {
            hasHeader() && position == 0 -> 13
            hasLoaderFooter() && position == itemCount - 1 -> 13
            hasErrorFooter() && position == itemCount - 1 -> 14
            else -> getItem(itemPosition(position))?.modelType.orDefault()
        }
    }

    /**
     * The unchecked cast is needed because each holder binds its own model type. Types 1 and 2 get
     * multileg and stopover cards, 13 and 14 their pagination rows, and any other type the
     * standard holiday flight card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseJalbeLiaSectionCardUiModel> {
        @Suppress("UNCHECKED_CAST")
        return when (viewType) {
            1 -> {
                MultilegFlightViewHolder(
                    SelectableCardView(
                        context = parent.context,
                        layout = R.layout.holiday_multileg_flight_viewholder
                    )
                )
            }
            2 -> {
                StopoverFlightViewHolder(
                    cardView = SelectableCardView(
                        context = parent.context,
                        layout = R.layout.holiday_stopover_flight_viewholder
                    )
                )
            }

            13 -> PlaceholderViewHolder(parent.inflateWithContext(R.layout.holiday_config_flight_pagination_loader_viewholder))
            14 -> PaginationErrorViewHolder(parent.inflateWithContext(R.layout.holiday_config_flight_pagination_error_viewholder))
            else -> HolidayFlightViewHolder(
                SelectableCardView(
                    context = parent.context,
                    layout = R.layout.holiday_flight_viewholder
                )
            )
        } as BaseViewHolder<BaseJalbeLiaSectionCardUiModel>
    }

    /**
     * The error row has no paged item; every other row binds the item at the shifted position, if
     * it is present.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseJalbeLiaSectionCardUiModel>, position: Int) {
        if (getItemViewType(position) == 14) {
            (holder as PaginationErrorViewHolder).bindPaginationError(cardFactory, listener)
        } else {
            getItem(itemPosition(position))?.let {
                holder.onBind(it, listener)
            }
        }
    }

    /**
     * Loader rows are not bound here at all. The error row is rebound in full and its payloads are
     * ignored.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseJalbeLiaSectionCardUiModel>, position: Int, payloads: List<Any>) {
        if (getItemViewType(position) == 14) {
            (holder as PaginationErrorViewHolder).bindPaginationError(cardFactory, listener)
            return
        }
        if (getItemViewType(position) != 13) {
            getItem(itemPosition(position))?.let {
                holder.onBindPayloads(it, listener, payloads)
            }
        }
    }

    /**
     * Subclasses supply bindData and extend Listener rather than a view holder class.
     */
    abstract class FooterViewHolder : Listener() {
        abstract fun bindData()
    }
}
