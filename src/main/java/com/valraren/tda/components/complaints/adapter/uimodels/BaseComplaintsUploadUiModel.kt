/*
 * Common shape for a file attached to a complaint: its source Uri, MIME type, name, extension,
 * upload status and optional upload key, with a type number passed to BaseViewModel.
 */
package com.valraren.tda.components.complaints.adapter.uimodels

import android.net.Uri
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseComplaintsUploadUiModel(
    type: Int,
    open val uri: Uri,
    open val mimeType: String,
    open val name: String,
    open val extension: String,
    open val fileStatus: UploadFileStatus,
    open val uploadKey: String?
) : BaseViewModel(type) {
    enum class UploadFileStatus {
        SUCCESS, ERROR, LOADING
    }

    abstract fun copyWithStatus(fileStatus: UploadFileStatus, uploadKey: String?): BaseComplaintsUploadUiModel
}
