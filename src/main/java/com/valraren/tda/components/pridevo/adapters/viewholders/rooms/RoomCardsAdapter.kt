/*
 * Feeds a fixed list of room cards, given once at construction, to a RecyclerView. The constructor
 * measures every title in the bold title font at the card's text width to find the largest line
 * count. It also picks one view type for all cards, depending on whether any card has an image.
 * onCreateViewHolder builds the binding by hand, sizes the description to that line count, and
 * returns the plain or the image holder. The public submitList calls are blocked.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.rooms

import android.content.Context
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.uimodels.RoomCard
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import convert.orZero
import viewbinding.CardImageBinding

class RoomCardsAdapter(context: Context, cards: List<RoomCard>, val listener: BaseViewHolder.Listener) :
    ListAdapter<RoomCard, RoomCardViewHolder>(RoomCardDiffCallback) {

    // View type 1 when any card has an image, else 0
    val hasImages: Int
    // Largest number of lines any room title takes at the card's text width
    val maxLines: Int

    init {
        // Counts the cards with a non-empty boardType. For example, boardTypes "" and "a" give 1,
        // so hasImages is 1 and even the card with no image uses the image holder.
        val cardImages = cards.sumOf { (if (it.boardType.isNotEmpty()) 1 else 0).toInt() }
        hasImages = if (cardImages.orZero() > 0) 1 else 0
        val rooms = cards.map { it.room }
        val titleTypeface = Typeface.create(
            ResourcesCompat.getFont(context, R.font.tui_font),
            Typeface.BOLD
        )
        val textSizeBody17 = context.resources.getDimensionPixelSize(R.dimen.body_17).toFloat()
        // The text width is the card width less dimen_16 on each side, so 300 px and 24 px give
        // 252 px.
        val containerWidth = context.resources.getDimensionPixelSize(R.dimen.room_card_view_width) -
            context.resources.getDimensionPixelSize(R.dimen.dimen_16) * 2 //Paddings
        // maxOf throws on an empty cards list, so the adapter needs at least one card.
        maxLines = rooms.maxOf { text ->
            TextPaint().apply {
                typeface = titleTypeface
                textSize = textSizeBody17
            }.let { paint ->
                StaticLayout.Builder
                    .obtain(text, 0, text.length, paint, containerWidth)
                    .build()
                    .lineCount
            }
        }
        // This calls the parent's submitList, because the overrides below throw.
        super.submitList(cards)
    }

    override fun onBindViewHolder(holder: RoomCardViewHolder, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomCardViewHolder {
        val view = parent.inflateWithContext(R.layout.holiday_details_room_card_viewholder)
        var missingId = R.id.excursion_card_container
        // Each lookup records its id before checking it, so the exception names the first view the
        // layout lacks.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.excursion_card_container) != null) {
            missingId = R.id.room_card_description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.room_card_description)
            if (description != null) {
                missingId = R.id.room_card_image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.room_card_image)
                if (image != null) {
                    val binding = CardImageBinding(view as CardView, description, image)
                    // Every card gets the same line count, so the descriptions of all cards share
                    // one height.
                    description.setLines(maxLines)
                    return if (viewType == 0) RoomCardViewHolder(binding) else RoomCardImageViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The list is fixed at construction, and any later submitList call throws
     * IllegalStateException.
     */
    override fun submitList(list: MutableList<RoomCard>?) {
        error("Not in use")
    }

    override fun submitList(list: MutableList<RoomCard>?, commitCallback: Runnable?) {
        error("Not in use")
    }

    override fun getItemViewType(position: Int): Int = hasImages
}
