package callables

import android.content.Intent
import com.valraren.tda.components.complaints.viewmodels.ComplaintsUploadViewModel
import java.util.concurrent.Callable

/**
 * Work run off the main thread for a view model, picked by kind. Kind 5 reads the files chosen in
 * the picker result and adds them to the uploads, showing the limit error when the picker
 * reported one; it returns the models of the files added.
 */
class ViewModelCallable(
    private val owner: Any,
    private val data: Intent?,
    private val kind: Int
) : Callable<Any> {
    override fun call(): Any {
        return when (kind) {
            5 -> {
                val viewModel = owner as ComplaintsUploadViewModel
                val (files, showError) = viewModel.fileUtils.parsePickResult(data)
                viewModel.addFiles(files, showError)
            }
            else -> throw IllegalArgumentException("Unknown ViewModelCallable kind $kind")
        }
    }
}
