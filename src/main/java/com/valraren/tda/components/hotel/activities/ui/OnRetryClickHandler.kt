/*
 * Retries by opening a web page for the view model's selected activity id; with no selected id,
 * nothing happens.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel

class OnRetryClickHandler(
    private val viewModel: LanbeRoManageViewModel
) : () -> Unit {
    override fun invoke() {
        val activityId = viewModel.selectedActivityId
        if (activityId != null) {
            viewModel.routeFactory.openWebPage(activityId)
        }
    }
}
