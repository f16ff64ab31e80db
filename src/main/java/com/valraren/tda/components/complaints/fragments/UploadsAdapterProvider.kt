/*
 * Hands out the uploads fragment's uploadAdapter on each call instead of building an adapter
 * itself.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.components.complaints.adapter.ComplaintsUploadAdapter

internal class UploadsAdapterProvider(
    private val owner: ComplaintsUploadsFragment,
) : () -> ComplaintsUploadAdapter {
    override fun invoke(): ComplaintsUploadAdapter {
        return owner.uploadAdapter
    }
}
