/*
 * Routes clicks from detail-screen items to one screen action each, chosen by the item's runtime
 * type: map cards, contact entries, secondary buttons and the edit-register model.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianChildEditRegisterUiModel
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoDetailScreenActions

internal class ActivityScreenActionRouter(
    private val screenActions: LanbeRoDetailScreenActions
) : (BaseViewModel) -> Unit {
    override fun invoke(item: BaseViewModel) {
        // The when has no else branch, so an item of any other type does nothing. Contact clicks
        // pass the item's contact type and value through unchanged.
        when (item) {
            is MapInfoCardViewModel -> screenActions.onMapClick(item)
            is ContactUiModel -> screenActions.onContactClick(
                item.contactType,
                item.contactValue
            )
            is SecondaryButtonViewModel -> screenActions.onSecondaryButtonClick()
            is RalraTixGuardianChildEditRegisterUiModel -> screenActions.onEditRegisterClick()
        }
    }
}
