/*
 * Recycler adapter for info cards that uses each model's modelType as its view type. It builds an
 * image card holder for type 1001 and leaves all other types to the base adapter.
 */
package app.guides.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.AspectRatioViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class InfoCardListAdapter(
    private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(
    BaseViewModelDiffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        when(viewType) {
            // Info card with image
            1001 -> AspectRatioViewHolder(
                parent.inflateWithContext(R.layout.viewholder_info_card_image)
            ) as BaseViewHolder<BaseViewModel>
            else -> super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>,
                                  position: Int) {
        // Binds the item at the position with the listener held by this adapter.
        holder.onBind(getItem(position), listener)
    }

    override fun getItemViewType(position: Int): Int {
        // Whatever modelType a model carries decides its holder; for example, 1001 reaches the
        // AspectRatioViewHolder branch in onCreateViewHolder.
        return currentList[position].modelType
    }

}
