/*
 * Binds a diffed list of BaseViewModel items to view holders and passes one shared listener into
 * every full and partial bind. Each item's modelType is its view type, and holder creation is left
 * to the base adapter.
 */
package app.landetec.listadapter

import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class ViewHolderListAdapter(private val listener: BaseViewHolder.Listener) :
    BaseRecyclerAdapter<BaseViewModel>(
        BaseViewModelDiffCallback
    ) {
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(currentList[position], listener)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation runs first, and then the holder applies the payloads with the
        // same item and listener.
        super.onBindViewHolder(holder, position, payloads)
        holder.onBindPayloads(currentList[position], listener, payloads)
    }

    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}
