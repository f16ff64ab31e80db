/*
 * Displays a list of NorbeTiaCardUiModel items, each inflated from one card layout and bound with
 * the shared listener. List changes are diffed with NorbeTiaDiffCallback.
 */
package app.norbetia.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.norbetia.adapters.viewholders.NorbeTiaCardViewHolder
import com.valraren.tda.components.account.norbetia.uimodels.NorbeTiaCardUiModel

class NorbeTiaAdapter(
    private val listener: BaseViewHolder.Listener
) : ListAdapter<NorbeTiaCardUiModel, RecyclerView.ViewHolder>(NorbeTiaDiffCallback) {

    /**
     * The cast holds because onCreateViewHolder builds a NorbeTiaCardViewHolder for every
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NorbeTiaCardViewHolder).onBind(currentList[position], listener)
    }

    /**
     * viewType is ignored, so every row gets the same card holder whatever its modelType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NorbeTiaCardViewHolder = NorbeTiaCardViewHolder(
        view = parent.inflateWithContext(R.layout.view_holder_travel_companion_card)
    )

    /**
     * modelType only keeps holders of different types from being recycled into each other. Holder
     * creation does not depend on it.
     */
    override fun getItemViewType(position: Int) = currentList[position].modelType
}
