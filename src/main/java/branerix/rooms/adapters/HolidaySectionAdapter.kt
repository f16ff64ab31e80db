/*
 * Extends a section-card adapter so that view type 3 is drawn as a room card built from the stored
 * context. The listener and every other view type stay with the base adapter.
 */
package branerix.rooms.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.rooms.adapters.viewholders.JalbeLiaRoomViewHolder
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import cydelor.SectionCardAdapter

@Suppress("UNCHECKED_CAST")
class HolidaySectionAdapter(
    private val context: Context,
    listener: BaseViewHolder.Listener
) : SectionCardAdapter(listener) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseJalbeLiaSectionCardUiModel> = when (viewType) {
        3 -> JalbeLiaRoomViewHolder(
            SelectableCardView(context, R.layout.holiday_room_viewholder)
        )
        else -> {
            // Any type besides 3 falls through to the base adapter's own holders.
            super.onCreateViewHolder(parent, viewType)
        }
    }
}
