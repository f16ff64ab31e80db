/*
 * Feeds boarding-pass rows to a RecyclerView, with diffing done by BaseViewModelDiffCallback. Each
 * item's modelType is used as its view type, and that type picks the view holder and layout.
 * Binding hands the item together with the shared interactionListener to its holder.
 */
package app.boardingpass.adapters

import android.view.ViewGroup
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.adapters.viewholders.BoardingPassDetailViewHolder
import com.valraren.tda.components.boardingpass.adapters.viewholders.QrCodeViewHolder

class BoardingPassAdapter(
    val interactionListener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // Type 1 inflates the passenger flight info layout and type 3 the QR code layout.
        return when (viewType) {
            1 -> BoardingPassDetailViewHolder(
                parent.inflateWithContext(R.layout.mbp_passenger_flight_info_viewholder)
            )
            3 -> QrCodeViewHolder(
                parent.inflateWithContext(R.layout.mbp_qr_code_logo_viewholder)
            )
            else -> {
                // Any other type, for example 2, is left to the base adapter to create.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(currentList[position], interactionListener)
    }

    override fun getItemViewType(position: Int): Int {
        // Every item is read as a BaseViewModel, so modelType must match one of the types handled
        // in onCreateViewHolder or the base adapter.
        return (currentList[position] as BaseViewModel).modelType
    }
}
