package com.valraren.tda.components.navigation.activities

import com.valraren.tda.R
import com.valraren.tda.components.navigation.navigation.NavigationOptions
import com.valraren.tda.core.utils.ServiceLocator
import app.dialogs.config.SnackBarConfig

/**
 * runKind 0 navigates to Main. Any other value shows the account-created snackbar, which
 * NavigationEventConsumer posts with kind 1.
 */
internal class NavigationRunnable(
    private val activity: NavigationActivity,
    private val runKind: Int
) : Runnable {
    override fun run() {
        when (runKind) {
            0 -> activity.navigationViewModel.navigate(NavigationOptions.Main)
            else -> {
                val snackBarManager = activity.snackBarManager
                // The config must be set before show so that this message and style are used.
                snackBarManager.setConfig(
                    SnackBarConfig.create(
                        activity,
                        message = activity.stringProvider.getString(R.string.customer_account_toast_account_created),
                        style = ServiceLocator.snackBarStyle()
                    )
                )
                snackBarManager.show()
            }
        }
    }
}
