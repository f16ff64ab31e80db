/*
 * Renders the "what's included" section: the title, plus the model's first TextItems block laid
 * out by its text format. PARAGRAPHS become text rows with spacing between them, LIST becomes
 * bullet rows carrying the block's icon, PLAIN shows only the first string, and any other format
 * adds nothing. The content container is emptied on every bind, so rows never pile up in a
 * recycled holder. bindPosition sets indexed content descriptions for the title, the content and
 * the icon container.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.WhatIncludedBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.BulletItemView
import com.valraren.tda.components.excursions.models.WhatIncludedUIModel
import com.valraren.tda.data.models.generic.TextItems
import com.valraren.utils.RecyclerViewUtils

@StabilityInferred(parameters = 0)
class WhatIncludedHolder(view: View) : BaseViewHolder<Any>(view) {

    // Binds the child views, reporting the first one that is missing
    private val binding: WhatIncludedBinding = run {
        // missingId follows the lookups, so the exception names the first view not found, e.g.
        // whats_included_info_title when both containers exist.
        var missingId = R.id.generic_content_text
        val genericContentText = ViewBindings.findChildViewById<LinearLayout>(view, R.id.generic_content_text)
        if (genericContentText != null) {
            missingId = R.id.whats_included_icons_container
            val whatsIncludedIconsContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.whats_included_icons_container)
            if (whatsIncludedIconsContainer != null) {
                missingId = R.id.whats_included_info_title
                val whatsIncludedInfoTitle =
                    ViewBindings.findChildViewById<TextView>(view, R.id.whats_included_info_title)
                if (whatsIncludedInfoTitle != null) {
                    return@run WhatIncludedBinding(
                        view as LinearLayout,
                        genericContentText,
                        whatsIncludedIconsContainer,
                        whatsIncludedInfoTitle
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Used as the top padding of every text row and as the bottom padding between paragraphs.
     */
    private val spacingPx = RecyclerViewUtils.dipToPixels(16, view.context.resources)

    override fun onBind(item: Any, listener: Listener) {
        item as WhatIncludedUIModel
        refreshPosition()
        binding.genericContentText.removeAllViews()
        Sydalio.setText2(binding.whatsIncludedInfoTitle, item.content.title)
        // Only the first block is used; when texts is null or empty, the content stays empty and
        // only the title is set.
        item.content.texts?.firstOrNull()?.let { items ->
            when (items.textFormat) {
                TextItems.TextFormat.PARAGRAPHS -> {
                    // Every paragraph but the last gets spacingPx below it; e.g. with three items,
                    // lastIndex is 2, so the slice adds items 0 and 1, and item 2 is added with no
                    // bottom padding. A single item gives an empty slice. The list needs at least
                    // one item, as last() throws on an empty list.
                    val paragraphs = items.items
                    paragraphs.slice(0 until paragraphs.lastIndex).forEach {
                        addTextRow(it, spacingPx)
                    }
                    addTextRow(paragraphs.last(), 0)
                }
                TextItems.TextFormat.LIST -> {
                    items.items.forEach {
                        binding.genericContentText.inflateWithContext(R.layout.bullet_item_layout)
                        BulletItemView(itemView.context)
                            .apply {
                                setBullet(it, items.icon)
                                // Each bullet row gets dipToPixels(8) as its top padding.
                                setPadding(0, RecyclerViewUtils.dipToPixels(8, itemView.resources), 0, 0)
                            }.also(binding.genericContentText::addView)
                    }
                }
                TextItems.TextFormat.PLAIN -> {
                    // Only the first item is shown; first() throws if the list is empty.
                    addTextRow(items.items.first(), 0)
                }
                else -> {}
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.whatsIncludedInfoTitle.setContentDescriptionIndexed(R.string.excursion_whats_included_title, position)
        binding.genericContentText.setContentDescriptionIndexed(R.string.excursion_whats_included_text, position)
        binding.whatsIncludedIconsContainer.setContentDescriptionIndexed(R.string.excursion_whats_included_icons, position)
    }

    /**
     * Rows share ParagraphAppender's style and line spacing, but use spacingPx as top padding
     * instead of its paddingPx.
     */
    private fun addTextRow(content: CharSequence, paddingBottom: Int) {
        binding.genericContentText.addView(
            AppCompatTextView(itemView.context).apply {
                TextViewCompat.setTextAppearance(this, R.style.Body17Dark)
                Sydalio.setText2(this, content)
                setPadding(0, spacingPx, 0, paddingBottom)
                setLineSpacing(.0f, 1.2f)
            }
        )
    }
}
