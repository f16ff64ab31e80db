/*
 * Draws one selectable filter row with a title on the left and a radio button on the right, both
 * coloured by whether the model is checked. The row remembers its own selected id, seeded from the
 * model. A tap sets that id to the item's id and then passes the id to the caller through
 * onItemSelected. The radio button has no click handler, so only taps on the row change it. A
 * preview function renders one unchecked sample item.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.ui.theme.TuiThemeAccessors
import selection.selectionBackgroundColor
import selection.selectionContentColor

/**
 * Renders one unchecked sample row with a no-op callback.
 */
@Composable
fun PreviewRadioButtonUnitUI() {
    RadioButtonItemUI(
        RadioButtonItemModel("1", "test", false, false),
        onItemSelected = {}
    )
}

@Composable
fun RadioButtonItemUI(
    model: RadioButtonItemModel?,
    onItemSelected: (String) -> Unit
) {
    // A null model draws nothing.
    if (model != null) {
        // Kept across recompositions and seeded again from model.isChecked whenever the item or
        // its checked state changes, so the radio's selected state follows isChecked.
        val (selectedItemId, onSelected) = remember(model.itemId, model.isChecked) { mutableStateOf(if (model.isChecked) model.itemId else "") }
        // The background and the border use the same selection colour, so the border blends into
        // the fill. The shape has 4 percent corners on the start side and 50 percent corners on
        // the end side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = selectionBackgroundColor(TuiThemeAccessors.colors, model.isChecked)
                )
                .border(
                    border = BorderStroke(1.dp, selectionBackgroundColor(TuiThemeAccessors.colors, model.isChecked)),
                    shape = RoundedCornerShape(
                        topStartPercent = 4,
                        topEndPercent = 50,
                        bottomEndPercent = 50,
                        bottomStartPercent = 4
                    ),
                )
                .selectable(
                    selected = (model.itemId == selectedItemId),
                    onClick = {
                        onSelected(model.itemId)
                        onItemSelected(model.itemId)
                    }
                )
                .clickable {
                    // These are the same two calls as the selectable onClick: first update the
                    // local selected id, then report the item's id to the caller.
                    onSelected(model.itemId)
                    onItemSelected(model.itemId)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all width the radio does not use, and long titles are cut
            // to one line with an ellipsis.
            Text(
                text = model.title,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    ),
                style = TuiThemeAccessors.typography.body1,
                color = selectionContentColor(TuiThemeAccessors.colors, model.isChecked),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // selected compares itemId with the remembered id, which is "" when the item is
            // unchecked. So an unchecked model whose itemId is also "" would still show as
            // selected.
            RadioButton(
                selected = (model.itemId == selectedItemId),
                onClick = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 8.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = TuiThemeAccessors.colors.primary,
                )
            )
        }

    }
}
