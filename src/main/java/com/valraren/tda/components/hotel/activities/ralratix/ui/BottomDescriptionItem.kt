/*
 * Draws the privacy statement block: an 8dp gap, the statement text, another 8dp gap, then a
 * link-styled text. A tap on the link runs actions.bottomHyperTextClick through
 * ClickActionCallback. BottomDescriptionItem is a composable function object, so a caller can hold
 * it and invoke it like a lambda, with its three constructor values read on each invoke.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.withTestTag
import theme.TuiTextStyles

internal class BottomDescriptionItem(
    val modifier: Modifier,
    val textProvider: (Int) -> String,
    val actions: RalraTixGuardianChildRegisterScreenActions
) : @Composable () -> Unit {
    /**
     * The passed modifier is applied to the Column only; the link Text starts from a fresh
     * Modifier.
     */
    @Composable
    override fun invoke() {
        // Column with the privacy statement text and its hyperlink
        Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
            // Dp(spacing) gives 8.dp, and both gaps reuse it.
            val spacing = 8f
            Spacer(Modifier.height(Dp(spacing)))
            // The statement text has no click handler; only the second Text reacts to taps.
            Text(
                text = textProvider(R.string.ralratix_privacystatement_content),
                color = TuiThemeAccessors.colors.bodyText,
                style = TuiTextStyles.body,
            )
            Spacer(Modifier.height(Dp(spacing)))
            // The click callback is rebuilt only when actions changes, so clickable gets the same
            // lambda on every other recomposition.
            val onClick = remember(actions) { ClickActionCallback(actions) }
            // The test tag lets UI tests find and tap the link text.
            val hyperTextModifier = Modifier.clickable(onClick = onClick)
                .withTestTag("kids_club_guardian_child_register_test_tag_hyperText")
            Text(
                text = textProvider(R.string.ralratix_privacystatement_hiperlink),
                modifier = hyperTextModifier,
                color = TuiThemeAccessors.colors.linkText,
                style = TuiTextStyles.hyperlink,
            )
        }
    }
}
