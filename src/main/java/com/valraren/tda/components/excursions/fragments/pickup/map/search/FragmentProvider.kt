/*
 * Returns the wrapped fragment unchanged; it serves as the view model owner producer for
 * viewModels.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
