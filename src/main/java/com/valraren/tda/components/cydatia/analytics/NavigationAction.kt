package com.valraren.tda.components.cydatia.analytics

/**
 * How the user moved between trip-dashboard onboarding cards: the next/back buttons or a swipe
 * (SWIPE_LEFT goes forward, SWIPE_RIGHT goes back). Each is tracked as a control event.
 */
enum class NavigationAction {
    NEXT_CLICK,
    BACK_CLICK,
    SWIPE_LEFT,
    SWIPE_RIGHT
}
