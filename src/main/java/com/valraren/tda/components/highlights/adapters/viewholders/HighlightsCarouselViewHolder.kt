/*
 * Binds a card that holds a horizontal pager of carousel cards, with a tab indicator, a page
 * counter, a title, a subtitle and left/right arrows. bind submits the cards to the pager's
 * adapter and registers a page-change callback that keeps the arrows, counter and texts in step
 * with the selected page. Before it does so, it removes the callback and detaches the tab mediator
 * from the previous bind, so a recycled holder does not keep listeners from an older item.
 * onDetach detaches the mediator.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setVisibleOrGone
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCarouselUIModel
import highlights.adapter.PhotoGalleryAdapter
import com.valraren.tda.databinding.HighlightsPhotoGalleryViewHolderBinding

@StabilityInferred(parameters = 0)
class HighlightsCarouselViewHolder constructor(
    view: View
) : BaseCardViewHolder<HighlightsCarouselUIModel>(view, false) {

    val binding = HighlightsPhotoGalleryViewHolderBinding.bind(view)
    val adapter = PhotoGalleryAdapter()
    /**
     * Kept so that the next bind or onDetach can detach it before a new one is attached.
     */
    var tabMediator: TabLayoutMediator? = null
    /**
     * Kept so that the next bind can unregister it, leaving one callback per pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        binding.galleryViewPager.adapter = adapter
        binding.galleryViewPager.isNestedScrollingEnabled = false
    }

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        binding.galleryViewPager.setContentDescriptionIndexed(
            R.string.home_cards_carousel_container,
            position
        )
    }

    override fun bind(
        item: HighlightsCarouselUIModel,
        listener: BaseViewHolder.Listener
    ) {
        super.bind(item, listener)
        // The tab indicator shows only when there is more than one card.
        binding.tabLayout.setVisibleOrGone(item.carouselCards.size > 1)
        if (item.carouselCards.size > 1) {
            // This step only shows the right arrow when pages remain after the current one; hiding
            // it is left to the page callback.
            if (binding.galleryViewPager.currentItem < item.carouselCards.size - 1) {
                binding.rightButton.show()
            }
        }
        adapter.carouselListener = listener
        adapter.submitList(item.carouselCards)
        adapter.carouselPosition = itemPosition
        Sydalio.setText2(binding.counter, formatPageCounter(binding.galleryViewPager.currentItem))
        // Unregisters the callback from the previous bind, which still refers to the old item's
        // card list.
        pageChangeCallback?.let { binding.galleryViewPager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            // The left arrow is hidden on the first page and the right arrow on the last. Title
            // and subtitle are read from item.carouselCards at the selected position, so that list must
            // line up with the adapter's pages.
            override fun onPageSelected(position: Int) {
                with(binding) {
                    leftButton.setVisibleOrGone(position != 0)
                    rightButton.setVisibleOrGone(position != adapter.itemCount - 1)
                    Sydalio.setText2(counter, formatPageCounter(position))
                    title.setStringOrHide(item.carouselCards[position].title)
                    subtitle.setStringOrHide(item.carouselCards[position].subTitle)
                }
            }
        }
        pageChangeCallback = callback
        binding.galleryViewPager.registerOnPageChangeCallback(callback)
        binding.rightButton.setOnClickListener(
            ArrowClickListener(
                this,
                0
            )
        )
        binding.leftButton.setOnClickListener(
            ArrowClickListener(
                this,
                1
            )
        )
        // The old mediator is detached first, so the tab layout is linked only to this bind's
        // pager state.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.galleryViewPager,
            DestinationFunctionDispatcher.tabConfigurationStrategy
        )
        tabMediator?.attach()
        // A tap anywhere on the gallery reports the whole card, as a card click does.
        binding.clickableForeground.setOnClickListener(CardClickListener(listener, item, 0))
    }

    override fun onDetach() {
        tabMediator?.detach()
    }

    /**
     * Turns the zero-based page index into a one-based count over the adapter's item count: index
     * 2 with 5 pages gives "3/5".
     */
    fun formatPageCounter(page: Int): String {
        return "${page + 1}/${adapter.itemCount}"
    }
}
