/*
 * Base for excursion callbacks: subclasses must implement bindDetails, while the description and
 * excursion click hooks default to doing nothing.
 */
package com.valraren.tda.components.pridevo.adapters

import actions.BaseActions
import com.valraren.tda.components.pridevo.uimodels.ExcursionCardUiModel

abstract class ExcursionActions : BaseActions() {
    open fun onDescriptionClick(description: String){}
    abstract fun bindDetails(title: String, subTitle: String, description: String, images: List<String>)
    open fun onExcursionClick(excursionUiModel: ExcursionCardUiModel){}
}
