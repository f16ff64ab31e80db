package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.components.complaints.adapter.ComplaintsUploadsAdapter

internal class UploadsAdapterProvider(
    private val owner: ComplaintsUploadsFragment,
) : () -> ComplaintsUploadsAdapter {
    /**
     * Returns the owner's adapter on every call, so the list and the fragment share one instance.
     */
    override fun invoke(): ComplaintsUploadsAdapter {
        return owner.uploadAdapter
    }
}
