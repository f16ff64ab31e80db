/*
 * Binds one itinerary row from an ItineraryItemUiModel into the child views of an
 * ItineraryItemBinding that is built by hand from itemView. onBind casts the item, calls
 * refreshPosition, and then runs four binders in a fixed order: icon, texts, call-to-action and
 * background. bindPosition gives every child a content description built from a string resource
 * and the adapter position. The icon is hidden when its URL is empty and is shown from
 * imageCallback once the image loader confirms the load.
 */
package com.valraren.tda.components.solrotor.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.solrotor.uimodels.ItineraryItemUiModel
import com.valraren.tda.components.solrotor.uimodels.base.TextProperty
import com.valraren.utils.ColorUtils
import itinerary.ItineraryTextViewHolder
import itinerary.ItineraryTextViewHolder.TextViewHolderListener
import app.image.loader.ImageRequestBuilder
import app.callbacks.ConfirmationListener
import app.ui.binding3.ItineraryItemBinding

internal class ItineraryItemViewHolder(itemView: View) :
    ItineraryTextViewHolder(itemView) {
    // Looks up every required child view; the first missing one is reported by its resource name
    private val binding: ItineraryItemBinding = itemView.let { view ->
        var id = R.id.action
        val action = ViewBindings.findChildViewById<TextView>(view, id)
        if (action != null) {
            id = R.id.detail_info_1
            val detailInfo1 = ViewBindings.findChildViewById<TextView>(view, id)
            if (detailInfo1 != null) {
                id = R.id.detail_info_2
                val detailInfo2 = ViewBindings.findChildViewById<TextView>(view, id)
                if (detailInfo2 != null) {
                    id = R.id.heading
                    val heading = ViewBindings.findChildViewById<TextView>(view, id)
                    if (heading != null) {
                        id = R.id.item_icon
                        val itemIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (itemIcon != null) {
                            id = R.id.subheading_1
                            val subheading1 = ViewBindings.findChildViewById<TextView>(view, id)
                            if (subheading1 != null) {
                                id = R.id.subheading_2
                                val subheading2 = ViewBindings.findChildViewById<TextView>(view, id)
                                if (subheading2 != null) {
                                    // Reached only when all seven lookups succeed; the root itself
                                    // is cast to LinearLayout, so a root of any other type throws
                                    // ClassCastException here.
                                    return@let ItineraryItemBinding(
                                        view as LinearLayout, action, detailInfo1, detailInfo2,
                                        heading, itemIcon, subheading1, subheading2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here with id still holding the view that was just
        // searched, e.g. a missing heading reports R.id.heading.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        // The adapter must pass an ItineraryItemUiModel; any other item throws ClassCastException
        // before anything is bound.
        val uiModel = item as ItineraryItemUiModel

        refreshPosition()

        binding.bindImage(uiModel)
        binding.bindTexts(uiModel)
        binding.bindAction(uiModel, listener)
        binding.bindBackgroundColor(uiModel)
    }

    /**
     * The same adapterPosition goes into every lookup, so at position 3 all seven views get
     * descriptions indexed with 3, each from its own string resource.
     */
    override fun bindPosition(adapterPosition: Int) {
        binding.apply {
            heading.contentDescription =
                getIndexedString(R.string.itinerary_item_heading, adapterPosition)
            subheading1.contentDescription =
                getIndexedString(R.string.itinerary_item_subheading_1, adapterPosition)
            subheading2.contentDescription =
                getIndexedString(R.string.itinerary_item_subheading_2, adapterPosition)
            detailInfo1.contentDescription =
                getIndexedString(R.string.itinerary_item_detail_info_1, adapterPosition)
            detailInfo2.contentDescription =
                getIndexedString(R.string.itinerary_item_detail_info_2, adapterPosition)
            itemIcon.contentDescription =
                getIndexedString(R.string.itinerary_item_icon, adapterPosition)
            action.contentDescription =
                getIndexedString(R.string.itinerary_item_action, adapterPosition)
        }
    }

    private fun ItineraryItemBinding.bindImage(uiModel: ItineraryItemUiModel) {
        // With no URL, no request is made and the icon is hidden.
        if (uiModel.iconUrl.isEmpty()) {
            itemIcon.hide()
        } else {
            // The icon is not shown here; imageCallback shows it when the loader confirms, and a
            // cancelled load leaves its visibility unchanged.
            ImageRequestBuilder.create(itemView.context).apply {
                url = uiModel.iconUrl
                loadedCallback = imageCallback
                imageView = itemIcon
            }.load()
        }
    }

    private fun ItineraryItemBinding.bindTexts(uiModel: ItineraryItemUiModel) {
        bindText(uiModel.heading, heading)

        // The subheading list is mapped by index onto the two views, so it may hold at most two
        // entries.
        bindTextProperties(uiModel.subHeadings, subheading1, subheading2)

        // Visibility follows list size: one subheading shows subheading1 and hides subheading2,
        // and none hides both; detail info below works the same way.
        subheading1.setSectionVisible(uiModel.subHeadings.isNotEmpty())
        subheading2.setSectionVisible(uiModel.subHeadings.size > 1)

        bindTextProperties(uiModel.detailInfo, detailInfo1, detailInfo2)

        detailInfo1.setSectionVisible(uiModel.detailInfo.isNotEmpty())
        detailInfo2.setSectionVisible(uiModel.detailInfo.size > 1)
    }

    private fun ItineraryItemBinding.bindBackgroundColor(uiModel: ItineraryItemUiModel) {
        // The parsed color goes onto itemView, the whole row, rather than onto a child of the
        // binding.
        val background = uiModel.backgroundColor
        itemView.setBackgroundColor(
            ColorUtils.parseColor(
                itemView.context, background.colorString, background.colorFallback,
                background.colorRes
            )
        )
    }

    private fun ItineraryItemBinding.bindAction(
        uiModel: ItineraryItemUiModel,
        listener: BaseViewHolder.Listener
    ) {
        val action: RichCallToAction? = uiModel.button
        // Empty content gives null.
        val heading: String? = uiModel.heading.content.firstOrNull()

        // Without a button, the label and the row click handler are cleared, so a reused row keeps
        // neither from an earlier item.
        if (action == null) {
            this.action.text = null
            itemView.setOnClickListener(null)
        }

        action?.let { link ->
            Sydalio.setText2(this.action, link.title)

            // The whole row is the click target; the listener must be a TextViewHolderListener or
            // the click throws ClassCastException, and a null heading is sent as an empty string.
            itemView.setOnClickListener {
                (listener as TextViewHolderListener).onCtaClick(link, heading.orEmpty())
            }
        }
    }

    /**
     * Built once per holder and passed to every load; onConfirm shows the icon again after
     * bindImage may have hidden it for an earlier item.
     */
    private val imageCallback = object : ConfirmationListener {
        override fun onConfirm() {
            with(binding.itemIcon)
            {
                this.show()
            }
        }

        override fun onCancel() {

        }
    }

    /**
     * Pairs list entry i with views[i]; an empty list binds nothing and leaves the views' text
     * unchanged.
     */
    private fun bindTextProperties(list: List<TextProperty>, vararg views: TextView) {
        list.forEachIndexed { index, textProperty ->
            bindText(textProperty, views[index])
        }
    }

    private fun View.setSectionVisible(states: Boolean) {
        when {
            states -> show()
            !states -> hide()
        }
    }
}
