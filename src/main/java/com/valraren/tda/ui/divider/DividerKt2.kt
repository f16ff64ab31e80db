/*
 * Draws a Material 2 divider whose colour defaults to the theme's divider colour and whose
 * thickness comes from a dimension resource.
 */
package com.valraren.tda.ui.divider

import androidx.compose.material.Divider as DividerM2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.valraren.tda.ui.R
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * Modifier has no default, so every caller must pass one.
 */
@Composable
fun Divider(
    modifier: Modifier,
    color: Color = TuiThemeAccessors.colors.divider,
    // dimension resource id of the line thickness
    thickness: Int = R.dimen.dimen_1
) = DividerM2(
    modifier = modifier,
    color = color,
    thickness = dimensionResource(id = thickness)
)
