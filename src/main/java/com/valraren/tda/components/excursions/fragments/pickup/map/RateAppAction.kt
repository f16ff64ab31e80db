/*
 * Dialog callback that ignores its arguments and passes the app's package name to
 * appUtils.openUrl.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

internal class RateAppAction(private val fragment: PickupMapFragment) : (Any, Int) -> Unit {

    override fun invoke(s: Any, number: Int) {
        fragment.appUtils.openUrl(fragment.requireActivity(), fragment.requireActivity().packageName)
    }
}
