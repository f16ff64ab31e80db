package com.valraren.tda.components.transfer.models

import com.valraren.tda.ui.map.MarkerOptions2

/**
 * Pairs the markers to render with the click handler for this snapshot.
 */
data class MapSnapshot(
    val markOptions: List<MarkerOptions2>,
    val onClick: () -> Unit
)
