/*
 * Holds one snapshot of a list's vertical scroll percentage and visible extent.
 */
package com.valraren.tda.landetec.ui.containers

data class RecyclerViewScrollPosition(
    val verticalScrollPercentage: Float,
    val verticalScrollExtent: Float
)
