/*
 * Runs one of two navigation actions chosen by runKind. NavigationEventConsumer schedules it with
 * kind 1 after an account is created. Kind 0 switches to the home tab.
 */
package com.valraren.tda.components.navigation.activities

import com.valraren.tda.R
import com.valraren.tda.core.utils.ServiceLocator
import app.dialogs.config.SnackBarConfig
import app.dialogs.controller.SnackbarHelper

internal class NavigationRunnable(
    private val activity: NavigationActivity,
    private val runKind: Int
) : Runnable {
    override fun run() {
        // Kind 0 switches to the home tab's bottom navigation id. Every other value shows the
        // account-created snackbar, with its text from the activity's string provider and the
        // market from ServiceLocator.
        when (runKind) {
            // Main is the home tab.
            0 -> activity.navigationController.switchTab(
                activity.navigationController.tabRepository.homeTab2.bottomNavigationTabId
            )
            else -> {
                // SnackbarHelper is used as a shared object. The snackbar is configured first and
                // then shown.
                val snackBarManager = SnackbarHelper
                snackBarManager.showSnackbar(
                    SnackBarConfig.create(
                        activity,
                        messageText = activity.stringProvider.getString(R.string.customer_account_toast_account_created),
                        marketResolver = ServiceLocator.market
                    )
                )
                snackBarManager.show()
            }
        }
    }
}
