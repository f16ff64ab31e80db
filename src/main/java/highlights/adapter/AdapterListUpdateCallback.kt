/*
 * Forwards each list-update event (insert, remove, move, change with payload) to the matching
 * RecyclerView notify call on the assigned adapter, so the view animates only the affected rows.
 */
package highlights.adapter

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class AdapterListUpdateCallback : ListUpdateCallback {

    /**
     * Must be assigned before the first callback arrives; otherwise the lateinit access throws.
     */
    lateinit var adapter: RecyclerView.Adapter<*>

    override fun onInserted(position: Int, count: Int) =
        adapter.notifyItemRangeInserted(position, count)

    override fun onRemoved(position: Int, count: Int) =
        adapter.notifyItemRangeRemoved(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) =
        adapter.notifyItemMoved(fromPosition, toPosition)

    override fun onChanged(position: Int, count: Int, payload: Any?) =
        adapter.notifyItemRangeChanged(position, count, payload)

}
