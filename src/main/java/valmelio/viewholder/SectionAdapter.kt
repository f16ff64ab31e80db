/*
 * A generic ListAdapter that creates rows through the supplied factory and binds each item by
 * casting the holder back to BaseViewHolder<T>. The cast holds because onCreateViewHolder is the
 * only place this adapter creates holders, and the factory returns BaseViewHolder<T>. Item and
 * content checks come from the given DiffUtil callback.
 */
package valmelio.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

class SectionAdapter<T : Any>(
    diffUtil: DiffUtil.ItemCallback<T>,
    private val viewHolder: (ViewGroup) -> BaseViewHolder<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffUtil) {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as BaseViewHolder<T>).onBind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return viewHolder.invoke(parent)
    }
}
