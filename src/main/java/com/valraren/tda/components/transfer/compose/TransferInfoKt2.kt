/*
 * Lays out a transfer summary card in Jetpack Compose. TransferInfoCard draws an optional status
 * line and divider, then a row of two icon titles, then a row of two large values, one under each
 * title. PickupTitle, PickupText and TransferAvailable are the pieces it calls, and
 * TransferInfoPreview renders the card inside ProvideTuiTheme. Each image description first tries
 * Sydalio.getStringById and falls back to the app's string resource when that returns null.
 */
package com.valraren.tda.components.transfer.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.TransferInfoCardUi
import com.valraren.tda.ui.divider.Divider
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyTwo
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH1

/**
 * Draws one value in the light H1 style. With maxLines set to 1 and clipping, any text past the
 * first line is cut off with no ellipsis. The color defaults to primary text and is overridden for
 * placeholders.
 */
@Composable
internal fun PickupText(modifier: Modifier, text: String, color: Color = TuiTheme.colors.primaryText) {
    tuiTypeLightH1(
        modifier = modifier,
        text = text,
        color = color,
        maxLines = 1,
        softWrap = true,
        overflow = TextOverflow.Clip,
    )
}

/**
 * Both the tinted 16 by 16 icon and the label use the secondary text color, with 4 of spacing
 * between them. Every icon passed in gets the same content description string.
 */
@Composable
internal fun PickupTitle(modifier: Modifier, text: String, @DrawableRes icon: Int) {
    Row(modifier = modifier) {
        Image(
            painter = painterResource(icon),
            contentDescription = Sydalio.getStringById(R.string.transfer_live_tracking_availability_image) ?: stringResource(R.string.transfer_live_tracking_availability_image),
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = dimensionResource(R.dimen.dimen_4),
                    bottom = 0.dp
                )
                .height(dimensionResource(R.dimen.dimen_16))
                .width(dimensionResource(R.dimen.dimen_16)),
            colorFilter = ColorFilter.tint(TuiTheme.colors.secondaryText)
        )
        tuiTypeBodyTwo(
            text = text,
            color = TuiTheme.colors.secondaryText,
        )
    }
}

/**
 * The wifi icon is drawn untinted and centered vertically against the accent-colored label.
 */
@Composable
fun TransferAvailable(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.ic_wifi),
            contentDescription = Sydalio.getStringById(R.string.transfer_live_tracking_availability_image) ?: stringResource(R.string.transfer_live_tracking_availability_image),
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = dimensionResource(R.dimen.dimen_4),
                    bottom = 0.dp
                )
        )
        tuiTypeBodyOne(
            text = text,
            color = TuiTheme.colors.accentText,
        )
    }
}

/**
 * Renders nothing at all when data is null, so callers can pass an unloaded model straight in.
 */
@Composable
fun TransferInfoCard(
    modifier: Modifier = Modifier,
    data: TransferInfoCardUi?,
) {
    if (data == null) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The status line and its divider appear only for a non-null, non-blank label. For
        // example, "   " skips both.
        data.transferStatusLabel?.let { message ->
            if (message.isNotBlank()) {
                TransferAvailable(message)
                Divider(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = dimensionResource(R.dimen.dimen_16),
                        end = 0.dp,
                        bottom = dimensionResource(R.dimen.dimen_16)
                    )
                )
            }
        }
        // Both titles get weight 1f, so each takes half the width and sits above the matching
        // value in the next row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            PickupTitle(
                Modifier
                    .weight(1f),
                data.transferLabel,
                data.transferIcon
            )
            PickupTitle(
                Modifier
                    .weight(1f),
                data.pickupLabel,
                data.pickupIcon
            )
        }
        // Missing values are shown as placeholders in the secondary color
        Row(modifier = Modifier) {
            // alignBy(LastBaseline) lines up the two values on their last text baseline. A null or
            // empty transferNumber shows "--" in the secondary color. orEmpty only turns the
            // nullable result into a String.
            PickupText(
                Modifier
                    .weight(1f)
                    .alignBy(LastBaseline),
                (if (data.transferNumber.isNullOrEmpty().not()) data.transferNumber else "--").orEmpty(),
                if (data.transferNumber.isNullOrEmpty()) TuiTheme.colors.secondaryText else TuiTheme.colors.primaryText
            )
            // A null or empty pickupTime shows "-- : --" in the secondary color. The non-null
            // assertion holds because the first branch is taken only when pickupTime is non-empty.
            PickupText(
                Modifier
                    .weight(1f)
                    .alignBy(LastBaseline),
                (if (data.pickupTime.isNullOrEmpty().not()) data.pickupTime else "-- : --")!!,
                if (data.pickupTime.isNullOrEmpty()) TuiTheme.colors.secondaryText else TuiTheme.colors.primaryText
            )
        }
    }
}

/**
 * Each model from TransferInfoCardPreviewParameterProvider is drawn full width with 16 of padding
 * inside the theme.
 */
@Composable
fun TransferInfoPreview(
    @PreviewParameter(TransferInfoCardPreviewParameterProvider::class) data: TransferInfoCardUi,
) {
    ProvideTuiTheme {
        TransferInfoCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.dimen_16)), data = data
        )
    }
}
