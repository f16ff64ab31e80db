package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.cydatia.fragments.CydaTiaOnboardingFragment

/**
 * Each call builds a new CydaTiaOnboardingFragment with no arguments set.
 */
internal val CydaTiaFragmentFactory: () -> Fragment = { CydaTiaOnboardingFragment() }
