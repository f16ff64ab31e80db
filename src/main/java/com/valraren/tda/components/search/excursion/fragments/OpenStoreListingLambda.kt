/*
 * Ignores its view and position and calls appUtils.openUrl with the hosting activity and that
 * activity's package name.
 */
package com.valraren.tda.components.search.excursion.fragments

import android.view.View

internal class OpenStoreListingLambda(
    private val fragment: ExcursionSearchFragment2
) : Function2<View, Int, Unit> {

    override fun invoke(p1: View, p2: Int) {
        fragment.appUtils.apply {
            openUrl(
                fragment.requireActivity(),
                fragment.requireActivity().packageName
            )
        }
    }
}
