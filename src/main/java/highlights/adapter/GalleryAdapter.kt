/*
 * Renders a horizontal list of card models, choosing one layout and one holder class for every
 * item from the GalleryType fixed at construction. Lists submitted through ListAdapter are diffed
 * with BaseCardDiffCallback. Each bind passes the model, the shared carouselListener and
 * carouselPosition to the holder's onBindPosition.
 */
package highlights.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.CarouselItemViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.GalleryViewHolder.GalleryType
import com.valraren.tda.components.highlights.adapters.viewholders.RecentSearchViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.SubtitleCarouselItemViewHolder
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel

class GalleryAdapter(private val galleryType: GalleryType) :
    ListAdapter<BaseCardUIModel, RecyclerView.ViewHolder>(BaseCardDiffCallback) {

    /**
     * Must be set before the first bind, since every bind reads it.
     */
    lateinit var carouselListener: BaseViewHolder.Listener
    /**
     * Passed unchanged to every holder at bind time; changing it affects only holders bound
     * afterwards, because nothing here notifies the adapter.
     */
    var carouselPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored here; MULTI_CARD_GALLERY is the only type that reaches the else
        // branch and gets the multi-card layout.
        val view: View = when (galleryType) {
            GalleryType.CAROUSEL -> parent.inflateWithContext(R.layout.highlights_carousel_item)
            GalleryType.MINI_CAROUSEL -> {
                parent.inflateWithContext(R.layout.highlights_carousel_mini_item)
            }

            GalleryType.RECENT_HOLIDAY_CAROUSEL -> parent.inflateWithContext(R.layout.hightlights_view_holder_recent_search)
            else -> parent.inflateWithContext(R.layout.highlights_carousel_multi_card_item)
        }
        // This when has no else, so the compiler requires it to cover every GalleryType value.
        return when (galleryType) {
            GalleryType.CAROUSEL, GalleryType.MINI_CAROUSEL -> SubtitleCarouselItemViewHolder(view)
            GalleryType.MULTI_CARD_GALLERY -> CarouselItemViewHolder(view)
            GalleryType.RECENT_HOLIDAY_CAROUSEL -> RecentSearchViewHolder(view)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast; it throws if a holder is not a BaseViewHolder.
        holder as BaseViewHolder<BaseCardUIModel>
        // Null entries are skipped, leaving the holder showing whatever it held before.
        currentList[position]?.let {
            holder.onBindPosition(
                it,
                carouselListener,
                carouselPosition
            )
        }
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position, e.g. position 3 never recycles position 2's holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
