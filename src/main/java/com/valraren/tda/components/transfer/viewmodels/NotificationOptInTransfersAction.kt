/*
 * Dismisses the transfers screen's notification opt-in by telling the banner handler about the
 * TRANSFERS screen, then hiding the opt-in.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity

internal class NotificationOptInTransfersAction(
    private val viewModel: TransferInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.notificationBannerHandler.onDismissClicked(
            NotificationOptInEntity.ScreenId.TRANSFERS,
        )
        viewModel.hideNotificationOptIn()
    }
}
