/*
 * Maps an integer code, fixed at construction, to one reaction of the upload view model whenever
 * accept receives a value, so each instance acts as one stream callback.
 */
package com.valraren.tda.components.complaints.viewmodels

import android.net.Uri
import android.provider.MediaStore
import app.files.FileData
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import complaints.ComplaintsEvent
import functions.ActionConsumer

class ComplaintsActionConsumer<T: Any>(
    private val owner: ComplaintsUploadViewModel,
    private val action: Int,
) : ActionConsumer<T> {
    /**
     * Codes 3 and 10 need t to be a List of upload models, and code 5 needs a Uri. Any unknown code
     * shows the storage limit error.
     */
    override fun accept(t: T) {
        // Codes 0 and 7 turn loading on, 1, 2, 8 and 9 turn it off, and 4 and 6 show the storage
        // limit error; these codes ignore t.
        when (action) {
            0 -> owner.emitLoadingState(true)
            1 -> owner.emitLoadingState(false)
            2 -> owner.emitLoadingState(false)
            3 -> owner.uploadFiles(t as List<BaseComplaintsUploadUiModel>)
            4 -> owner.showStorageLimitError()
            5 -> {
                // The camera is told to write its photo to the given Uri, and that same Uri is
                // then saved for the step that reads the photo back.
                val intent = owner.cameraUtils.createCaptureIntent().putExtra(MediaStore.EXTRA_OUTPUT, t as Uri)
                owner.pendingEvents.setValue(ComplaintsEvent.CameraStart(intent))
                owner.saveFileUploadUri(t)
            }
            6 -> owner.showStorageLimitError()
            7 -> owner.emitLoadingState(true)
            8 -> owner.emitLoadingState(false)
            9 -> owner.emitLoadingState(false)
            10 -> owner.uploadFiles(t as List<BaseComplaintsUploadUiModel>)
            else -> owner.showStorageLimitError()
        }
    }
}
