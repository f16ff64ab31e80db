/*
 * Dialog callback that ignores its arguments and passes the host activity and the app's own
 * package name to openUrl.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.utils.DeviceInfoProvider

internal class OpenAppStoreAction(private val profileFragment: EditProfileFragment) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        DeviceInfoProvider.getDeviceInfo().openUrl(
            profileFragment.requireActivity(),
            profileFragment.requireActivity().packageName
        )
    }
}
