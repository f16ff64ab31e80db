/*
 * Reloads transfer information when the refresh call-to-action fires, tagging the reload as
 * RefreshType.CTA.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.analytics.RefreshType

internal class RefreshCtaAction(
    private val viewModel: TransferInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getTransferInformation(RefreshType.CTA)
    }
}
