/*
 * Binds a collapsible luggage section: a title, an expand or collapse state taken from the model,
 * one inflated row per luggage entry, and an optional trailing show-more row. onBind casts the
 * item, refreshes the position-based accessibility text, then rebuilds the content container from
 * scratch, so rows from a recycled holder never carry over to a new item. Each row gets its title,
 * image, description and extra text, plus content descriptions indexed by its place in the list.
 * The show-more row's click is debounced and passed to the adapter listener as a tertiary button
 * click.
 */
package com.valraren.tda.components.jalbelia.luggage.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setOneSecondDebouncedClick
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.ExpansionListener
import com.valraren.tda.components.jalbelia.luggage.uimodels.LuggageCollapsibleContentUIModel
import com.valraren.tda.components.jalbelia.luggage.uimodels.LuggageCollapsibleItem
import app.ui.binding3.ExpansionBinding
import app.image.loader.ImageRequestBuilder

internal class LuggageCollapsibleViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding = ExpansionBinding.bind(view)

    @Suppress("NestedBlockDepth")
    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        // The adapter must route only LuggageCollapsibleContentUIModel items here; any other type
        // makes this cast throw ClassCastException.
        item as LuggageCollapsibleContentUIModel
        refreshPosition()

        binding.apply {
            genericInfoTitle.text = item.title
            expansionHeader.show()
            // The collapse state is reapplied from the model on every bind because the expansion
            // view may still hold the state of the item this holder showed before.
            if (item.isCollapsed) {
                expansionContent.collapse(false)
            } else {
                expansionContent.expand(false)
            }
            expansionContent.addListener(ExpansionListener(item, listener, 1))
            genericContentText.removeAllViews()
            for ((index, entry) in item.items.withIndex()) {
                // Children from an earlier bind are cleared above, and a view is inflated only
                // when no child exists at that index.
                var childView = genericContentText.getChildAt(index)
                if (childView == null) {
                    val inflatedView = LayoutInflater.from(itemView.context).inflate(
                        R.layout.luggage_collapsible_item,
                        genericContentText,
                        false
                    )
                    childView = inflatedView
                    genericContentText.addView(childView)
                }
                val title = childView.findViewById<TextView>(R.id.title)
                val image = childView.findViewById<ImageView>(R.id.image)
                val description = childView.findViewById<TextView>(R.id.description)
                val additionalText = childView.findViewById<TextView>(R.id.aditional_text)
                title.text = entry.title

                // An empty image string skips the loader and sets the struck-through camera
                // drawable directly; a non-empty one is requested with that same drawable set as
                // placeHolderId.
                val imageUrl = entry.image
                if (imageUrl.isNotEmpty()) {
                    ImageRequestBuilder(itemView.context).apply {
                        placeHolderId = R.drawable.ic_camera_strike_through
                        url(imageUrl)
                        target = image
                    }.load()
                } else {
                    image.setImageResource(R.drawable.ic_camera_strike_through)
                }
                description.text = entry.description
                additionalText.text = entry.additionalText

                // Indices come from withIndex and are zero-based, so the third entry's four views
                // all get index 2 in their content descriptions.
                title.setContentDescriptionIndexed(
                    R.string.holiday_configuration_luggage_collapsible_item_title,
                    index
                )
                image.setContentDescriptionIndexed(
                    R.string.holiday_configuration_luggage_collapsible_item_image,
                    index
                )
                description.setContentDescriptionIndexed(
                    R.string.holiday_configuration_luggage_collapsible_item_description,
                    index
                )
                additionalText.setContentDescriptionIndexed(
                    R.string.holiday_configuration_luggage_collapsible_item_aditional_text,
                    index
                )
            }
            val moreInfoTitle = item.moreInfoTitle
            val moreInfoHtml = item.moreInfoHtml
            // Both fields must be non-null and non-empty, otherwise no show-more row is added;
            // moreInfoHtml is only checked here and is never displayed by this holder.
            if (!moreInfoTitle.isNullOrEmpty() && !moreInfoHtml.isNullOrEmpty()) {
                // The "show more" entry sits right after the last item
                val lastIndex = item.items.size
                var moreInfoView = genericContentText.getChildAt(lastIndex)
                if (moreInfoView == null) {
                    val inflatedView = LayoutInflater.from(itemView.context).inflate(
                        R.layout.show_more_view_holder,
                        genericContentText,
                        false
                    )
                    moreInfoView = inflatedView
                    genericContentText.addView(moreInfoView)
                }

                val title = moreInfoView.findViewById<TextView>(R.id.title)
                title.text = item.moreInfoTitle

                title.setContentDescriptionRes(
                    R.string.holiday_configuration_luggage_collapsible_item_show_more
                )
                // Taps are debounced using the delay_1000_millis integer resource and end in
                // ListenerDismissAction, which calls listener.onTertiaryButtonClick(null).
                title.setOneSecondDebouncedClick(
                    R.integer.delay_1000_millis,
                    ListenerDismissAction(listener)
                )
            }
        }
    }

    /**
     * Sets the header and content container descriptions from the adapter position, separate from
     * the per-entry indices used for the rows in onBind.
     */
    override fun bindPosition(position: Int) {
        binding.apply {
            genericInfoTitle.setContentDescriptionIndexed(
                R.string.holiday_configuration_luggage_collapsible_title,
                position
            )
            genericContentText.setContentDescriptionIndexed(
                R.string.holiday_configuration_luggage_collapsible_content,
                position
            )
        }
    }
}

// The views under the names of their ids (ExpansionBinding looks them up by these ids).
private val ExpansionBinding.genericContentText get() = contentLayout
private val ExpansionBinding.genericInfoTitle get() = titleText
