/*
 * Builds and shows a two-button dialog about camera and storage access, using the uploads
 * fragment's dialog builder and string provider. The positive button goes to an
 * OpenSettingsListener for the owner, and the negative one to a DismissListener bound to the same
 * builder.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.R
import dialog.DialogModel2

internal class CameraStorageDialogAction(
    private val owner: ComplaintsUploadsFragment,
) : () -> Unit {
    override fun invoke() {
        val dialogBuilder = owner.dialogBuilder
        // The model is set on the builder before show(), so the dialog that appears carries these
        // strings and listeners.
        dialogBuilder.setModel(
            DialogModel2.fromStrings(
                title = owner.stringProvider.getString(R.string.complaints_camera_storage_access_action_title),
                message = owner.stringProvider.getString(R.string.complaints_camera_storage_access_action_text),
                positiveButton = owner.stringProvider.getString(R.string.location_modal_settings),
                negativeButton = owner.stringProvider.getString(R.string.location_modal_maybe_later),
                onPositiveClick = OpenSettingsListener(owner),
                onNegativeClick = DismissListener(dialogBuilder),
            ),
        )
        dialogBuilder.show()
    }
}
