/*
 * Extends the section-card adapter so that view type 15 gets a transfers holder. That holder wraps
 * a selectable card inflated with the transfers item layout. The base adapter creates the holder
 * for every other view type.
 */
package branerix.transfers

import android.content.Context
import android.view.ViewGroup

import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import cydelor.SectionCardAdapter

class BraneRixAdapter(
    private val context: Context,
    clickListener: BaseViewHolder.Listener
) : SectionCardAdapter(clickListener) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseJalbeLiaSectionCardUiModel> =
        when (viewType) {
            // The card is built from the adapter's own context rather than from the parent view
            // group.
            15 -> {
                TransfersViewHolder(SelectableCardView(context, R.layout.holiday_transfers_item_viewholder))
            }

            else -> {
                // Every view type other than 15 is left to the base adapter.
                super.onCreateViewHolder(parent, viewType)
            }
        }
}
