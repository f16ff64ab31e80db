/*
 * Hides the view model's notification banner through its handler; no transfer data is reloaded.
 */
package com.valraren.tda.components.transfer.viewmodels

private class TransferInfoRetryAction(
    private val viewModel: TransferInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.notificationBannerHandler.hideBanner()
    }
}
