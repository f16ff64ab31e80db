/*
 * Prepares a recycler view for the rooms list: it adds the fragment's item decoration and, only
 * when running on an emulator, removes the item animator. The fragment must be attached when this
 * runs, since requireContext is called.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import branerix.rooms.adapters.HolidaySectionAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.utils.DeviceInfoProvider

internal class RecyclerViewSetup(
    private val fragment: RoomsDialogFragment,
) : (RecyclerView, HolidaySectionAdapter) -> Unit {
    override fun invoke(view: RecyclerView, adapter: HolidaySectionAdapter) {
        view.addItemDecoration(fragment.itemDecoration)
        if (DeviceInfoProvider.getDeviceInfo().isEmulator(fragment.requireContext())) {
            view.itemAnimator = null
        }
    }
}
