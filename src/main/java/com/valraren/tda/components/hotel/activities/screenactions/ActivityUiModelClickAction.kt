/*
 * A shared activity click handler that takes a LanbeRoActivityUiModel and discards it, so the
 * click has no effect.
 */
package com.valraren.tda.components.hotel.activities.screenactions

import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel

/**
 * No-Op implementation.
 */
internal object ActivityUiModelClickAction : (LanbeRoActivityUiModel) -> Unit {
    override fun invoke(
        activityUiModel: LanbeRoActivityUiModel
    ) {
        /* nothing */
    }
}
