/*
 * Function object that accepts an activity UI model and ignores it, returning Unit.
 */
package com.valraren.tda.components.hotel.activities.screenactions

import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel

private class NoOpActivityClickLambda : (LanbeRoActivityUiModel) -> Unit {
    override fun invoke(lanbeRoActivityUiModel: LanbeRoActivityUiModel) = Unit
}
