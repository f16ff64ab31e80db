/*
 * Describes one onboarding screen: string resource IDs for title and description, a required next
 * button and an optional back button.
 */
package com.valraren.tda.components.cydatia.models.ui.onboarding

import androidx.annotation.StringRes

data class CydaTiaOnBoardingUiModel(
    @StringRes val title: Int,
    @StringRes val description: Int,
    val backButton: OnBoardingButton ?= null,
    val nextButton: OnBoardingButton
)
