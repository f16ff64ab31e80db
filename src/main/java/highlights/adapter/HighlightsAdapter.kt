/*
 * Turns a list of BaseViewModel items into highlight cards, with each item's modelType serving as
 * its RecyclerView view type. onCreateViewHolder maps that number to a layout and then to a holder
 * class. Gallery-style types also receive the raw viewType and a GalleryType, and share one
 * carousel layout. Numbers without an entry, or holders that fail the BaseViewHolder cast, fall
 * back to BaseRecyclerAdapter's own onCreateViewHolder. Binding hands each holder its item and the
 * listener given to the constructor.
 */
package highlights.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.highlights.adapters.viewholders.CarouselGalleryViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.CountdownCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.FlightCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.GalleryViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.GridGalleryViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.HighlightsCarouselViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.InterchangeableCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.PrimaryButtonCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.PromotionCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.SalesCountDownViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.SearchAndBookViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.SimpleImageCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.WeatherCardViewHolder

class HighlightsAdapter(baseInteractionListener: BaseViewHolder.Listener) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    /**
     * The single listener given to every bound holder.
     */
    private val interactionListener = baseInteractionListener

    init {
        AdapterListUpdateCallback().adapter = this
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<BaseViewModel> {

        // Inflation goes through this wrapper's parent, which is the same ViewGroup RecyclerView
        // passed in.
        val parentHolder = ParentViewGroupHolder(parent)

        // viewType is the model type of the item at that position
        val viewId: Int? = when (viewType) {
            0 -> R.layout.hightlights_view_holder_countdown
            1 -> R.layout.hightlights_view_holder_flight
            2 -> R.layout.hightlights_view_holder_weather
            3 -> R.layout.hightlights_view_holder_text
            5 -> R.layout.hightlights_view_holder_small_image
            6 -> R.layout.hightlights_view_holder_big_image
            7 -> R.layout.hightlights_view_holder_tall_image
            8 -> R.layout.hightlights_view_holder_cta
            9 -> R.layout.hightlights_view_holder_promotion
            // Types 10, 11, 13, 14 and 17 inflate the same carousel layout; they differ only in
            // holder class and GalleryType below.
            10, 11, 13, 14, 17 ->
                R.layout.highligths_carousel_view_holder

            12 -> R.layout.highligths_search_and_book_view_holder
            15 -> R.layout.highlights_view_holder_text_image_bottom
            16 -> R.layout.highlights_view_holder_text_image_top
            18 -> R.layout.hightlights_view_holder_sales_countdown
            19 -> R.layout.highlights_photo_gallery_view_holder
            else -> null
        }

        // A null viewId, e.g. for type 4 or anything above 19, skips inflation entirely and falls
        // to super.
        return viewId?.let {

            val inflatedLayout: View = parentHolder.parent.inflateWithContext(it)

            // Every number given a layout above also has a holder here, so the inner else is
            // reached only for numbers the first table already rejected.
            when (viewType) {
                0 -> CountdownCardViewHolder(inflatedLayout)
                1 -> FlightCardViewHolder(inflatedLayout)
                2 -> WeatherCardViewHolder(inflatedLayout)
                // Text and the three image sizes share one holder class over different layouts.
                3, 5, 6, 7 -> InterchangeableCardViewHolder(
                    inflatedLayout
                )
                8 -> PrimaryButtonCardViewHolder(inflatedLayout)
                9 -> PromotionCardViewHolder(inflatedLayout)
                // The holder receives viewType, so it can tell 10 from 11 even though both use
                // CAROUSEL.
                10, 11 -> CarouselGalleryViewHolder(
                    inflatedLayout, viewType, GalleryViewHolder.GalleryType.CAROUSEL
                )

                12 -> SearchAndBookViewHolder(inflatedLayout)
                13 -> CarouselGalleryViewHolder(
                    inflatedLayout, viewType, GalleryViewHolder.GalleryType.MINI_CAROUSEL
                )

                // Type 14 uses a grid holder instead of the carousel holder, with
                // MULTI_CARD_GALLERY.
                14 -> GridGalleryViewHolder(
                    inflatedLayout, viewType, GalleryViewHolder.GalleryType.MULTI_CARD_GALLERY
                )

                15, 16 -> SimpleImageCardViewHolder(
                    inflatedLayout
                )

                // Recent holiday searches reuse the carousel holder with their own GalleryType.
                17 -> CarouselGalleryViewHolder(
                    inflatedLayout, viewType, GalleryViewHolder.GalleryType.RECENT_HOLIDAY_CAROUSEL
                )
                18 -> SalesCountDownViewHolder(inflatedLayout)
                19 -> HighlightsCarouselViewHolder(inflatedLayout)

                else -> null
            } as? BaseViewHolder<BaseViewModel>
        } ?: super.onCreateViewHolder(parent, viewType)
    }

    /**
     * getItem reads the current list at this position, so binding follows the latest diffed list.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), interactionListener)
    }

    /**
     * Because RecyclerView pools holders by view type, a holder is recycled only between items
     * with the same modelType.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }
}
