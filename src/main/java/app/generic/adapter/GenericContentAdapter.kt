/*
 * Binds items of any type to BaseViewHolder rows, hands each row the shared listener, and uses
 * GenericContentDiffCallback to compare list updates.
 */
package app.generic.adapter

import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class GenericContentAdapter(
    val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<Any>(GenericContentDiffCallback) {

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        val item = getItem(position)
        holder
            .onBind(item,listener)
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must be a BaseViewModel, or this cast throws ClassCastException.
        return (currentList[position] as BaseViewModel).modelType
    }
}
