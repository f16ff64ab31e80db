package groupcard

import account.viewholders.BookingCardViewHolder
import account.viewholders.RetrieveAnotherBookingViewHolder
import android.view.ViewGroup
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView

/**
 * List of the bookings screen: booking cards (GroupCardUiModel, model type 1), the add-booking
 * button (AddNewBookingUiModel, model type 2) and the shared rows the base adapter creates, such as
 * the previous-bookings title. Every holder is bound with the same listener.
 */
class GroupCardAdapter(
    private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            1 -> BookingCardViewHolder(
                SelectableCardView(parent.context, R.layout.account_booking_summary_card)
            )
            2 -> RetrieveAnotherBookingViewHolder(
                parent.inflateWithContext(R.layout.viewholder_primary_button)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(currentList[position], listener)
    }

    /**
     * The model's modelType is the view type.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}
