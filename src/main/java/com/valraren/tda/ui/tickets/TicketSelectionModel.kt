/*
 * Holds one ticket option's display title, price text and selected count.
 */
package com.valraren.tda.ui.tickets

data class TicketSelectionModel (
    val title : String = "Adult(+12)",
    val price : String = "$65",
    val selectedTickets : Int = 0
)
