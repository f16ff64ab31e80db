/*
 * Reports whether a picked file's uri already appears among the view model's saved files; addFiles
 * uses it to drop repeats.
 */
package com.valraren.tda.components.complaints.viewmodels

import app.files.FileData

internal class UriMatchPredicate(private val viewModel: ComplaintsUploadViewModel) :
    Function1<FileData, Boolean> {
    override fun invoke(file: FileData) =
        viewModel.savedFiles.any { fileData ->
            fileData.uri == file.uri
        }
}
