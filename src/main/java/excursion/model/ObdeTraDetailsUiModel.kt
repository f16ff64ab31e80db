/*
 * Groups a details title, its carousel image view models and a list of content view models. Data
 * class equality compares all three.
 */
package excursion.model

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel

data class ObdeTraDetailsUiModel(
    val title: String,
    val carouselImages: List<CarouselImageViewModel>,
    val content: List<BaseViewModel>,
)
