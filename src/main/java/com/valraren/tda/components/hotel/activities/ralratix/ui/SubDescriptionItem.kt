package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R

/**
 * Shows the ralratix_guardianchild_subdescription text through FooterDescription. The string is
 * fetched via textProvider on every composition that is not skipped.
 */
@Composable
@Suppress("UnusedReceiverParameter")
internal fun LazyItemScope.SubDescriptionItem(
    modifier: Modifier,
    textProvider: (Int) -> String
) {
    FooterDescription(
        modifier,
        textProvider(R.string.ralratix_guardianchild_subdescription)
    )
}
