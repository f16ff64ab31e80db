/*
 * Moves the selection among section cards to the card whose elementId equals selectedId, but only
 * when a different card is already selected; otherwise the list comes back unchanged.
 */
package app.holidays.config

import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

class CardSelector {

    fun selectCard(
        selectedId: String,
        models: List<BaseJalbeLiaSectionCardUiModel>,
    ): List<BaseJalbeLiaSectionCardUiModel> {
        if (selectedId.isNotEmpty()) {
            val currentlySelected = models.firstOrNull { it.selected }

            if (currentlySelected != null &&
                currentlySelected.elementId != selectedId
            ) {
                // apply sets selected on each existing model, so the returned list holds the same
                // objects as models.
                return models.map { model ->
                    model.apply {
                        selected = elementId == selectedId
                    }
                }
            }
        }

        return models
    }

}
