/*
 * Extends the view holder listener with three hooks for carousel, map and what-to-do models; each
 * has an empty body, so subclasses override only the ones they need.
 */
package app.destination2

import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationMapUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationWhatToDoItemUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

abstract class AlraNiaBinder : BaseViewHolder.Listener() {
    open fun bindCarousel(model: DestinationCarouselItemUiModel) {}

    open fun bindMap(destinationMapUiModel: DestinationMapUiModel){}

    open fun bindWhatToDo(model: DestinationWhatToDoItemUiModel) {}
}
