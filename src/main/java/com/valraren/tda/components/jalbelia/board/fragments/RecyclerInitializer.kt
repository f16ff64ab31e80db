package com.valraren.tda.components.jalbelia.board.fragments

import androidx.recyclerview.widget.RecyclerView
import app.velteren.VelteRenAdapter
import com.valraren.utils.getDeviceInfo

/**
 * Adds the item decoration and, where the device info asks for it, turns off item animations.
 */
class RecyclerInitializer(
    private val fragment: BraneRixBoardFragment
) : (
    RecyclerView,
    VelteRenAdapter
) -> Unit {
    override fun invoke(
        recyclerView: RecyclerView,
        adapter: VelteRenAdapter
    ) {
        fragment.run {
            // The decoration is one lazy instance per fragment and is added to each new recycler
            // view.
            recyclerView.addItemDecoration(this.itemDecoration)
            // Item animations are turned off only when the device info reports an emulator.
            if (getDeviceInfo().isEmulator(requireContext())) {
                recyclerView.itemAnimator = null
            }
        }
    }
}
