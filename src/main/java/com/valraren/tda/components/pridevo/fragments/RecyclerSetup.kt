/*
 * Adds the item decoration to the fragment's item list and, when the device reports it is an
 * emulator, removes the item animator from the passed list.
 */
package com.valraren.tda.components.pridevo.fragments

import androidx.recyclerview.widget.RecyclerView

import com.valraren.tda.components.pridevo.adapters.PrideVoAdapter
import com.valraren.tda.components.pridevo.adapters.PrideVoItemDecoration
import com.valraren.utils.DeviceInfoProvider

internal class RecyclerSetup(private val fragment: PrideVoFragment) :
    (RecyclerView, PrideVoAdapter) -> Unit {
    override fun invoke(recyclerView: RecyclerView, adapter: PrideVoAdapter) {
        fragment.itemsRecyclerView.addItemDecoration(PrideVoItemDecoration(fragment.requireContext()))
        if (DeviceInfoProvider.getDeviceInfo().isEmulator(fragment.requireContext())) {
            // With a null item animator, list changes apply without animation.
            recyclerView.itemAnimator = null
        }
    }
}
