/*
 * Draws labelled Material checkboxes in the app's theme colours and text styles. One variant makes
 * its whole row toggle the box; the other adds a separately clickable link line under the label.
 * Both turn off minimum touch target enforcement around the Checkbox, and the file-wide opt-in
 * covers that experimental composition local. The checkbox, title and link get test tags built
 * from testTagPrefix plus fixed suffixes. A preview shows one sample inside TuiAppTheme.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.valraren.tda.ui.theme.primitives

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiAppTheme
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

/**
 * Holds no state of its own: both the row click and the Checkbox report the negated value through
 * onCheckedChange, and the caller must feed it back as checked. With the default empty prefix the
 * tags are "_checkbox" and "_checkbox_title"; a null prefix is concatenated as the text "null".
 */
@androidx.compose.runtime.Composable()
public fun TuiCheckBox(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    testTagPrefix: String? = "",
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    // The whole row toggles the checkbox
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) },
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // Without enforcement the Checkbox is not padded out to the minimum touch target, so it
        // sits closer to the label; the clickable row still gives a large hit area.
        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.testTag(testTagPrefix + "_checkbox"),
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            modifier = Modifier.testTag(testTagPrefix + "_checkbox_title"),
            color = TuiTheme.colors.text,
            style = TuiTextStyles.label,
        )
    }
}

/**
 * Fixed at checked = true with a no-op callback, so tapping it never changes what is shown.
 */
@androidx.compose.runtime.Composable()
public fun TuiCheckBoxPreview() {
    TuiAppTheme {
        TuiCheckBox(
            text = "Checkbox",
            checked = true,
            onCheckedChange = {},
        )
    }
}

/**
 * Unlike TuiCheckBox, this one takes no modifier and its row is not clickable. Only the Checkbox
 * itself toggles, and tapping the label does nothing.
 */
@androidx.compose.runtime.Composable()
public fun TuiCheckBoxWithHyperLink(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    hyperText: String,
    hyperTextClick: () -> Unit,
    testTagPrefix: String? = "",
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.testTag(testTagPrefix + "_checkbox"),
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Stacks the label above the link, with an 8 dp gap between them.
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = text,
                modifier = Modifier.testTag(testTagPrefix + "_checkbox_title"),
                color = TuiTheme.colors.text,
                style = TuiTextStyles.label,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Has its own click handler, separate from the checkbox state, so tapping the link
            // runs hyperTextClick without calling onCheckedChange.
            Text(
                text = hyperText,
                modifier = Modifier
                    .testTag(testTagPrefix + "_checkbox_hyperlink")
                    .clickable { hyperTextClick() },
                color = TuiTheme.colors.hyperlink,
                style = TuiTextStyles.hyperlink,
            )
        }
    }
}
