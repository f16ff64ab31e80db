package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.R
import dialog.DialogModel

internal class CameraStorageDialogAction(
    private val owner: ComplaintsUploadsFragment,
) : () -> Unit {
    /**
     * Asks for camera storage access. Positive opens settings through OpenSettingsListener, and
     * negative dismisses through the same dialogBuilder that shows the dialog.
     */
    override fun invoke() {
        val dialogBuilder = owner.dialogBuilder
        dialogBuilder.setModel(
            DialogModel.factory.create(
                titleResId = R.string.complaints_camera_storage_access_action_title,
                messageResId = R.string.complaints_camera_storage_access_action_text,
                positiveButtonResId = R.string.location_modal_settings,
                negativeButtonResId = R.string.location_modal_maybe_later,
                positiveListener = OpenSettingsListener(owner),
                negativeListener = DismissListener(dialogBuilder),
            ),
        )
        dialogBuilder.show()
    }
}
