/*
 * Runs the stored action for every camera-move reason it receives, whatever that reason is.
 */
package com.valraren.tda.components.transfer.compose

import com.google.maps.android.compose.CameraMoveStartedReason

internal class MapInteractionEffectAction(
    private val action: () -> Unit,
) {
    suspend operator fun invoke(reason: CameraMoveStartedReason) {
        action()
    }
}
