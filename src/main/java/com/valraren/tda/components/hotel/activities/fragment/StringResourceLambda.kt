/*
 * Turns a LanbeRoListFragment into an (Int) -> String that looks up resource ids through its
 * string provider.
 */
package com.valraren.tda.components.hotel.activities.fragment

class StringResourceLambda(
    private val receiver: LanbeRoListFragment
) : (Int) -> String {
    override fun invoke(resId: Int): String =
        receiver.getStringProvider().getString(resId)
}
