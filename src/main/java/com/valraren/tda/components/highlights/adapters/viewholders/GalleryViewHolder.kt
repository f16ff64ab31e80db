package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCarouselUIModel
import convert.nullIfEmpty
import com.valraren.tda.databinding.HighligthsCarouselViewHolderBinding
import highlights.adapter.GalleryAdapter

/**
 * Base view holder for the highlight galleries
 *
 * @param view is the view
 * @param galleryVariant is the variant used
 * @param galleryType is the type of the gallery
 */

@StabilityInferred(parameters = 0)
abstract class GalleryViewHolder(
    view: View,
    private val galleryVariant: Int,
    galleryType: GalleryType
) : BaseCardViewHolder<HighlightsCarouselUIModel>(view, false) {

    /**
     * Bound once from the item view; the title, subtitle, action controls and nested list all come
     * from this layout.
     */
    val binding: HighligthsCarouselViewHolderBinding = HighligthsCarouselViewHolderBinding.bind(view)
    /**
     * Created once per holder and reused across binds; each bind replaces its listener and its
     * list.
     */
    var adapter: GalleryAdapter = GalleryAdapter (galleryType)

    override fun bindPosition(position: Int) {
        super.bindPosition(position)

        // Indexed descriptions let accessibility services tell the controls of each row apart.
        binding.nestedRecyclerView.setContentDescriptionIndexed(R.string.home_cards_carousel_container, position)
        binding.title.setContentDescriptionIndexed(R.string.home_cards_carousel_title, position)
        binding.subtitle.setContentDescriptionIndexed(R.string.home_cards_carousel_subtitle, position)
        binding.outlinedButton.outlinedButton.setContentDescriptionIndexed(R.string.home_cards_carousel_more_cta, position)
        binding.moreLink.setContentDescriptionIndexed(R.string.home_cards_carousel_more_link, position)
    }

    /**
     * Binds the title, the subtitle, the action link and the items of the gallery
     *
     * @param model is the model
     * @param listener is the listener
     */
    override fun bind(model: HighlightsCarouselUIModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)

        binding.title.setStringOrHide(model.title)
        binding.subtitle.setStringOrHide(model.subTitle)
        // Only a non-empty deep link shows an action control. Clicking it reports the whole
        // carousel model through onCardClick, and does nothing if the listener is not a
        // CardActionListener.
        model.deepLink?.takeIf { it.isNotEmpty() }?.run {
            val onClickListener = View.OnClickListener {
                (listener as? BaseCardViewHolder.CardActionListener)?.onCardClick(model)
            }
            // Empty action text falls back to the shared read-more string.
            val actionText = model.actionText?.nullIfEmpty() ?: getResString(R.string.common_read_more)
            // The variant is fixed per holder, so the same control is always chosen and the other
            // one never needs hiding here.
            when (galleryVariant) {
                11 -> {
                    binding.outlinedButton.outlinedButton.apply {
                        Sydalio.setText2(this, actionText)
                        setOnClickListener(onClickListener)
                        show()
                    }
                }

                else -> {
                    binding.moreLink.apply {
                        Sydalio.setText2(this, actionText)
                        setOnClickListener(onClickListener)
                        show()
                    }
                }
            }
        } ?: binding.moreLink.hide().also {
            binding.outlinedButton.outlinedButton.hide()
        }
        adapter.run {
            carouselListener = listener
            submitList(model.carouselCards)
            carouselPosition = itemPosition
        }
    }

    /**
     * Enum for the gallery types
     */
    enum class GalleryType {
        CAROUSEL,
        MINI_CAROUSEL,
        MULTI_CARD_GALLERY,
        RECENT_HOLIDAY_CAROUSEL
    }
}
