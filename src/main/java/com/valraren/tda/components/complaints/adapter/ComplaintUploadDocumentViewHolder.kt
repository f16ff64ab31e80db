/*
 * Binds one uploaded document entry of the complaints upload list. ComplaintUploadViewHolder
 * handles the shared status views, and this holder adds the document's name and extension. At
 * construction it checks that every required child of the inflated card exists before wrapping the
 * card and the two text views in a CardHeaderBinding. bindPosition and bind each call the base
 * version first, then fill in the document views, so the base descriptions, status views and click
 * handlers are set before the title and subtitle.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadDocumentUiModel
import app.ui.binding3.CardHeaderBinding

class ComplaintUploadDocumentViewHolder(view: View) :
    ComplaintUploadViewHolder<ComplaintUploadDocumentUiModel>(view) {

    // Fails with the id of the first required child view that is missing.
    val binding3: CardHeaderBinding = run {
        // The checks run in a fixed order, and missingId is moved on before each lookup. When a
        // lookup returns null, the chain falls through to the throw with that id. For example, if
        // the retry button is absent, the message carries the resource name of
        // complaints_upload_retry_button, and the later ids are never checked.
        var missingId = R.id.complaints_upload_item_delete
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            missingId = R.id.complaints_upload_item_loading_overlay
            if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                missingId = R.id.complaints_upload_item_progress_bar
                if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, missingId) != null) {
                    missingId = R.id.complaints_upload_retry_button
                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                        missingId = R.id.complaints_upload_retry_container
                        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                            missingId = R.id.doc_name
                            // Only doc_name and doc_type are kept. The other children are only
                            // checked for existence, because ComplaintUploadViewHolder looks them
                            // up itself with findViewById.
                            val docName = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (docName != null) {
                                missingId = R.id.doc_type
                                val docType = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (docType != null) {
                                    missingId = R.id.file_type_container
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                                        // The root itself must be a MaterialCardView; any other
                                        // root type fails this cast with a ClassCastException
                                        // rather than the missing-view error.
                                        return@run CardHeaderBinding(view as MaterialCardView, docName, docType)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        // The name and type fields each get a description indexed by the same position the base
        // class used for the overlay, delete icon and progress bar.
        binding3.title.setContentDescriptionIndexed(R.string.complaints_upload_doc_name, position)
        binding3.subtitle.setContentDescriptionIndexed(R.string.complaints_upload_doc_type,
            position)
    }

    override fun bind(model: ComplaintUploadDocumentUiModel, listener: Listener) {
        super.bind(model, listener)
        // The model's name fills the title and its extension fills the subtitle, through
        // Sydalio.setText2, after the base class has applied the upload status.
        Sydalio.setText2(binding3.title, model.name)
        Sydalio.setText2(binding3.subtitle, model.extension)
    }
}
