/*
 * Preview composable that draws TransferRouteStopLine with enabled set to true for each route list
 * from TransferRoutePreviewProvider.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valraren.tda.components.transfer.models.TransferRouteUi

@Composable
internal fun TransferStopLinePreviewWithFlag(
    @PreviewParameter(
        provider = TransferRoutePreviewProvider::class
    ) routeUi: TransferRouteUi
) {
    // Only routes is used; the message is not shown.
    TransferRouteStopLine(routes = routeUi.routes, enabled = true)
}
