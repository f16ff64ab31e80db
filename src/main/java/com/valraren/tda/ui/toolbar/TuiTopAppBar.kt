package com.valraren.tda.ui.toolbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.valraren.tda.ui.R
import com.valraren.tda.ui.theme.ThemeAccessors
import com.valraren.tda.ui.theme.primitives.typeLightH5

/**
 * Top app bar with a title and a back navigation button.
 *
 * @param title The title to display in the top app bar.
 * @param contentDescription The content description for the back icon.
 * @param onButtonClick Callback function to be invoked when the back button is clicked.
 */
@Composable
fun TuiTopAppBar(title: String, contentDescription: String? = "", onButtonClick: () -> Unit) {
    // Title text and the navigation icon share the theme's onBackground colour, so both contrast
    // with the background colour set below.
    MaterialTopAppBar(
        title = { typeLightH5(text = title, color = ThemeAccessors.colors.onBackground) },
        navigationIcon = {
            IconButton(onClick = onButtonClick) {
                // A null description makes accessibility services skip the icon.
                Icon(Icons.Filled.ArrowBack, contentDescription)
            }
        },
        backgroundColor = ThemeAccessors.colors.background,
        contentColor = ThemeAccessors.colors.onBackground,
        elevation = dimensionResource(R.dimen.dimen_12)
    )
}
