/*
 * Holds two composable icon lambdas, edit and delete, each created once with the object and shared
 * by every caller that renders it.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valraren.tda.R
import com.valraren.tda.ui.theme.TuiThemeAccessors

internal object RalraTixComposableSingletons {
    /**
     * Edit icon, tinted from the theme's iconTint at composition.
     */
    val editIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_manage_booking),
            contentDescription = "edit_content_desc",
            tint = TuiThemeAccessors.colors.iconTint
        )
    }

    /**
     * Trash-can delete icon with the same theme tint.
     */
    val deleteIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_trash_can),
            contentDescription = "delete_content_desc",
            tint = TuiThemeAccessors.colors.iconTint
        )
    }
}
