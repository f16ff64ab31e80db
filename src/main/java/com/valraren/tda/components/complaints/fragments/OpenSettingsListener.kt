/*
 * A dialog button callback that passes the hosting activity and its package name to the device
 * info helper's openUrl. requireActivity throws if the fragment is detached.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.utils.DeviceInfoProvider

internal class OpenSettingsListener(private val fragment: ComplaintsUploadsFragment) : (Any, Int) -> Unit {
    override fun invoke(dialogInterface: Any, button: Int) {
        DeviceInfoProvider.getDeviceInfo().openUrl(
            fragment.requireActivity(),
            fragment.requireActivity().packageName
        )
    }

}
