/*
 * Holds the enter and exit animation resources for a transaction, where 0 means none.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.annotation.AnimRes

data class FragmentTransitions(
    @AnimRes val enterTransitionId: Int = 0,
    @AnimRes val exitTransitionId: Int = 0
)
