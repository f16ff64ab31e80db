/*
 * Paged adapter for the map results carousel: it inflates one tile layout per position and binds
 * each loaded item with the shared listener. The diff callback matches tiles by holiday id and
 * compares contents with equals. It hands back the new item as a change payload only when the
 * shortlist id differs.
 */
package com.valraren.tda.components.search.results.map.adapters

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

class ZendeRaMapResultsAdapter(
    private val listener: BaseViewHolder.Listener
) : PagedListAdapter<ZendeRaMapResultsCarouselTileUiModel, RecyclerView.ViewHolder>(
    diffCallback
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ZendeRaMapResultsViewHolder).let {
            val item = getItem(position)
            // Placeholders of a paged list come back null and are left unbound.
            item?.let {
                holder.bind(it, listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ZendeRaMapResultsViewHolder(
            parent.inflateWithContext(R.layout.holiday_search_map_results_carousel_tile_viewholder)
        )
    }

    /**
     * Rebinds every tile in place, so the shortlist checks follow the list just submitted.
     */
    fun notifyCheck() {
        // No payload is given, so each holder goes through the full bind rather than a partial
        // update.
        notifyItemRangeChanged(0, itemCount)
    }

    companion object {
        private val diffCallback = object :
            DiffUtil.ItemCallback<ZendeRaMapResultsCarouselTileUiModel>() {

            override fun areContentsTheSame(
                oldItem: ZendeRaMapResultsCarouselTileUiModel,
                newItem: ZendeRaMapResultsCarouselTileUiModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: ZendeRaMapResultsCarouselTileUiModel,
                newItem: ZendeRaMapResultsCarouselTileUiModel
            ): Boolean {
                return oldItem.holidayId == newItem.holidayId
            }

            override fun getChangePayload(
                oldItem: ZendeRaMapResultsCarouselTileUiModel,
                newItem: ZendeRaMapResultsCarouselTileUiModel
            ): Any? {
                // Called only for tiles with the same holiday id but unequal contents. For
                // example, a shortlist id going from -1 to 42 returns the new item, while any
                // other change with an unchanged shortlist id returns null.
                return if (oldItem.shortlistId == newItem.shortlistId) {
                    /**
                     * Not returning an object here triggers the full ViewHolder rebind.
                     */
                    null
                } else {
                    newItem
                }
            }
        }
    }
}
