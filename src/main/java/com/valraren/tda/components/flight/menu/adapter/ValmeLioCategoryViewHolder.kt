package com.valraren.tda.components.flight.menu.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.loadImageWithCallbacks
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.binding3.CardItemBinding

/**
 * Shows one category card. The view must be a MaterialCardView that contains category_image and
 * category_title.
 */
class ValmeLioCategoryViewHolder(
    view: View
) : BaseViewHolder<ValmeLioCategoryUIModel>(view) {

    private val binding: CardItemBinding

    init {
        // Binds the card's views, failing with the id of the first missing one
        var missingId = R.id.category_image
        val categoryImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.category_image)
        val categoryTitle = if (categoryImage != null) {
            // missingId is moved before each lookup, so the error names the view that was being
            // searched for.
            missingId = R.id.category_title
            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.category_title)
        } else {
            null
        }
        if (categoryImage == null || categoryTitle == null) {
            // A layout without a required view fails when the holder is created rather than at
            // bind time.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = CardItemBinding(view as MaterialCardView, categoryImage, categoryTitle)
    }

    /**
     * Method which set the position for the voice over
     * @param position  to be set into the views
     */
    override fun bindPosition(position: Int) {
        //set the position for every representation
        binding.titleText
            .setContentDescriptionIndexed(R.string.flight_menu_category_item_title, position)
        // Title and image use separate strings, so a screen reader announces each of them with the
        // item position.
        binding.iconImage
            .setContentDescriptionIndexed(R.string.flight_menu_category_item_image, position)
    }

    /**
     * Method which is used to show the data on the UI
     * @param model  information of the models
     * @param listener the listener notified when the item is clicked
     */
    override fun onBind(model: ValmeLioCategoryUIModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText(
            binding.titleText,
            model.title
        )

        // Falls back to the strike-through camera drawable when the image cannot be loaded.
        binding.iconImage.loadImageWithCallbacks(
            url = model.categoryImage,
            placeholderId = R.drawable.ic_camera_strike_through_with_scale_50,
            transition = DrawableTransitionOptions.withCrossFade(),
            onSuccess = CategoryCenterCropScaler,
            onError = CategoryFitCenterScaler
        )

        // The listener must be a ValmeLioCategoryListener, or the click throws
        // ClassCastException.
        itemView.setOnClickListener {
            (listener as ValmeLioCategoryListener).onCategoryClicked(model)
        }
    }
}
