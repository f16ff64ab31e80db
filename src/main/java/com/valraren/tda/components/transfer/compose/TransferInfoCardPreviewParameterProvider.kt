/*
 * Supplies sample transfer info cards for Compose previews: a normal card, one with an overlong
 * bus number, one with empty title and values plus a multi-line stop, and one built without its
 * last two arguments.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.TransferInfoCardUi

/**
 * Each preview that uses this provider is rendered once per value, so four times here.
 */
class TransferInfoCardPreviewParameterProvider : PreviewParameterProvider<TransferInfoCardUi> {

    /**
     * The getter builds a fresh sequence of new cards on every read, and because the arguments are
     * positional they must follow the order of the TransferInfoCardUi constructor.
     */
    override val values: Sequence<TransferInfoCardUi>
        get() = sequenceOf(
        TransferInfoCardUi(
            "Transfer tracking available soon",
            "Your coach will be waiting for you.",
            "Bus Number",
            R.drawable.ic_bus,
            "B13",
            "Pick-up time",
            R.drawable.ic_clock,
            "12:05",
            "Bust stop A10 - Use Exit 3 at Palma International Airport",
            "Mon 6th Jun - 3 passengers"
        ),
        TransferInfoCardUi(
            "Transfer tracking available soon",
            "Your coach will be waiting for you.",
            "Bus Number",
            R.drawable.ic_bus,
            "B131241251251251251251512514124",
            "Pick-up time",
            R.drawable.ic_clock,
            "12:05",
            "Bust stop A10 - Use Exit 3 at Palma International Airport",
            "Mon 6th Jun - 3 passengers"
        ),
        TransferInfoCardUi(
            "",
            "Your coach will be waiting for you.",
            "Bus Number",
            R.drawable.ic_bus,
            "",
            "Pick-up time",
            R.drawable.ic_clock,
            "",
            "Bust stop A10 - \nUse Exit 3 \nat Palma \nInternational \nAirport",
            "Mon 6th Jun - 3 passengers"
        ),
        TransferInfoCardUi(
            "Transfer tracking available soon",
            "Your coach will be waiting for you.",
            "Bus Number",
            R.drawable.ic_bus,
            "",
            "Pick-up time",
            R.drawable.ic_clock,
            ""
        ),
    )

}
