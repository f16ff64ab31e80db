/*
 * Wraps the fragment as a () -> Unit whose call only navigates back.
 */
package com.valraren.tda.components.hotel.activities.fragment

class ReloadAction(
    private val receiver: LanbeRoManageFragment
) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
