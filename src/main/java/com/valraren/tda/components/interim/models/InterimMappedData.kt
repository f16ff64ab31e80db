/*
 * Pairs a list of view models with a room count.
 */
package com.valraren.tda.components.interim.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class InterimMappedData(
    val list: List<BaseViewModel>,
    val numberOfRooms: Int
)
