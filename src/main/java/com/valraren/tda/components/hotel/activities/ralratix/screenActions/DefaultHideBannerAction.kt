/*
 * Default for hideBanner in RalraTixBookerRegisterScreenActions; invoking it does nothing.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultHideBannerAction : () -> Unit {
    override fun invoke() = Unit
}
