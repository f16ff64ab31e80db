/*
 * Draws one selectable filter option as a row with the option's name and a checkbox. The row's
 * background, border and text color all follow a local checked state. A tap on the row or on the
 * checkbox flips that state and calls onCheckChanged with the unchanged model, so the caller must
 * update its own data. A null model renders nothing.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.ui.theme.TuiThemeAccessors
import selection.selectionBackgroundColor
import selection.selectionTextColor

@Composable
fun CheckboxItemUI(model: CheckBoxItemModel?, onCheckChanged: (CheckBoxItemModel) -> Unit) {
    // With a null model nothing is emitted, so the item takes no space in its parent.
    model?.let {
        // Remembered across recompositions and seeded again from model.isChecked whenever it
        // changes. onCheckChanged gets only the model, never the new checked value.
        var checked by remember(model.isChecked) { mutableStateOf(model.isChecked) }
        // The whole row is clickable, so a tap outside the checkbox toggles too. SpaceBetween puts
        // the name at the start and the checkbox at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = selectionBackgroundColor(TuiThemeAccessors.colors, checked)
                )
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color =
                        if (checked)
                            TuiThemeAccessors.colors.primary
                        else
                            TuiThemeAccessors.colors.grey25
                    ),
                    // Corner radius given in percent of the shape size
                    shape = RoundedCornerShape(10)
                )
                .clickable {
                    // Flipping local state first redraws the row at once. The caller then gets the
                    // same model object that came in, not one carrying the new value.
                    checked = !checked
                    onCheckChanged(model)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A long name stays on one line and ends in an ellipsis instead of wrapping.
            Text(
                text = model.name,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = selectionTextColor(TuiThemeAccessors.colors, checked),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            // This takes the new value from the callback argument, which keeps it in step with the
            // row toggle. Its colors match the border: primary when checked, grey25 otherwise.
            Checkbox(
                checked = checked,
                enabled = true,
                onCheckedChange = {
                    checked = it
                    onCheckChanged(model)
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = TuiThemeAccessors.colors.primary,
                    uncheckedColor = TuiThemeAccessors.colors.grey25
                )
            )
        }
    }
}

/**
 * This renders one unchecked item named test. The empty callback means a tap changes only the
 * local state.
 */
@Composable
fun PreviewCheckboxUnitUI() {
    CheckboxItemUI(model = CheckBoxItemModel("1", "test", false, 1)) {}
}
