/*
 * Pairs a list of map markers with the action run when the snapshot is clicked.
 */
package com.valraren.tda.components.transfer.models

import com.valraren.tda.ui.map.MarkerOptions

data class MapSnapshot(
    val markOptions: List<MarkerOptions>,
    val onClick: () -> Unit
)
