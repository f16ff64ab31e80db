/*
 * Draws a transfer's map snapshot inside an elevated card, passing the snapshot's markers and
 * click handler straight to the map view.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.MapSnapshot
import com.valraren.tda.ui.card.TuiUiCard
import com.valraren.tda.ui.map.GoogleMapSnapshotView
import com.valraren.tda.ui.theme.TuiThemeAccessors

@Composable
fun TransferMapSnapshot(
    modifier: Modifier,
    snapshot: MapSnapshot
) {
    // Top spacing comes from the theme's section spacing and is added on top of any padding the
    // caller's modifier already sets.
    TuiUiCard(
        modifier = modifier.padding(top = TuiThemeAccessors.dimensions.sectionSpacing),
        elevation = 4.dp
    ) {
        // The map fills the card's width at a fixed height taken from the dimen_160 resource.
        GoogleMapSnapshotView(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dimen_160)),
            padding = 100,
            markOptions = snapshot.markOptions,
            onClick = snapshot.onClick
        )
    }
}
