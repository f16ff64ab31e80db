/*
 * Each call builds a new ExcursionSearchDatePickerDialogFragment, a dialog fragment, with no
 * arguments.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchDatePickerDialogFragment

internal val ExcursionOptionsFragmentFactory: () -> Fragment = { ExcursionSearchDatePickerDialogFragment() }
