/*
 * Feeds a RecyclerView with BaseViewModel items and also supplies the callbacks for
 * StickyHeaderDecoration. Each item's modelType picks one of three view holders, and every holder
 * is bound with the same listener passed in here. The sticky header is inflated from the row
 * layout and filled by the header holder's shared binder. Because the header position is always 0,
 * the first item in the list must be a header model for bindHeader to work.
 */
package com.valraren.tda.components.devoptions.drataza.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateLayout
import com.valraren.tda.landetec.ui.itemdecoration.StickyHeaderDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaHeaderUiModel
import app.ui.binding3.ConstraintThreeTextBinding

class DrataZaAdapter(
    private val listener: Listener
) : ListAdapter<BaseViewModel, BaseViewHolder<BaseViewModel>>(BaseViewModelDiffCallback),
    StickyHeaderDecoration.StickyHeaderCallbacks {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    override fun getItemViewType(position: Int): Int {
        // The model's modelType is used directly as the view type, so it must be 15001, 15002 or
        // 15003. Any other value makes onCreateViewHolder throw.
        return getItem(position).modelType
    }

    // View types: 15001 item, 15002 header, 15003 detail
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> = when (viewType) {
        15001 -> DrataZaItemViewHolder(
            parent.inflateLayout(
                layoutRes = R.layout.booking_tool_item,
                context = parent.context
            )
        )
        15003 -> DrataZaDetailViewHolder(
            parent.inflateLayout(
                layoutRes = R.layout.booking_tool_detail_item,
                context = parent.context
            )
        )
        // Headers reuse the plain row layout; only the holder class and its styling differ from
        // 15001 rows.
        15002 -> DrataZaHeaderViewHolder(
            parent.inflateLayout(
                layoutRes = R.layout.booking_tool_item,
                context = parent.context
            )
        )
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    } as BaseViewHolder<BaseViewModel>

    override fun isHeaderPosition(position: Int) = true

    /**
     * The pinned header uses the same three-text layout, which is what lets bindHeader wrap it
     * with ConstraintThreeTextBinding.bind.
     */
    override fun getHeaderLayoutId() = R.layout.booking_tool_item

    /**
     * The cast fails unless the item at pos is a DrataZaHeaderUiModel.
     */
    override fun bindHeader(header: View, pos: Int) {
        DrataZaHeaderViewHolder.binder.bindHeader(
            model = getItem(pos) as DrataZaHeaderUiModel,
            binding = ConstraintThreeTextBinding.bind(header)
        )
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Every item maps to position 0, so the sticky header is always rendered from the first
        // list item.
        return 0
    }

    /**
     * Only header rows (type 15002) are pinned; item and detail rows scroll normally.
     */
    override fun isPinnedPosition(position: Int) = getItemViewType(position) == 15002
}
