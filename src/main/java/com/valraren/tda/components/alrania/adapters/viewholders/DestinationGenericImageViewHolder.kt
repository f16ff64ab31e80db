/*
 * Shows a single image row loaded from the model's URL, with an indexed content description for
 * accessibility.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import android.widget.ImageView
import app.ui.binding3.ImagePairBinding3
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.loadImageWithTransform
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationImageUiModel

class DestinationGenericImageViewHolder(
    itemView: View
) : BaseViewHolder<DestinationImageUiModel>(itemView) {

    /**
     * The item view itself must be an ImageView. The same view fills both binding arguments, and
     * firstImage is the one this holder uses.
     */
    private val binding = ImagePairBinding3(
        itemView as ImageView,
        itemView
    )

    override fun onBind(model: DestinationImageUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        binding.firstImage.loadImageWithTransform(model.imageUrl)
    }

    override fun bindPosition(position: Int) {
        binding.firstImage.setContentDescriptionIndexed(
            R.string.destination_list_item_image,
            position
        )
    }
}
