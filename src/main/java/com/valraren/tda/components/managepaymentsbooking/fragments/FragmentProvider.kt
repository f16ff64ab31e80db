package com.valraren.tda.components.managepaymentsbooking.fragments

import androidx.fragment.app.Fragment

/**
 * @property fragment Fragment to be returned
 */
internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the same fragment instance.
     */
    override fun invoke(): Fragment = fragment
}
