/*
 * Renders one row of a lazy ticket list, showing the product's name, formatted price and ticket
 * count. Its click action sets that product's count and reports the positive-count selection from
 * allModels through onChange. A divider follows each row except the row at the last index of
 * allModels.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.tickets.TicketSelectionItem
import com.valraren.tda.ui.tickets.TicketSelectionModel

class TicketSelectionListItems(
    private val models: List<ProductUIModel>,
    private val allModels: List<ProductUIModel>,
    private val onChange: (List<ProductUIModel>) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within models, or the lookup throws.
        val item = models[index]
        TicketSelectionItem(
            model = TicketSelectionModel(
                item.name,
                item.retailFormattedValue,
                item.numberOfTickets
            ),
            onClick = TicketCountChangeAction(
                item, onChange, allModels
            ),
            index = index
        )
        // This compares against allModels rather than models. For example, with four products,
        // rows 0 to 2 get a divider and row 3 does not.
        if (index < allModels.lastIndex) {
            TuiDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
            )
        }
    }
}
