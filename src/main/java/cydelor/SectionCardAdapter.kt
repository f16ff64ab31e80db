/*
 * Abstract adapter for lists of BaseJalbeLiaSectionCardUiModel that diffs with the shared
 * SectionCardDiffCallback instance. Every holder is bound with the listener given at construction.
 * The view type is each item's modelType, and subclasses create holders for those types.
 */
package cydelor

import app.adapters.BaseRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

abstract class SectionCardAdapter(private val listener: BaseViewHolder.Listener) :
    BaseRecyclerAdapter<BaseJalbeLiaSectionCardUiModel>(
        SectionCardDiffCallback.instance
    ) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseJalbeLiaSectionCardUiModel>, position: Int) {
        holder.onBind(
            getItem(position), listener
        )
    }

    /**
     * RecyclerView calls this overload for every bind, passing an empty payloads list on a full
     * bind. Here every case goes to onBindPayloads, so the holder also sees the empty-list case
     * there.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseJalbeLiaSectionCardUiModel>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.onBindPayloads(
            getItem(position), listener, payloads
        )
    }

    override fun getItemViewType(position: Int): Int {
        return (currentList[position] as BaseJalbeLiaSectionCardUiModel).modelType
    }
}
