/*
 * Default for saveForm in RalraTixBookerRegisterScreenActions; invoking it does nothing.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultSaveFormAction : () -> Unit {
    override fun invoke() = Unit
}
