/*
 * States of the document pick flow; `Success` carries the chosen files and their
 * `BrareNiaDocumentType`.
 */
package photocapture

import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import app.files.FileData

sealed class PickerState {
    object Loading : PickerState()

    object Failure : PickerState()

    data class Success(
        val selectedDocuments: List<FileData>,
        val type: BrareNiaDocumentType
    ) : PickerState()
}
