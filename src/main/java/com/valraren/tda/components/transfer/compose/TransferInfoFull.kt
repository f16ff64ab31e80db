/*
 * Renders a transfer's full information as a white card with a stroke border. Inside is a padded
 * column holding the transfer info card, a reassurance line and, when present, pickup and transfer
 * descriptions. Below the column is a thin bar in the primary colour. When the data is null
 * nothing is drawn. A preview function renders the same card inside the app theme for each sample
 * value.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.TransferInfoCardUi
import com.valraren.tda.ui.card.TuiUiCard
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne

/**
 * The caller's modifier goes only to the outer card; every inner element builds its own modifier,
 * so caller sizing or padding never reaches the texts.
 */
@Composable
fun TransferInfoFull(
    modifier: Modifier,
    data: TransferInfoCardUi?
) {
    // Returning early emits no UI, so a null item takes no space; past this line data is
    // smart-cast to non-null.
    if (data == null) return

    val colors = TuiThemeAccessors.colors

    TuiUiCard(
        modifier = modifier,
        backgroundColor = Color.White,
        border = BorderStroke(
            width = dimensionResource(R.dimen.dimen_1),
            color = colors.cardStroke
        ),
        content = {
            Column {
                // Padding is set on start, top and end only, so there is no bottom inset and the
                // spacing before the bar comes from the bar's own top padding.
                Column(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.dimen_16),
                        top = dimensionResource(R.dimen.dimen_16),
                        end = dimensionResource(R.dimen.dimen_16),
                    )
                ) {
                    TransferInfoCard(
                        data = data
                    )
                    tuiTypeBodyOne(
                        label = data.transferReassuranceLabel,
                        color = colors.bodyText,
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(R.dimen.dimen_16),
                            ),
                    )
                    // When the pickup description is null, both the text and its 12-unit top gap
                    // are skipped.
                    if (data.pickupDescription != null) {
                        // This is the only text capped at four lines and given an explicit start
                        // alignment; the other calls pass neither setting.
                        tuiTypeBodyOne(
                            label = data.pickupDescription,
                            color = colors.bodyText,
                            maxLines = 4,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(
                                    top = dimensionResource(R.dimen.dimen_12),
                                ),
                        )
                    }

                    if (data.transferDescription != null) {
                        // The descriptionText colour sets this line apart from the bodyText lines
                        // above it.
                        tuiTypeBodyOne(
                            label = data.transferDescription,
                            color = colors.descriptionText,
                            modifier = Modifier
                                .padding(
                                    top = dimensionResource(R.dimen.dimen_12),
                                ),
                        )
                    }
                }

                // The bar sits outside the padded column, so it spans the full card width. Padding
                // comes before height and background, so only the 8-unit strip is coloured and the
                // 16-unit gap above it keeps the card's white.
                Box(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.dimen_16),
                        )
                        .height(dimensionResource(R.dimen.dimen_8))
                        .fillMaxWidth()
                        .background(colors.primary)
                )
            }
        }
    )
}

/**
 * Renders the card once for each value from TransferInfoCardPreviewParameterProvider.
 */
@Composable
fun TransferInfoFullPreview(
    @PreviewParameter(TransferInfoCardPreviewParameterProvider::class)
    data: TransferInfoCardUi
) {
    TuiTheme {
        // A plain Modifier is passed because the parameter has no default value.
        TransferInfoFull(
            modifier = Modifier,
            data = data,
        )
    }
}
