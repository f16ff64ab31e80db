/*
 * Renders a list of BaseViewModel items in a RecyclerView: each item's modelType picks a view
 * type, the view type picks the holder to inflate, and every bind passes the same listener.
 * Diffing is handed to BaseViewModelDiffCallback through the base adapter.
 */
package app.ancillary.adapter

import android.view.ViewGroup
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.servicelevel.adapter.viewholder.NextVisitViewHolder
import com.valraren.tda.components.hotel.servicelevel.adapter.viewholder.SpokenLanguagesViewHolder
import com.valraren.tda.components.hotel.servicelevel.adapter.viewholder.VisitingHoursTitleViewHolder

class ValleZaAdapter(private val listener: BaseViewHolder.Listener = DefaultViewHolderListener()) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Three view types get holders inflated here with their own layouts; any other value falls
        // through to the base adapter's creation.
        return when (viewType) {
            13001 -> NextVisitViewHolder(parent.inflateWithContext(R.layout.viewholder_rep_details_next_visit))
            13002 -> VisitingHoursTitleViewHolder(parent.inflateWithContext(R.layout.viewholder_rep_details_title))
            13003 -> SpokenLanguagesViewHolder(parent.inflateWithContext(R.layout.viewholder_rep_details_spoken_languages))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    /**
     * Reads currentList directly, so the position must lie within the submitted list.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}
