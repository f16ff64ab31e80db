/*
 * Each call builds a new ExcursionSearchFragment2 with no arguments set.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFragment2

internal val ExcursionSearchFragmentFactory: () -> Fragment = { ExcursionSearchFragment2() }
