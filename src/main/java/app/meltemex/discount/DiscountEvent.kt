/*
 * Events sent on the discount bus. The only kind is a valid-code event carrying the updated
 * summary model.
 */
package app.meltemex.discount

import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel

sealed class DiscountEvent {
    data class ValidDiscountCodeEvent(
        val uiModel: MeltemexSummaryUIModel
    ) : DiscountEvent()
}
