/*
 * Turns a document pick outcome into `PickerState`. Kind 0 takes the pair of files and too-large
 * flag; any other kind ignores its input and sets `Failure`.
 */
package photocapture

import app.files.FileData
import functions.ActionConsumer
import com.valraren.tda.core.activityresult.BasePickerObserver

class PickerResultConsumer(
    private val observer: BasePickerObserver,
    private val kind: Int
) : ActionConsumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val (pickerResultData, isFileTooLarge) = t as Pair<List<FileData>, Boolean>
                // For example, (two files, false) goes to `buildResult`, while (no files, false)
                // or (files, true) gives `Failure`.
                if (!isFileTooLarge && pickerResultData.isNotEmpty()) {
                    observer.resultState.value = observer.buildResult(pickerResultData)
                } else {
                    observer.resultState.value = PickerState.Failure
                }
            }

            else -> {
                observer.resultState.value = PickerState.Failure
            }
        }
    }
}
