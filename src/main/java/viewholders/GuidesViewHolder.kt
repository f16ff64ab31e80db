package viewholders

import android.view.View
import com.valraren.tda.components.guides.uimodels.guides.DestinationDetailsUiModel
import com.valraren.tda.components.guides.uimodels.guides.HotelDetailsUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * Base of the guides list rows. Rows notify a [GuidesListener] of their clicks when the bound
 * listener is one; any other listener ignores them.
 */
abstract class GuidesViewHolder<in T : Any>(view: View) : BaseViewHolder<T>(view) {

    /**
     * Clicks on the destination and hotel detail rows, with the adapter position read at click
     * time (RecyclerView.NO_POSITION when the row has since been removed).
     */
    interface GuidesListener {
        fun onDestinationDetailsClick(model: DestinationDetailsUiModel, position: Int)
        fun onHotelDetailsClick(model: HotelDetailsUiModel, position: Int)
    }
}
