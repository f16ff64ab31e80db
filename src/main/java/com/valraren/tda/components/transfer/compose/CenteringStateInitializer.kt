/*
 * Creates a new mutable map state that starts in Centering on each call, and the shared instance
 * serves as one reusable initializer.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valraren.tda.ui.map.MapState

internal class CenteringStateInitializer : () -> MutableState<MapState> {

    override fun invoke(): MutableState<MapState> {
        // Each call returns a separate state holder, so callers never share one.
        return mutableStateOf(MapState.Centering)
    }

    companion object {
        val instance = CenteringStateInitializer()
    }
}
