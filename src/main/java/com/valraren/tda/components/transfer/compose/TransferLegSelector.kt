/*
 * Builds a leg picker: TransferLegSelector stacks a description, a row with the stage label beside
 * a bordered tab strip numbered from 1, and a divider. The index comes from the caller and taps go
 * back through onLegSelected, so the caller owns the selection and must pass the new index for the
 * highlight to move. PreviewTransferLegs renders a two-leg sample inside TuiTheme.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.transfer.models.TransferLegs
import com.valraren.tda.ui.divider.Divider
import com.valraren.tda.ui.tabs.TuiTabLayout
import com.valraren.tda.ui.tabs.utils.TuiTabTypes
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.TuiTypeBodyOne

@Composable
fun LegTabLayout(
    modifier: Modifier,
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    // The border and the clip use the same 2dp rounded shape, so tab backgrounds are cut at the
    // corners the border outlines.
    TuiTabLayout(
        modifier = modifier
            .border(
                shape = RoundedCornerShape(2.dp),
                width = 1.dp,
                color = TuiTheme.colors.border,
            )
            .clip(RoundedCornerShape(2.dp)),
        selectedTabIndex = selectedTabIndex,
        tabs = tabs.map {
            // The layout passes each tab its selected flag; legTabContent picks the tab and text
            // colours from it and draws the line on the tab's right edge.
            TuiTabTypes.CustomTab(content = legTabContent(it))
        },
        onTabSelected = onTabSelected,
    )
}

/**
 * Sample with two legs and the first selected, wrapped in TuiTheme so the theme values read below
 * resolve.
 */
@Composable
fun PreviewTransferLegs() {
    TuiTheme {
        TransferLegSelector(
            modifier = Modifier.fillMaxWidth(),
            transferLegs = TransferLegs(
                descriptionLabel = "This is important description about what leg is selected",
                stageLabel = "Leg",
                legCount = 2,
            ),
            selectedIndex = 0,
            onLegSelected = {},
        )
    }
}


@Composable
fun TransferLegSelector(
    modifier: Modifier,
    transferLegs: TransferLegs,
    selectedIndex: Int,
    onLegSelected: (Int) -> Unit,
) {
    // Labels are 1-based strings: legCount 2 gives "1" and "2", zero gives no tabs, and a negative
    // count makes List throw.
    val legs = List(transferLegs.legCount) { (it + 1).toString() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TuiTypeBodyOne(
            text = transferLegs.descriptionLabel,
            modifier = Modifier
                .padding(
                    bottom = 12.dp,
                ),
            color = TuiTheme.colors.text,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TuiTypeBodyOne(
                text = transferLegs.stageLabel,
                modifier = Modifier
                    .weight(1f),
                color = TuiTheme.colors.text,
            )

            // With weights 1 and 2 the label takes a third of the row and the tabs two thirds;
            // selectedIndex is 0-based, so 0 highlights the tab labelled "1".
            LegTabLayout(
                modifier = Modifier
                    .weight(2f)
                    .height(32.dp),
                tabs = legs,
                selectedTabIndex = selectedIndex,
                onTabSelected = onLegSelected,
            )
        }

        // Separates the selector from what follows, 12dp below the row.
        Divider(
            modifier = Modifier.padding(
                top = 12.dp,
            ),
        )
    }
}
