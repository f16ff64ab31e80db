package com.valraren.tda.components.hotel.activities.ralratix.screenActions

/**
 * Default for loadData in RalraTixBookerRegisterScreenActions; invoking it does nothing.
 */
internal object DefaultLoadDataAction : () -> Unit {
    override fun invoke() = Unit
}
