/*
 * Shows one document category header in a list. The row's title view is looked up once when the
 * holder is built, each bind writes the category text through Sydalio, and bindPosition gives the
 * title a content description indexed by the row's position.
 */
package ui.documents.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.documents.uimodels.DocumentCategoryHeaderUiModel
import app.ui.binding3.LabelRowBinding

class DocumentCategoryHeaderViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    /**
     * Fails at construction with a NullPointerException that names the missing header_title ID,
     * and the root view must be a LinearLayout or the cast throws.
     */
    val binding = run {
        val headerTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.header_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.header_title)
            )
        LabelRowBinding(
            itemView as LinearLayout,
            headerTitle,
        )
    }

    override fun onBind(viewModel: Any, listener: Listener) {
        // Items of any other type throw ClassCastException; the listener is not used here.
        val viewModel = viewModel as DocumentCategoryHeaderUiModel
        refreshPosition()
        Sydalio.setText(binding.headerTitle, viewModel.category)
    }

    override fun bindPosition(position: Int) {
        binding.headerTitle.setContentDescriptionIndexed(R.string.document_category, position)
    }
}
