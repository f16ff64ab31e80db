/*
 * Pairs a button's string resource ID with its display style.
 */
package com.valraren.tda.components.cydatia.models.ui.onboarding

import androidx.annotation.StringRes

data class OnBoardingButton(
    @StringRes val sydalioKey: Int,
    val style: OnBoardingButtonStyle
)
