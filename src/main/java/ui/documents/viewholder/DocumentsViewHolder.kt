/*
 * Shows one document title row and reports taps on it. The title view is found once at
 * construction. Each bind sets the title text and replaces the click listener, so a recycled row
 * reports the model it now shows. bindPosition labels the title with an indexed content
 * description.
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
import com.valraren.tda.components.documents.uimodels.DocumentModel
import app.viewholders2.BaseViewModelHolder
import app.ui.binding3.LinearTextBinding

class DocumentsViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    /**
     * documents_title is stored as labelText. A missing view throws NullPointerException naming
     * its ID, and a root that is not a LinearLayout fails the cast.
     */
    val binding = run {
        val documentsTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.documents_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.documents_title)
            )
        LinearTextBinding(
            itemView as LinearLayout,
            documentsTitle
        )
    }

    override fun onBind(viewModel: Any, listener: Listener) {
        val viewModel = viewModel as DocumentModel
        refreshPosition()
        Sydalio.setText(binding.labelText, viewModel.title)
        // The listener is cast only when a tap happens, so a listener that is not a
        // DocumentsListener throws at click time, not at bind time.
        itemView.setOnClickListener {
            (listener as DocumentsListener).onDocumentSelected(viewModel)
        }
    }

    override fun bindPosition(position: Int) {
        binding.labelText.setContentDescriptionIndexed(R.string.document_title, position)
    }

    /**
     * onDocumentSelected does nothing by default, so subclasses override it to act on taps.
     */
    abstract class DocumentsListener : BaseViewModelHolder() {
        open fun onDocumentSelected(documentModel: DocumentModel) {}
    }
}
