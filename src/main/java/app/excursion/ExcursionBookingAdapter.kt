/*
 * Builds a list adapter for excursion booking screens where each item's modelType picks its view
 * holder. Type 0 inflates a cancellation header and type 1 a bulleted policy row. Other types fall
 * back to the base adapter, and every holder is bound with the same listener passed into the
 * constructor.
 */
package app.excursion

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import app.obdetra.cancel.ObdeTraCancelHeaderViewHolder
import app.obdetra.cancel.ObdeTraCancelPoliciesViewHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class ExcursionBookingAdapter(
    private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // viewType comes from getItemViewType, so it is the item's modelType; the casts widen each
        // holder to the adapter's generic BaseViewModel type.
        return when(viewType) {
            0 -> ObdeTraCancelHeaderViewHolder(
                parent.inflateWithContext(R.layout.viewholder_excursion_cancellation_header)
            ) as BaseViewHolder<BaseViewModel>

            1 -> ObdeTraCancelPoliciesViewHolder(
                parent.inflateWithContext(R.layout.viewholder_excursion_booked_bullet_content)
            ) as BaseViewHolder<BaseViewModel>

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }
}
