/*
 * Holds two fixed grid item contents as shared values: a full-width divider with 24 dp of vertical
 * padding, and an empty spacer 56 dp tall. Because they live in an object, every grid that adds
 * these items reuses the same lambda instances.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.divider.TuiDivider

internal object ComposableSingletons {
    val dividerLambda: @Composable (LazyGridItemScope.() -> Unit) = {
        TuiDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
        )
    }

    val spacerLambda: @Composable (LazyGridItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier
                .height(56.dp)
        )
    }
}
