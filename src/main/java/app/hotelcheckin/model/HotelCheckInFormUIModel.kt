package app.hotelcheckin.model

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.data.models.generic.RichCallToAction

/**
 * Pairs the form's field models with one rich call to action.
 */
data class HotelCheckInFormUIModel(
    val listModels : List<BaseFieldUIModel>,
    val cta: RichCallToAction
) {
    /**
     * Same call to action, with the given field models in place of the current ones.
     */
    fun withListModels(listModels: List<BaseFieldUIModel>) = copy(listModels = listModels)
}
