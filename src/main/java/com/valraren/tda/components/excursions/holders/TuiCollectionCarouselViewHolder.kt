/*
 * Builds a horizontal carousel of cards from a TuiCollectionCarouselUiModel and inflates one card
 * per carousel entry into the scroll view's linear container on each bind. Each card gets its
 * image loaded and its title set. Its text container is filled as plain text, paragraphs or
 * bullets, according to the entry's text format. After layout, all cards' one-shot layout
 * listeners share a running maximum of card heights for the current bind and apply it, so each
 * card is at least as tall as the tallest measured before it. The container's accessibility
 * description is indexed by adapter position.
 */
package com.valraren.tda.components.excursions.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.DualCardBinding
import app.ui.binding3.ScrollChipsBinding
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.views.BulletItemView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.TuiCollectionCarouselUiModel
import com.valraren.tda.data.models.generic.TextItems
import app.image.loader.ImageRequestBuilder
import kotlin.jvm.internal.Ref

class TuiCollectionCarouselViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * The cast throws ClassCastException if the root is not a HorizontalScrollView. The container
     * lookup throws with the resource name when the id is absent, so a layout mismatch shows up
     * when the holder is created rather than at bind.
     */
    private val carouselBinding: ScrollChipsBinding = run {
        val scrollView = view as HorizontalScrollView
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tui_collection_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tui_collection_container)
            )
        ScrollChipsBinding(scrollView, container)
    }

    /**
     * Lazy, so the dimension is read only when the first card's layout listener runs; it is used
     * as the card's end margin, and half of it as the bottom margin.
     */
    private val horizontalPadding by lazy { view.resources.getDimensionPixelSize(R.dimen.dimen_16) }

    /**
     * The item cast throws ClassCastException for any other model type.
     */
    override fun onBind(item: Any, listener: Listener) {
        item as TuiCollectionCarouselUiModel
        refreshPosition()

        // Shared mutable holder for the tallest card height seen in this bind; a fresh one per
        // bind keeps heights from a previous bind from carrying over.
        val second = Ref.IntRef()
        // Clearing first keeps a recycled holder from stacking new cards on old ones; a null
        // carousel leaves the row empty.
        carouselBinding.chipContainer.removeAllViews()

        item.carousel?.forEach { excursionsItem ->
            val cardTuiItemView = LayoutInflater.from(itemView.context)
                .inflate(
                    R.layout.excursions_tui_collection_carousel_item_view_holder,
                    carouselBinding.chipContainer,
                    false
                )
            // Binds the card views; the id of the first missing view is reported
            val cardTuiItemViewBinding = run {
                val cardView = cardTuiItemView as MaterialCardView
                var missingId = R.id.tui_collection_card_content
                if (ViewBindings.findChildViewById<ConstraintLayout>(cardTuiItemView, R.id.tui_collection_card_content) != null) {
                    missingId = R.id.tui_collection_item_image
                    val image = ViewBindings.findChildViewById<ImageView>(cardTuiItemView, R.id.tui_collection_item_image)
                    if (image != null) {
                        missingId = R.id.tui_collection_item_text_container
                        val textContainer = ViewBindings.findChildViewById<LinearLayout>(
                            cardTuiItemView,
                            R.id.tui_collection_item_text_container
                        )
                        if (textContainer != null) {
                            missingId = R.id.tui_collection_item_title
                            val title = ViewBindings.findChildViewById<TextView>(cardTuiItemView, R.id.tui_collection_item_title)
                            if (title != null) {
                                return@run DualCardBinding(cardView, cardView, image, textContainer, title)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + cardTuiItemView.resources.getResourceName(missingId)
                )
            }

            // The appender is tied to this card and supplies paddingPx, which is used for spacing
            // below text blocks and bullets.
            val paragraphAppender = ParagraphAppender(cardTuiItemViewBinding.secondCard)

            with(cardTuiItemViewBinding) {
                ImageRequestBuilder(secondCard.context).apply {
                    errorPlaceHolderId = R.drawable.camera_placeholder
                    setUrl(excursionsItem.image)
                    imageView = secondCardIcon
                }.load()

                secondCardTitle.setStringOrHide(excursionsItem.text?.title)

                // Text is appended only while the text container has no children, so a container
                // that already holds content is left as it is.
                if (container.childCount < 1) {
                    excursionsItem.text?.let { textField ->
                        when (textField.textFormat) {
                            TextItems.TextFormat.PLAIN -> {
                                // PLAIN shows only the first item, with no bottom padding; an
                                // empty item list adds nothing.
                                textField.items.firstOrNull()?.let { paragraph ->
                                    paragraphAppender.addParagraph(paragraph, this, 0)
                                }
                            }
                            TextItems.TextFormat.PARAGRAPHS -> {
                                // Every item except the last gets paddingPx below it and the last
                                // gets 0; for example, three paragraphs get paddingPx, paddingPx,
                                // 0.
                                textField.items.slice(0 until textField.items.lastIndex).forEach {
                                    paragraphAppender.addParagraph(it, this, paragraphAppender.paddingPx)
                                }
                                textField.items.last().let { lastParagraph ->
                                    paragraphAppender.addParagraph(lastParagraph, this, 0)
                                }
                            }
                            TextItems.TextFormat.LIST -> {
                                for (bulletText in textField.items) {
                                    val bulletItemView = BulletItemView(secondCard.context)
                                    bulletItemView.setBullet(bulletText, textField.icon)
                                    val padding = paragraphAppender.paddingPx
                                    // Each bullet gets 16 pixels on the left, none on top, and
                                    // paddingPx on the right and bottom, including the last
                                    // bullet.
                                    bulletItemView.setPadding(16, 0, padding, padding)
                                    container.addView(bulletItemView)
                                }
                            }
                            else -> {}
                        }
                    }
                }

                // The card must be attached before the layout pass so the listener below can read
                // a measured height.
                carouselBinding.chipContainer.addView(cardTuiItemViewBinding.secondCard)

                // Runs once per card after its first layout, then removes itself, so later layouts
                // do not resize the card again.
                secondCard.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val height = secondCard.measuredHeight
                        // Raises the shared maximum. If callbacks run with heights 300, 420, 380,
                        // the cards are set to 300, 420, 420, because earlier cards are not
                        // revisited.
                        if (height > second.element) {
                            second.element = height
                        }

                        // Width fills the parent and height is the running maximum; margins are
                        // horizontalPadding at the end and half of it at the bottom.
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, second.element)
                        layoutParams.setMargins(0, 0, horizontalPadding, horizontalPadding/2)
                        cardTuiItemView.layoutParams = layoutParams

                        secondCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    override fun bindPosition(position: Int) {
        // The description string is indexed by position so each carousel instance can be told
        // apart by accessibility services.
        carouselBinding.chipContainer.setContentDescriptionIndexed(R.string.excursion_tui_collection_carousel, position)
    }
}
