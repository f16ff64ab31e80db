/*
 * Holds a screen title, its carousel images, and the view models to show for each tab, keyed by
 * the tab.
 */
package app.destinations.model

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel

data class DestinationsUiModel(
    val title: String,
    val carouselImages: List<CarouselImageViewModel>,
    val tabs: Map<TabUiModel, List<BaseViewModel>>
)
