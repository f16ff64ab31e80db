/*
 * Shows the permission explanation dialog for the request code given at construction. Only the
 * title and message resources depend on that code.
 */
package com.valraren.tda.components.brarenia.views

import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.showLocationPermissionDialog

internal class PermissionRationaleProvider(
    private val requestCode: Int,
    private val fragment: BrareNiaWalletFragment
) : () -> Unit {
    override fun invoke() {
        // 2004 is the camera request code from BrareNiaWalletObserver. Every other code,
        // including 2001, gets the document access wording.
        val (titleRes, textRes) = if (requestCode == 2004) {
            Pair(
                R.string.complaints_camera_storage_access_action_title,
                R.string.complaints_camera_storage_access_action_text
            )
        } else {
            Pair(
                R.string.brarenia_document_access_title,
                R.string.brarenia_document_access_subtitle
            )
        }

        // Both cases go through the same dialog helper with the fragment's dialog builder, so the
        // rest of the dialog is the same for every code.
        fragment.showLocationPermissionDialog(
            dialogBuilder = fragment.dialogBuilder,
            titleRes = titleRes,
            messageRes = textRes
        )
    }
}
