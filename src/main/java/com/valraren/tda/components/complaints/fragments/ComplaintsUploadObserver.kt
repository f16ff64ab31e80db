/*
 * Applies the upload screen's view-model output to ComplaintsUploadsFragment, with the
 * constructor's type choosing how each value is read. Type 0 takes a ComplaintsUploadState and
 * redraws the file list, info text, errors and submit button. In that case the upload card is
 * dimmed and disabled when the state is Full. Any other type takes a ComplaintsEvent and turns it
 * into a side effect: a document or image picker, a permission request, a camera launch, the
 * loading overlay or a message.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.permissions.PermissionHelper
import complaints.ComplaintsEvent
import complaints.ComplaintsUploadState
import app.files.FilePicker

class ComplaintsUploadObserver(
    private val uploadFragment: ComplaintsUploadsFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (type) {
        0 -> {
            val adapterList = state as ComplaintsUploadState
            // Available and Full differ only in the upload card, which is fully opaque and
            // clickable in one case and at 0.3 alpha and not clickable in the other. Any other
            // state leaves the views unchanged.
            if (adapterList is ComplaintsUploadState.Available) {
                val message = adapterList.infoMessage
                uploadFragment.binding.complaintsUploadMaxFiles.text = message

                val files = adapterList.files
                uploadFragment.uploadButtonTitle.alpha = 1.0f
                uploadFragment.uploadIcon.alpha = 1.0f
                uploadFragment.uploadCard.isClickable = true

                uploadFragment.uploadAdapter.submitList(files.toList())

                val errors = adapterList.errors
                uploadFragment.binding.complaintsUploadErrorText.setStringOrHide(errors)

                val submitEnabled = adapterList.isSubmitEnabled
                uploadFragment.submitButton.isEnabled = submitEnabled

            } else if (adapterList is ComplaintsUploadState.Full) {
                val message = adapterList.infoMessage
                uploadFragment.binding.complaintsUploadMaxFiles.text = message

                val files = adapterList.files
                uploadFragment.uploadIcon.alpha = 0.3f
                uploadFragment.uploadButtonTitle.alpha = 0.3f
                uploadFragment.uploadCard.isClickable = false

                uploadFragment.uploadAdapter.submitList(files.toList())

                val errors = adapterList.errors
                uploadFragment.binding.complaintsUploadErrorText.setStringOrHide(errors)

                val submitEnabled = adapterList.isSubmitEnabled
                uploadFragment.submitButton.isEnabled = submitEnabled
            }
        }
        else -> {
            val intent = state as ComplaintsEvent
            // Cancelled opens a PDF picker and Submitted opens an image picker; both results come
            // back under request code 2001.
            if (intent is ComplaintsEvent.Cancelled) {
                val dataIntent = uploadFragment.appContext.createPickIntent(
                    "application/*",
                    FilePicker.MimeTypes.PDF_MIME_TYPES,
                    true
                )
                uploadFragment.startActivityForResult(dataIntent, 2001)
            } else if (intent is ComplaintsEvent.Submitted) {
                val dataIntent2 = uploadFragment.appContext.createPickIntent(
                    "image/*",
                    FilePicker.MimeTypes.IMAGE_MIME_TYPES,
                    true
                )
                uploadFragment.startActivityForResult(dataIntent2, 2001)
            } else if (intent is ComplaintsEvent.Dismissed) {
                // Camera and storage permissions are requested with code 2003. If they are already
                // granted, CameraPermissionGrantedRef is given the view model instead.
                uploadFragment.permissionsManager.requestPermissionsIfNotGranted(
                    fragment = uploadFragment,
                    permissions = PermissionHelper.cameraAndStoragePermissions,
                    requestCode = 2003,
                    onPermissionAlreadyGranted = CameraPermissionGrantedRef(uploadFragment.viewModel)
                )
            } else if (intent is ComplaintsEvent.CameraStart) {
                val intent2 = intent.intent
                // The camera intent arrives ready-made inside the event, and its result returns
                // under code 2004.
                uploadFragment.startActivityForResult(intent2, 2004)
            } else if (intent is ComplaintsEvent.Loading) {
                val isLoading = intent.isLoading
                // Making the group invisible rather than gone keeps its space in the layout, so
                // the surrounding views do not shift while it toggles.
                uploadFragment.binding.complaintsUploadsContentLoadingGroup.setVisibleOrInvisible(isLoading)
            } else if (intent is ComplaintsEvent.Error) {
                uploadFragment.showMessage(intent.message)
            }
        }
        }
    }
}
