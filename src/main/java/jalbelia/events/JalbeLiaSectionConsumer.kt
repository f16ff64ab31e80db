/*
 * Write side of the section-card channel; it takes card models to publish.
 */
package jalbelia.events

import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

interface JalbeLiaSectionConsumer {
    fun emit(model: BaseJalbeLiaSectionCardUiModel)
}
