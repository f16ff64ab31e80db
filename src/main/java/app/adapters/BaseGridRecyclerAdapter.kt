/*
 * Lets a grid adapter give two-column header items a whole row while every other item takes one
 * span. On attach it installs a span-size lookup, but only when the layout manager is a
 * GridLayoutManager. View types and binding both read currentList, and binding hands the shared
 * listener to each holder.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TwoColumnLayoutHeaderUiModel

abstract class BaseGridRecyclerAdapter constructor(
    val listener: BaseViewHolder.Listener,
    diffUtil: DiffUtil.ItemCallback<BaseViewModel>
) :
    BaseRecyclerAdapter<BaseViewModel>(diffUtil) {

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        layoutManager?.let {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With spanCount 2, a header position returns 2 and fills its row, while other
                // positions return 1 and sit two to a row.
                override fun getSpanSize(position: Int): Int {
                    return if (isTwoColumnHeader(position)) {
                        it.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    open fun isTwoColumnHeader(position: Int): Boolean {
        return currentList[position] is TwoColumnLayoutHeaderUiModel
    }

    final override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(currentList[position], listener)
    }
}
