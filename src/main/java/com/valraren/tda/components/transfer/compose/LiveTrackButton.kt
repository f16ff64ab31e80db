package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.LiveTrackCta
import com.valraren.tda.ui.buttons.PrimaryCtaText

/**
 * The live tracking button of a transfer leg: a full-width primary button showing the CTA text
 * and running its click action.
 */
@Composable
internal fun LiveTrackButton(
    modifier: Modifier,
    liveTrackCta: LiveTrackCta,
) {
    PrimaryCtaText(
        modifier = modifier.fillMaxWidth(),
        title = liveTrackCta.text,
        onClick = liveTrackCta.onClick,
    )
}
