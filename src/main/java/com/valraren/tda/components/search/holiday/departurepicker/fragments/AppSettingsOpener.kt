/*
 * Dialog button callback that ignores its dialog and button arguments. It calls openUrl with the
 * host activity and that activity's package name, then refreshes the view model with fromReboot
 * false.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import android.content.DialogInterface
import com.valraren.utils.DeviceInfoProvider

internal class AppSettingsOpener(private val fragment: DorveVanFragment) :
    Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        DeviceInfoProvider.getDeviceInfo().openUrl(
            fragment.requireActivity(),
            fragment.requireActivity().packageName,
        )
        fragment.viewModel.refresh(fromReboot = false)
    }
}
