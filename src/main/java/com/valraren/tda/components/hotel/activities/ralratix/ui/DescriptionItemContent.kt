/*
 * Renders the description block at the top of the registration list: a localized description text
 * with spacing around it and a closing divider.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

internal fun DescriptionItemContent(
    modifier: Modifier = Modifier,
    stringResolver: (Int) -> String
): @Composable LazyItemScope.() -> Unit = {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // The 24 dp space above the text separates the block from whatever comes before it in the
        // list.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResolver(R.string.ralratix_kidsclubregistration_description),
            modifier = Modifier.testTag(
                "kids_club_guardian_child_register_test_tag_description"
            ),
            style = TuiTextStyles.descriptionStyle,
            color = TuiThemeAccessors.colors.descriptionText
        )
        // The 16 dp spacer below sets the gap between the text and the divider.
        Spacer(modifier = Modifier.height(16.dp))
        // The divider closes the block and separates the description from the list items that
        // follow.
        TuiDivider()
    }
}
