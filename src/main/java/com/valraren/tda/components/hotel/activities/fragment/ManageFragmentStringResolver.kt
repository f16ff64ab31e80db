/*
 * Turns the fragment into an (Int) -> String that looks up resource ids through its string
 * provider.
 */
package com.valraren.tda.components.hotel.activities.fragment

class ManageFragmentStringResolver(
    private val receiver: LanbeRoManageFragment
) : (Int) -> String {
    override fun invoke(resId: Int): String =
        receiver.getStringProvider().getString(resId)
}
