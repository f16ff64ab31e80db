/*
 * Shows a hotel service-level card: a title, an optional subtitle, a representative block with
 * avatar, name and description, and an optional call-to-action button. The init block resolves six
 * children into a ProductCardBinding and wraps the CTA button in a DualButtonBindingK. The
 * extension properties at the end map the binding's generic fields to the names of those ids.
 * onBind fills the card from HotelServiceLevelUiModel, where repName governs the representative
 * block and ctaUiModel governs the button.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.DualButtonBindingK
import app.ui.binding3.ProductCardBinding
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.uimodels.HotelServiceLevelUiModel

internal class ServiceLevelViewHolder(
    view: View
): BaseViewHolder<Any>(view) {


    val binding: ProductCardBinding

    // Binds the item layout's views, failing with the id of the first missing one.
    init {
        // Each lookup first sets missingId, so the message names the first id not found. The ids
        // are checked in this order: avatar, avatar description, avatar name, CTA, subtitle,
        // title.
        var missingId = R.id.hotel_service_avatar
        var bound: ProductCardBinding? = null
        val hotelServiceAvatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.hotel_service_avatar)
        if (hotelServiceAvatar != null) {
            missingId = R.id.hotel_service_avatarDescritpion
            val hotelServiceAvatarDescritpion =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hotel_service_avatarDescritpion)
            if (hotelServiceAvatarDescritpion != null) {
                missingId = R.id.hotel_service_avatarName
                val hotelServiceAvatarName =
                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hotel_service_avatarName)
                if (hotelServiceAvatarName != null) {
                    missingId = R.id.hotel_service_cta
                    val ctaView = ViewBindings.findChildViewById<View>(view, R.id.hotel_service_cta)
                    if (ctaView != null) {
                        // The CTA view is looked up as a plain View and cast here, which throws
                        // ClassCastException if it is not a MaterialButton. The same button fills
                        // both constructor slots of DualButtonBindingK.
                        val button = ctaView as MaterialButton
                        val hotelServiceCta = DualButtonBindingK(button, button)
                        missingId = R.id.hotel_service_subtitle
                        val hotelServiceSubtitle =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hotel_service_subtitle)
                        if (hotelServiceSubtitle != null) {
                            missingId = R.id.hotel_service_title
                            val hotelServiceTitle =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hotel_service_title)
                            if (hotelServiceTitle != null) {
                                bound = ProductCardBinding(
                                    view as ConstraintLayout,
                                    hotelServiceAvatar,
                                    hotelServiceAvatarDescritpion,
                                    hotelServiceAvatarName,
                                    hotelServiceCta,
                                    hotelServiceSubtitle,
                                    hotelServiceTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(
        item: Any,
        listener: Listener
    ) {
        val itemModel = item as HotelServiceLevelUiModel
        refreshPosition()
        binding.hotelServiceTitle.text = itemModel.title
        // A null description hides the subtitle; any non-null string, even an empty one, is set
        // and shown.
        itemModel.description?.let {
            binding.hotelServiceSubtitle.text = it
            binding.hotelServiceSubtitle.show()
        } ?: binding.hotelServiceSubtitle.hide()
        // setErrorVisibility gets the same flag for all three representative views. With a blank
        // name such as "  " the flag is false, no text is set and no avatar is requested.
        val repNameIsSet = itemModel.repName.isNotBlank()
        binding.hotelServiceAvatar.setErrorVisibility(repNameIsSet)
        binding.hotelServiceAvatarName.setErrorVisibility(repNameIsSet)
        binding.hotelServiceAvatarDescritpion.setErrorVisibility(repNameIsSet)
        if (repNameIsSet) {
            binding.hotelServiceAvatarName.text = itemModel.repName
            binding.hotelServiceAvatarDescritpion.text = itemModel.repDescription
            binding.hotelServiceAvatar.let { view ->
                ImageRequestBuilder.create(view.context).apply {
                    setUrl(itemModel.repAvatarUrl)
                    addTransform(0)
                    target = binding.hotelServiceAvatar
                    load()
                }
            }
        }
        // A null ctaUiModel hides the button. Otherwise the button shows the CTA title, and a
        // debounced tap reports the whole service-level model, not the CTA model, to the listener.
        itemModel.ctaUiModel?.let { ctaUiModel ->
            binding.hotelServiceCta.tertiaryButton.text = ctaUiModel.title
            binding.hotelServiceCta.tertiaryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener.onModelAction(itemModel)
            }
            binding.hotelServiceCta.tertiaryButton.show()
        } ?: binding.hotelServiceCta.tertiaryButton.hide()
    }
}

// The views under the names of their ids, in the order init passes them to ProductCardBinding.
private val ProductCardBinding.hotelServiceAvatar get() = imageView
private val ProductCardBinding.hotelServiceAvatarDescritpion get() = titleText
private val ProductCardBinding.hotelServiceAvatarName get() = subtitleText
private val ProductCardBinding.hotelServiceCta get() = headerBinding
private val ProductCardBinding.hotelServiceSubtitle get() = primaryText
private val ProductCardBinding.hotelServiceTitle get() = secondaryText
/**
 * Both constructor arguments of DualButtonBindingK are the same MaterialButton, so secondButton is
 * the hotel_service_cta view.
 */
private val DualButtonBindingK.tertiaryButton get() = secondButton
