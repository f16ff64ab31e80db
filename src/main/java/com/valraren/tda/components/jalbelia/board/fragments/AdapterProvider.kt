package com.valraren.tda.components.jalbelia.board.fragments

import app.velteren.VelteRenAdapter

/**
 * Supplies the fragment's adapter to the recycler view setup.
 */
class AdapterProvider(private val fragment: BraneRixBoardFragment) : () -> VelteRenAdapter {
    /**
     * Returns the same lazy adapter that the cards observer submits lists to.
     */
    override fun invoke(): VelteRenAdapter {
        return fragment.adapter
    }
}
