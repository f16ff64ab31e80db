package app.complaints.form

import app.files.FileData

/**
 * Process-wide holder of the files picked for the complaint form before the upload screen has
 * loaded them. uriList hands out a copy, so readers never see later changes.
 */
object ComplaintsFormHolder {

    private val pendingFiles = mutableListOf<FileData>()

    @Synchronized
    fun uriList(): List<FileData> = pendingFiles.toList()
}
