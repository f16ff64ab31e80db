/*
 * Stores a new count on one product, then reports every product with a positive count. For
 * example, counts 2, 0 and 1 report the first and third products.
 */
package com.valraren.tda.components.meltemex.fragments

import com.valraren.tda.components.meltemex.models.ProductUIModel

class TicketCountChangeAction(
    private val model: ProductUIModel,
    private val onChange: (List<ProductUIModel>) -> Unit,
    private val items: List<ProductUIModel>
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // This mutates the shared model, so the filter below already sees the new count.
        model.numberOfTickets = count
        onChange(items.filter { it.numberOfTickets > 0 })
    }
}
