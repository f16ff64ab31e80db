/*
 * Builds a ticket selection screen from fixed sample data and stores it as a composable lambda on
 * a singleton object. The lambda makes two ticket rows and a preset total, wraps them in a
 * TicketSelectionUIModel, and hands them to ExcursionTicketsSelectionScreen with a ScreenActions
 * built from its defaults.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel

/** Holds sample composable content for the ticket selection screen. */
@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
object ComposableSingletons {
    /**
     * The two ProductUIModel rows differ only in their label. The total comes in as the fixed
     * string in TotalPriceConfig and is not computed from the rows' prices.
     */
    val ticketsSelectionLambda: @Composable () -> Unit = {
        val tickets = listOf(
            ProductUIModel("holderCode", "id", "Adult (16+)", 1, 100, 50.0, "£50", 0),
            ProductUIModel("holderCode", "id", "Child (9-15)", 1, 100, 50.0, "£50", 0),
        )
        ExcursionTicketSelectionScreen(
            TicketSelectionUIModel(
                tickets,
                "toolbar title",
                "Summary & book",
                TotalPriceConfig("total price", "£122"),
                null,
                null,
                false,
                null,
            ),
            listener = ScreenActions(),
        )
    }
}
