/*
 * Binds an info card model to a RelativeLayout root that holds an included card block. Its five
 * child views are found by id in init and wrapped in a TintedBinding. onBind sets the favourite
 * icon, title, subtitle, whole-item click, background image and small icon. For each of these it
 * uses a resource id from the model unless that field is -1, and otherwise uses the model's text
 * or URL. bindPosition labels the five block views with position-indexed content descriptions. The
 * extension properties at the end map TintedBinding's fields to the names of their view ids.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.image.loader.ImageRequestBuilder
import com.valraren.tda.R
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.containers.AspectRatioRelativeLayout
import com.valraren.tda.landetec.ui.viewmodels.InfoCardImageViewModel
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.tda.landetec.ui.views.TintedImageView
import app.ui.binding3.RelativeContainerBinding
import app.ui.binding3.TintedBinding

open class InfoCardImageViewHolder(view: View) : BaseViewHolder<InfoCardImageViewModel>(view) {

    private val binding: RelativeContainerBinding

    /**
     * The card block is looked up first because every child is then searched only inside it, so a
     * missing block fails before any child lookup.
     */
    init {
        val cardImage = ViewBindings.findChildViewById<View>(view, ViewIds.cardImage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cardImage)
            )

        // Reports a child of the included card block that could not be found
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + cardImage.resources.getResourceName(id)
        )

        val infoCardBackground =
            ViewBindings.findChildViewById<TintedImageView>(cardImage, ViewIds.info_card_background)
                ?: throw missingView(ViewIds.info_card_background)
        val infoItemIcon = ViewBindings.findChildViewById<TintedIconImageView>(cardImage, ViewIds.info_item_icon)
            ?: throw missingView(ViewIds.info_item_icon)
        val subTitle = ViewBindings.findChildViewById<TextView>(cardImage, ViewIds.sub_title)
            ?: throw missingView(ViewIds.sub_title)
        val title = ViewBindings.findChildViewById<TextView>(cardImage, ViewIds.title)
            ?: throw missingView(ViewIds.title)
        val viewIconFav = ViewBindings.findChildViewById<TintedIconImageView>(cardImage, ViewIds.view_icon_fav)
            ?: throw missingView(ViewIds.view_icon_fav)
        // The cast requires the item root to be a RelativeLayout; any other root type throws
        // ClassCastException when the holder is constructed.
        binding = RelativeContainerBinding(
            view as RelativeLayout,
            TintedBinding(cardImage, infoCardBackground, infoItemIcon, subTitle, title, viewIconFav)
        )
    }

    /**
     * Besides storing the recycler view, it gives a root of type AspectRatioRelativeLayout an
     * aspect ratio of 1.0 and leaves other roots unchanged.
     */
    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        (itemView as? AspectRatioRelativeLayout)?.setAspectRatio(1.0f)
    }

    /**
     * Marked final, so subclasses of this open holder keep these five descriptions.
     */
    final override fun bindPosition(position: Int) {
        binding.includeBlock.apply {
            title.setContentDescriptionIndexed(R.string.dont_forget_view_title, position)
            subTitle.setContentDescriptionIndexed(R.string.dont_forget_view_subtitle, position)
            infoCardBackground.setContentDescriptionIndexed(R.string.dont_forget_view_base_container, position)
            viewIconFav.setContentDescriptionIndexed(R.string.fav_icon_description, position)
            infoItemIcon.setContentDescriptionIndexed(R.string.icon_description, position)
        }
    }

    /**
     * Also final; refreshPosition runs before any view is filled.
     */
    final override fun onBind(model: InfoCardImageViewModel, listener: Listener) {
        refreshPosition()
        with(binding.includeBlock) {
            viewIconFav.apply {
                // model.enabled only feeds setErrorVisibility. The secondary-action listener is
                // set on every bind whatever that flag is.
                setErrorVisibility(model.enabled)
                // The favourite icon reports the model as its secondary action.
                setOnClickListener { listener.onModelSecondary(model) }
            }
            // -1 means no string resource, so the plain text is used instead
            if (model.width != -1) {
                title.setText(model.width)
            } else {
                title.text = model.title
            }
            if (model.height != -1) {
                subTitle.setText(model.height)
            } else {
                subTitle.text = model.subtitle
            }
            // The whole item reports the model as its primary action, separate from the favourite
            // icon's secondary action.
            itemView.setOnClickListener { listener.onModelAction(model) }
            // When padding is not -1 it is loaded as a drawable resource. Otherwise imageUrl is
            // loaded; for example, padding -1 with a URL set loads that URL.
            val request = if (model.padding != -1) {
                ImageRequestBuilder.create(infoCardBackground.context).apply {
                    resourceId = model.padding
                }
            } else {
                ImageRequestBuilder.create(infoCardBackground.context).apply { url = model.imageUrl }
            }
            // Both branches share the same target view, a 0.5 size multiplier and the grey
            // placeholder, and load() then starts the request.
            request.apply {
                imageView = infoCardBackground
                sizeMultiplier = 0.5f
                placeHolderId = R.drawable.grey_placeholder
            }.load()

            // With -1 the icon's image is cleared and the icon is hidden.
            if (model.order != -1) {
                // Here order is used as a drawable resource id, and the icon is shown again in
                // case an earlier bind hid it.
                infoItemIcon.setImageResource(model.order)
                infoItemIcon.show()
            } else {
                infoItemIcon.setImageDrawable(null)
                infoItemIcon.hide()
            }
        }
    }
}

// The card block's views under the names of their ids, in TintedBinding's constructor order.
private val TintedBinding.infoCardBackground get() = tintedImage
private val TintedBinding.infoItemIcon get() = tintedIcon
private val TintedBinding.subTitle get() = firstText
/**
 * Unlike the other four properties, title is internal, so code elsewhere in the module can read
 * it.
 */
internal val TintedBinding.title get() = secondText
private val TintedBinding.viewIconFav get() = trailingIcon
