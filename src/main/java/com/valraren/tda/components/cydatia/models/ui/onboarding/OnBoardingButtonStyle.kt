package com.valraren.tda.components.cydatia.models.ui.onboarding

/**
 * Look of an onboarding card button: a text-only (BORDERLESS) button, or the filled PRIMARY one
 * shown on the last card.
 */
enum class OnBoardingButtonStyle {
    BORDERLESS,
    PRIMARY
}
