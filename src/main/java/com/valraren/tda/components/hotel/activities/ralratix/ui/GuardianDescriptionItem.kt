package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R

/**
 * Renders the guardian child description header.
 *
 * @param modifier Modifier for customizing the layout appearance
 * @param stringResolver Function to resolve string resource IDs to strings
 * @returns A composable function for LazyListScope that renders the guardian description
 */
internal fun GuardianDescriptionItem(
    modifier: Modifier,
    stringResolver: (Int) -> String
): @Composable LazyItemScope.() -> Unit = {
    HeaderDescription(
        modifier = modifier,
        text = stringResolver(R.string.ralratix_guardianchild_description)
    )
}
