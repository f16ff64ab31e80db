package delegates

import com.valraren.tda.components.guides.uimodels.guides.DestinationDetailsUiModel
import com.valraren.tda.components.guides.uimodels.guides.DestinationMasterListItemUiModel
import com.valraren.tda.components.guides.uimodels.guides.HotelDetailsUiModel
import com.valraren.tda.components.guides.uimodels.guides.RegionUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import viewholders.BaseGuidesViewHolder
import viewholders.GuidesViewHolder

/**
 * The listener the guides list rows are bound with. It hands every row click to one
 * [GuidesAdapterListener]: region, destination and hotel rows as [GuidesAdapterListener.onItemClicked]
 * with their position, master list entries as [GuidesAdapterListener.onCtaClicked].
 */
class GuidesItemDelegate(private val adapterListener: GuidesAdapterListener) :
    BaseViewHolder.Listener(),
    GuidesViewHolder.GuidesListener,
    BaseGuidesViewHolder.Listener {

    override fun onRegionClick(model: RegionUiModel, position: Int) {
        adapterListener.onItemClicked(model, position)
    }

    override fun onDestinationDetailsClick(model: DestinationDetailsUiModel, position: Int) {
        adapterListener.onItemClicked(model, position)
    }

    override fun onHotelDetailsClick(model: HotelDetailsUiModel, position: Int) {
        adapterListener.onItemClicked(model, position)
    }

    override fun onDestinationClick(model: DestinationMasterListItemUiModel) {
        adapterListener.onCtaClicked(model)
    }

    interface GuidesAdapterListener {
        fun onItemClicked(model: BaseViewModel, position: Int)
        fun onCtaClicked(masterListItemUiModel: DestinationMasterListItemUiModel)
    }
}
