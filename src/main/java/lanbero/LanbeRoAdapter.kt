/*
 * Adapter for a BaseViewModel list that maps six fixed view-type codes, 18001 to 18006, to six
 * specific holders, each inflated from its own layout. Any other code is left to the base adapter.
 * getItemViewType reports each row's modelType, so the item itself picks its holder.
 * onBindViewHolder then hands that same item from currentList to the holder, together with the
 * single listener. Adding a new row kind means adding its code here and giving its model that
 * modelType.
 */
package lanbero

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.adapter.list.viewholder.CalendarDayViewHolder
import com.valraren.tda.components.hotel.activities.adapter.list.viewholder.DayHeaderViewHolder
import com.valraren.tda.components.hotel.activities.adapter.list.viewholder.FilterOptionViewHolder
import com.valraren.tda.components.hotel.activities.adapter.list.viewholder.HotelActivityStatusViewHolder
import com.valraren.tda.components.hotel.activities.adapter.list.viewholder.HotelActivityViewHolder
import com.valraren.tda.components.hotel.activities.adapter.list.viewholder.RalraTixRegisterViewHolder

@StabilityInferred(parameters = 0)
class LanbeRoAdapter(val listener: BaseViewHolder.Listener) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {

        // view types are the items' model types
        when (viewType) {
            // Each branch casts its specific holder to the adapter's common holder type. Because
            // of type erasure the cast is not checked at runtime, so the item carrying this
            // modelType has to be the model class the holder expects.
            18003 -> {
                return DayHeaderViewHolder(
                    inflateWithContext(
                        parent,
                        R.layout.hotel_activities_day_header_item
                    )
                ) as BaseViewHolder<BaseViewModel>
            }

            18002 -> {
                return HotelActivityViewHolder(
                    inflateWithContext(
                        parent,
                        R.layout.hotel_activities_activity_item
                    )
                ) as BaseViewHolder<BaseViewModel>
            }

            18001 -> {
                return CalendarDayViewHolder(
                    inflateWithContext(
                        parent,
                        R.layout.hotel_activities_calendar_item
                    )
                ) as BaseViewHolder<BaseViewModel>
            }

            18004 -> {
                return FilterOptionViewHolder(
                    inflateWithContext(
                        parent,
                        R.layout.hotel_activities_filter_option_item
                    )
                ) as BaseViewHolder<BaseViewModel>
            }

            18005 -> {
                return HotelActivityStatusViewHolder(
                    inflateWithContext(
                        parent,
                        R.layout.hotel_activity_availability_viewholder
                    )
                ) as BaseViewHolder<BaseViewModel>
            }

            18006 -> {
                return RalraTixRegisterViewHolder(
                    inflateWithContext(
                        parent,
                        R.layout.hotel_activity_kids_club_register_viewholder
                    )
                ) as BaseViewHolder<BaseViewModel>
            }

            else -> {
                // Codes outside 18001 to 18006 fall through to here, so the base adapter decides
                // what to build for them.
                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // This reads currentList at the same position that getItemViewType used, so the item
        // matches the holder chosen for its modelType.
        holder.onBind(currentList[position], listener)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item with modelType 18003 is shown in a DayHeaderViewHolder.
        return currentList[position].modelType
    }
}
