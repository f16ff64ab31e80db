/*
 * Abstract BaseViewHolder listener for complaint uploads. Subclasses bind an upload model and
 * receive progress as an Int.
 */
package app.complaints.holders

import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

 abstract class ComplaintsUploadHolder : BaseViewHolder.Listener() {

  abstract fun bindUpload(model: BaseComplaintsUploadUiModel)
  abstract fun onProgress(progress: Int)
}
