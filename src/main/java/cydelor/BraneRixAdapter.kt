/*
 * Drives a RecyclerView list of BaseViewModel items and also acts as the StickyHeaderDecoration
 * callback. Each item's modelType picks its view holder: types 6, 3, 10, 7 and 12 get dedicated
 * holders, and any other type falls back to the base adapter. Type 10 items act as section
 * headers. The decoration asks for the nearest type 10 at or above a position, draws the shared
 * header layout and fills its title through bindHeader. Every bind passes the item together with
 * the listener given at construction.
 */
package cydelor

import app.adapters.BaseRecyclerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.itemdecoration.StickyHeaderDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.adapters.viewholders.FlightConfigurationCardViewHolder
import com.valraren.tda.components.jalbelia.adapters.viewholders.JalbeLiaGenericCardViewHolder
import com.valraren.tda.components.jalbelia.adapters.viewholders.JalbeLiaHeaderViewHolder
import com.valraren.tda.components.jalbelia.adapters.viewholders.JalbeLiaOverviewViewHolder
import com.valraren.tda.components.jalbelia.rooms.adapters.viewholders.JalbeLiaRoomViewHolder
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaHeaderUiModel

class BraneRixAdapter(
    private val context: Context,
    private val listener: BaseViewHolder.Listener,
) : BaseRecyclerAdapter<BaseViewModel>(
    BaseViewModelDiffCallback
), StickyHeaderDecoration.StickyHeaderCallbacks {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    override fun getItemViewType(position: Int): Int {
        // Reads currentList directly, so an out-of-range position throws instead of returning a
        // default type.
        return (currentList[position] as BaseViewModel).modelType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            6 -> JalbeLiaGenericCardViewHolder(
                parent.inflateWithContext(R.layout.holiday_config_standard_view_holder)
            ) as BaseViewHolder<BaseViewModel>
            // The room holder wraps a SelectableCardView built from the adapter's context rather
            // than a layout inflated into parent.
            3 -> JalbeLiaRoomViewHolder(
                SelectableCardView(context, R.layout.holiday_room_viewholder)
            )
            10 -> JalbeLiaHeaderViewHolder(
                parent.inflateWithContext(R.layout.holiday_configuration_viewholder_header)
            )
            7 -> FlightConfigurationCardViewHolder(
                parent.inflateWithContext(R.layout.holiday_config_flight_view_holder)
            ) as BaseViewHolder<BaseViewModel>
            12 -> JalbeLiaOverviewViewHolder(
                parent.inflateWithContext(R.layout.holiday_configuration_viewholder_overview)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Returns true for every type other than 12, including non-header types such as 6 or 7.
     * isPinnedPosition below is true only for type 10.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        return getItemViewType(position) != 12
    }

    /**
     * The cast relies on every type 10 item being a JalbeLiaHeaderUiModel; other types
     * leave the header view untouched.
     */
    override fun bindHeader(view: View, position: Int) {
        if (getItemViewType(position) == 10) {
            val headerTitle: TextView = view.findViewById(R.id.header_title)
            headerTitle.text =
                (getItem(position) as JalbeLiaHeaderUiModel).title
        }
    }

    /**
     * This is the same layout the type 10 holder inflates, so bindHeader can find header_title in
     * the decoration's header view.
     */
    override fun getHeaderLayoutId(): Int {
        return R.layout.holiday_configuration_viewholder_header
    }

    /**
     * Walks back from itemPosition to 0 and returns the first type 10 index. With types
     * [10,6,7,10,3], itemPosition 2 gives 0 and itemPosition 4 gives 3. If no header lies above,
     * the result is 0 even when item 0 is not a header.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        for (i in itemPosition downTo 0) {
            if (getItemViewType(i) == 10) {
                headerPosition = i
                break
            }
        }
        return headerPosition
    }

    override fun isPinnedPosition(position: Int): Boolean {
        return getItemViewType(position) == 10
    }
}
