/*
 * Shows a single destination illustration inside a FrameLayout. The image view is looked up once
 * when the holder is created, and creation fails if it is missing. Each bind loads the model's
 * image URL through loadImageWithTransform. bindPosition gives the image a content description
 * indexed by position.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.loadImageWithTransform
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationImageUiModel
import app.ui.binding3.ImageFrameBinding

class DestinationImageViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: ImageFrameBinding = run {
        val genericImage = ViewBindings.findChildViewById<ImageView>(view, R.id.generic_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.generic_image)
            )
        // The root must be a FrameLayout; any other root throws ClassCastException when the holder
        // is created.
        ImageFrameBinding(view as FrameLayout, genericImage)
    }

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        val uiModel = item as DestinationImageUiModel
        refreshPosition()
        binding.image.loadImageWithTransform(uiModel.imageUrl)
    }

    override fun bindPosition(position: Int) =
        binding.image.setContentDescriptionIndexed(R.string.destination_list_illustration_item_image, position)
}
