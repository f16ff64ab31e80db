/*
 * Function object that takes a booking identifier and asks the owner's routeFactory to open the
 * details screen. It passes the model's type and data id, the identifier's reservation code and
 * the flag true.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.auth.BookingIdentifier

internal class AncillaryAuthRefreshAction(
    private val owner: CyroviaViewModel,
    private val model: BaseViewModel
) : (BookingIdentifier) -> Unit {
    override fun invoke(it: BookingIdentifier) {
        owner.routeFactory.openMyCyroviaDetails(
            model.modelType,
            model.dataId,
            it.reservationCode,
            true
        )
    }
}
