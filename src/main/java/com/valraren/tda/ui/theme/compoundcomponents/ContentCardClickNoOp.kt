/*
 * A card click handler that ignores the model and does nothing.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.models.ContentCardModel

val ContentCardClickNoOp: (ContentCardModel) -> Unit = {}
