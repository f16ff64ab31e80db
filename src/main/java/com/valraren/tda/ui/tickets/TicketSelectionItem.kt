/*
 * Renders one ticket row with a title and price column on the left and a plus/minus counter on the
 * right. The model supplies both texts and the counter's starting count. Counter clicks go
 * straight to the caller's onClick. The index only feeds the text test tags, and a preview shows a
 * default model inside the theme.
 */
package com.valraren.tda.ui.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.valraren.tda.ui.R
import com.valraren.tda.ui.counter.PlusMinusCounter
import com.valraren.tda.ui.counter.counterButtonUiModel
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag

/**
 * Shows the default model with a no-op click handler.
 */
@Composable
fun TicketSelectionItemPreview() {
    ProvideTuiTheme {
        TicketSelectionItem(TicketSelectionModel(), {})
    }
}



/**
 * index defaults to -1 when the caller gives none and is used only in the two text test tags.
 */
@Composable
fun TicketSelectionItem( model : TicketSelectionModel, onClick: (Int) -> Unit, index: Int = -1) {

    Row(modifier = Modifier
        .padding(top = 16.dp)
        .fillMaxWidth()
        .background(Color.White), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the texts all the width the counter leaves, which keeps the counter at
        // the row's end.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.title,
                modifier = Modifier.indexedTestTag("ticket_text", index),
                style = TuiThemeAccessors.typography.h5,
                color = Color.Black,
                fontWeight = FontWeight.Medium
            )

            Spacer(modifier = Modifier.size(4.dp))

            // Only the price ellipsizes on overflow; the title has no overflow setting.
            Text(
                text = model.price,
                modifier = Modifier.indexedTestTag("ticket_value", index),
                style = TuiThemeAccessors.typography.body1,
                color = TuiThemeAccessors.colors.secondaryText,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Counter button tags are built from the title rather than the index, so items with the
        // same title get the same tags.
        PlusMinusCounter(Modifier,
            initialCount = model.selectedTickets,
            plusModel = counterButtonUiModel(
                tagSuffix = "plus_${model.title}"
            ),
            minusModel = counterButtonUiModel(
                iconRes = R.drawable.ic_remove,
                tagSuffix = "minus_${model.title}"
            ), onClick = { onClick(it) })
    }
}
