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
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.binding3.CardBinding3

/**
 * Shows one product card. The view must be a MaterialCardView that contains product_image,
 * product_name and product_price.
 */
class ValmeLioProductViewHolder(
    view: View
) : BaseViewHolder<ValmeLioProductsUI.ProductUIModel>(view) {

    private val binding: CardBinding3

    init {
        // Binds the card's views, failing with the id of the first missing one
        var missingId = R.id.product_image
        val productImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.product_image)
        val productName = if (productImage != null) {
            // missingId moves ahead of each lookup. For example, if only product_price is absent,
            // the error names product_price.
            missingId = R.id.product_name
            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_name)
        } else {
            null
        }
        val productPrice = if (productName != null) {
            missingId = R.id.product_price
            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.product_price)
        } else {
            null
        }
        // Each lookup runs only if the one before it found its view, so the first null leaves the
        // later values null as well.
        if (productImage == null || productName == null || productPrice == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Creation also fails if the root view is not a MaterialCardView.
        binding = CardBinding3(view as MaterialCardView, productImage, productName, productPrice)
    }

    /**
     * Method which is used to show the data on the UI
     * @param model  information of the models
     * @param listener the listener notified when the item is clicked
     */
    override fun onBind(model: ValmeLioProductsUI.ProductUIModel, listener: Listener) {
        refreshPosition()
        binding.title.apply {
            Sydalio.setText(
                this,
                model.name
            )
        }
        binding.description.apply {
            Sydalio.setText(
                this,
                model.price
            )
        }
        // Cross-fades the image in when it loads, and shows the strike-through camera drawable
        // when loading fails.
        binding.icon.loadImageWithCallbacks(
            url = model.image,
            placeholderId = R.drawable.ic_camera_strike_through_with_scale_50,
            transition = DrawableTransitionOptions.withCrossFade(),
            onSuccess = ProductCenterCropScaler,
            onError = ProductFitCenterScaler
        )
        // Clicks are debounced so repeated taps do not report the product twice. The listener must
        // be a ValmeLioCategoryProductListener.
        itemView.setDebouncedClickListener(
            delay = R.integer.delay_1000_millis,
            action = ValmeLioProductClickHandler(listener, model),
        )
    }

    /**
     * Method which set the position for the voice over
     * @param position  to be set into the views
     */
    override fun bindPosition(position: Int) {
        // Name, price and image each get an indexed description, so a screen reader announces the
        // item position with every element.
        binding.title.setContentDescriptionIndexed(
            R.string.flight_menu_product_name,
            position
        )
        binding.description.setContentDescriptionIndexed(
            R.string.flight_menu_product_price,
            position
        )
        binding.icon.setContentDescriptionIndexed(
            R.string.flight_menu_product_image,
            position
        )
    }
}
