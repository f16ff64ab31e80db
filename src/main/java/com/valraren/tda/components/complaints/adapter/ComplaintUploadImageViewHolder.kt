/*
 * Binds one uploaded image entry of the complaints upload list on top of
 * ComplaintUploadViewHolder, which handles the loading, error and delete views. At construction it
 * checks that each required child of the card exists and keeps only the image view in an
 * ImageCardBinding. On bind it lets the base class apply the upload status and click handlers,
 * then starts loading the model's uri into that image view.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadImageUiModel
import app.ui.binding3.ImageCardBinding
import app.image.loader.ImageRequestBuilder

class ComplaintUploadImageViewHolder(view: View) :
    ComplaintUploadViewHolder<ComplaintUploadImageUiModel>(view) {

    // Fails with the id of the first required child view that is missing.
    val binding4: ImageCardBinding = run {
        var missingId = R.id.complaints_upload_item_delete
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            missingId = R.id.complaints_upload_item_image
            // The image view is the only child kept. The other ids are checked here because
            // ComplaintUploadViewHolder looks them up with findViewById and uses them on every
            // bind.
            val complaintsUploadItemImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (complaintsUploadItemImage != null) {
                missingId = R.id.complaints_upload_item_loading_overlay
                if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                    missingId = R.id.complaints_upload_item_progress_bar
                    if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, missingId) != null) {
                        missingId = R.id.complaints_upload_retry_button
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            missingId = R.id.complaints_upload_retry_container
                            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                                // If the root is not a MaterialCardView, this cast throws a
                                // ClassCastException instead of the missing-view error below.
                                return@run ImageCardBinding(view as MaterialCardView, complaintsUploadItemImage)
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
        // The image's indexed description is added after the base class has described its own
        // views for the same position.
        binding4.image.setContentDescriptionIndexed(R.string.complaints_upload_image, position)
    }

    override fun bind(model: ComplaintUploadImageUiModel, listener: Listener) {
        super.bind(model, listener)

        // uri and imageView are assigned inside apply before load() runs, so the request starts
        // only once both its source and its target are set. Each bind builds and starts a new
        // request for the current model.
        ImageRequestBuilder.create(itemView.context).apply {
            uri = model.uri
            imageView = binding4.image
            load()
        }
    }
}
