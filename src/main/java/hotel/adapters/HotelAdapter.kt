/*
 * Renders hotel detail content as a list of BaseViewModel items, where each item's modelType picks
 * the view holder. onCreateViewHolder maps every known code to a holder built on its own inflated
 * layout and lets the base adapter handle the rest. onBindViewHolder gives each holder its item
 * and the SybeNoListener passed in at construction.
 */
package hotel.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.AspectRatioViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.adapter.viewholders.AverageTempViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.BookingDetailsViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.CheckInOutViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.DescriptionViewHolder
import com.valraren.tda.landetec.ui.viewholders.InfoCardViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.RatingViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.ResidentsCardViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.ServiceLevelViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.TrapeziumBannerViewHolder
import com.valraren.tda.components.tuiwelcome.adapter.viewholders.DestinationHighlightsViewHolder
import sybeno.SybeNoViewHolder
import sybeno.HotelBrandBannerViewHolder

class HotelAdapter(private val listener: SybeNoViewHolder.SybeNoListener) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    /**
     * The branches return holders with different type arguments, so the whole when is cast to
     * BaseViewHolder<BaseViewModel>. Because of type erasure that cast is unchecked, hence the
     * suppressed warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
            when (viewType) {
                // Codes are neither ordered nor contiguous: small ones such as 1 or 21 sit beside
                // large ones such as 10001 and 10035. A model's modelType must equal one of them
                // exactly to get a hotel holder; an unlisted code goes to the base adapter.
                1 -> CheckInOutViewHolder(parent.inflateWithContext(R.layout.hotel_viewholder_check_in_out))
                5 -> RatingViewHolder(parent.inflateWithContext(R.layout.hotel_view_holder_ratings))
                10001 -> DescriptionViewHolder(parent.inflateWithContext(R.layout.description_collapsible))
                21 -> BookingDetailsViewHolder(parent.inflateWithContext(R.layout.hotel_viewholder_booking_details))
                18 -> ResidentsCardViewHolder(parent.inflateWithContext(R.layout.viewholder_hotel_room_details))
                19 -> AverageTempViewHolder(parent.inflateWithContext(R.layout.viewholder_average_temperature))
                // Codes 1001 and 1002 use shared landetec holders rather than hotel ones; 1001
                // puts the image card in an aspect-ratio holder.
                1001 -> AspectRatioViewHolder(parent.inflateWithContext(R.layout.viewholder_info_card_image))
                1002 -> InfoCardViewHolder(
                    parent.inflateWithContext(
                        R.layout.viewholder_list_info_card_container
                    )
                )
                10035 -> TrapeziumBannerViewHolder(parent.inflateWithContext(R.layout.viewholder_trapezium_banner))
                23 -> HotelBrandBannerViewHolder(parent.inflateWithContext(R.layout.hotel_viewholder_brand_banner))
                24 -> ServiceLevelViewHolder(parent.inflateWithContext(R.layout.hotel_service_level_viewholder))
                25 -> DestinationHighlightsViewHolder(parent.inflateWithContext(R.layout.tui_welcome_viewholder))
                else -> super.onCreateViewHolder(parent, viewType)
            } as BaseViewHolder<BaseViewModel>

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) =
            holder.onBind(getItem(position), listener)

    /**
     * The position must lie within currentList. The value returned is the code that
     * onCreateViewHolder matches.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }
}
