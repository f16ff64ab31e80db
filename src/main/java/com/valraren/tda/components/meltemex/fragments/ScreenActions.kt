/*
 * Bundles the ticket screen's callbacks. Each one defaults to a no-op, so callers set only the
 * handlers they need.
 */
package com.valraren.tda.components.meltemex.fragments

import com.valraren.tda.components.meltemex.models.ProductUIModel

data class ScreenActions(
    val calculateTotalPrice: ((List<ProductUIModel>) -> Unit) = {},
    val clearSnackbarState: (() -> Unit) = {},
    val hideDialog: (() -> Unit) = {},
    val completeTicketSelection: ((List<ProductUIModel>) -> Unit) = {}
)
