package com.valraren.tda.ui.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.valraren.tda.ui.R
import com.valraren.tda.ui.theme.ThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyTwo
import com.valraren.tda.ui.theme.primitives.typeLightH5

/**
 * Top app bar with a title, an optional subtitle under it and a back navigation button. A null or
 * empty subtitle shows the title alone, like TuiTopAppBar.
 *
 * @param title The title to display in the top app bar.
 * @param subtitle The line shown under the title.
 * @param backAction Callback invoked when the back button is clicked.
 */
@Composable
fun TopAppBar(title: String, subtitle: String?, backAction: () -> Unit) {
    MaterialTopAppBar(
        title = {
            Column {
                typeLightH5(text = title, color = ThemeAccessors.colors.onBackground)
                if (!subtitle.isNullOrEmpty()) {
                    tuiTypeBodyTwo(text = subtitle, color = ThemeAccessors.colors.onBackground)
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = backAction) {
                Icon(Icons.Filled.ArrowBack, null)
            }
        },
        backgroundColor = ThemeAccessors.colors.background,
        contentColor = ThemeAccessors.colors.onBackground,
        elevation = dimensionResource(R.dimen.dimen_12)
    )
}
