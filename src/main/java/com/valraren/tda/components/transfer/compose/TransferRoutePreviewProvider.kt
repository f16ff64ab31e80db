/*
 * Supplies three TransferRouteUi samples for Compose previews, all with the same message. The
 * samples have two stops, three stops, and six stops whose first two names are very long, so stop
 * line layouts can be checked with both short and long names.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valraren.tda.components.transfer.models.TransferRouteUi

class TransferRoutePreviewProvider : PreviewParameterProvider<TransferRouteUi> {
    /**
     * The getter builds a fresh sequence on each read.
     */
    override val values: Sequence<TransferRouteUi>
        get() = sequenceOf(
            TransferRouteUi(listOf("Stop Start", "Stop End"), "Your coach will be waiting for you."),
            TransferRouteUi(
                listOf("Stop Start", "Stop Middle", "Stop End"),
                "Your coach will be waiting for you."
            ),
            TransferRouteUi(
                listOf(
                    "Stop Start  with gigantic text adasdasdasdasdasdsaasdasdas",
                    "Stop Middle with gigantic text adasdasdasdasdasdsaasdasdas",
                    "Stop Middle",
                    "Stop Middle",
                    "Stop Middle",
                    "Stop End"
                ), "Your coach will be waiting for you."
            ),
        )
}
