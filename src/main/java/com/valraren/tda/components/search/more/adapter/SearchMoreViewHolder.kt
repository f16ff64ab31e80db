/*
 * Shows one 'more' item as a card with a title, description and icon. The child views are looked
 * up once, at construction. bindPosition sets position-indexed content descriptions, and onBind
 * refreshes the position, fills the views and installs a debounced click handler that reports the
 * item's target and title to the listener.
 */
package com.valraren.tda.components.search.more.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import app.ui.binding3.CardTextBinding3
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.more.uimodel.SearchMoreItemUiModel

internal class SearchMoreViewHolder(
    itemView: View
) : BaseViewHolder<SearchMoreItemUiModel>(itemView) {

    // Looks up the child views; the first one missing is reported by its resource name
    private val binding: CardTextBinding3 = run {
        // missingId moves ahead before each lookup, so it still holds the failed id when control
        // falls through; for example, a layout without the icon yields the more_item_icon name.
        var missingId = R.id.more_item_description
        val moreItemDescription: MaterialTextView? =
            ViewBindings.findChildViewById(itemView, R.id.more_item_description)
        if (moreItemDescription != null) {
            missingId = R.id.more_item_icon
            val moreItemIcon: AppCompatImageView? =
                ViewBindings.findChildViewById(itemView, R.id.more_item_icon)
            if (moreItemIcon != null) {
                missingId = R.id.more_item_title
                val moreItemTitle: MaterialTextView? =
                    ViewBindings.findChildViewById(itemView, R.id.more_item_title)
                if (moreItemTitle != null) {
                    // The root view must be a CardView, or this cast throws.
                    return@run CardTextBinding3(
                        itemView as CardView,
                        moreItemDescription,
                        moreItemIcon,
                        moreItemTitle
                    )
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindPosition(position: Int) {
        binding.moreItemTitle.setContentDescriptionIndexed(R.string.search_more_item_title, position)
        binding.moreItemDescription.setContentDescriptionIndexed(R.string.search_more_item_description, position)
        binding.moreItemIcon.setContentDescriptionIndexed(R.string.search_more_item_icon, position)
    }

    override fun onBind(item: SearchMoreItemUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        with(binding) {
            moreItemTitle.setStringOrHide(item.title)
            moreItemDescription.setStringOrHide(item.description)
            // An icon of null or -1 falls back to R.drawable.info; any other value is used as a
            // drawable resource id.
            item.icon
                ?.takeIf { it != -1 }
                ?.let(moreItemIcon::setImageResource)
                ?: moreItemIcon.setImageResource(R.drawable.info)
            // Each bind replaces the click listener, so a recycled holder reports the item it
            // currently shows; with any other listener type the click does nothing.
            itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? SearchMoreAdapter.SearchMoreItemListener)?.onMoreItemSelected(item.target, item.title)
            }
        }
    }
}
