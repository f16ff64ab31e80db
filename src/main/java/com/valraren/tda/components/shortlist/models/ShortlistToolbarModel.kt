/*
 * Carries the toolbar's texts, edit-mode flag, navigation icon and back handler.
 */
package com.valraren.tda.components.shortlist.models

import androidx.annotation.DrawableRes

data class ShortlistToolbarModel(
    val toolbarTitle: String,
    val backButtonContentDescription: String,
    val isEditModeEnabled: Boolean,
    @DrawableRes val navigationIcon: Int,
    val backNavigationAction: (() -> Unit) -> Unit
)
