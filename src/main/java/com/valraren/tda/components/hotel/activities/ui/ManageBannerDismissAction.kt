/*
 * Function object that forwards each call to the manage screen's dismissBanner callback.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoManageScreenActions

private class ManageBannerDismissAction(
    private val actions: LanbeRoManageScreenActions
) : () -> Unit {
    override fun invoke() {
        actions.dismissBanner()
    }
}
