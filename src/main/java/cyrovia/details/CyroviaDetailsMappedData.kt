/*
 * Holds a details screen's title, optional list of item view models, optional booking button model
 * and carousel images as one immutable value.
 */
package cyrovia.details

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel

data class CyroviaDetailsMappedData(
    val title: String,
    val list: List<BaseViewModel>?,
    val bookCta: PrimaryButtonUiModel?,
    val images: List<CarouselImageViewModel>
)
