/*
 * Abstract base for selectable section cards. It passes the model type, selection state and bottom
 * text up to SelectableCardUiModel. It also keeps an element id, an expanded state, a weight, a
 * mandatory flag and a price type. Subclasses must provide copyModel.
 */
package com.valraren.tda.components.jalbelia.uimodels

import com.valraren.tda.landetec.ui.viewmodels.selectablecard.SelectableCardUiModel
import com.valraren.tda.components.jalbelia.models.PriceType

/**
 * Only selected and bottomText are forwarded to SelectableCardUiModel; the other parameters live
 * only here.
 */
abstract class BaseJalbeLiaSectionCardUiModel(type: Int,
                                                          override var selected: Boolean,
                                                          override var bottomText: String,
                                                          open val elementId: String,
                                                          open var expanded: Boolean,
                                                          val weight: Float,
                                                          val mandatory: Boolean,
                                                          open val priceType: PriceType,
): SelectableCardUiModel(type = type,
    selected = selected,
    bottomText = bottomText) {
    /**
     * The declared return type is this base class, so callers can copy any section card without
     * knowing which subclass it is.
     */
    abstract fun copyModel(): BaseJalbeLiaSectionCardUiModel

    /**
     * The card's price; subclasses pass it in the weight slot.
     */
    open val price: Float get() = weight

    /**
     * Whether both prices are shown; subclasses pass it in the mandatory slot.
     */
    open val showBothPrices: Boolean get() = mandatory
}
