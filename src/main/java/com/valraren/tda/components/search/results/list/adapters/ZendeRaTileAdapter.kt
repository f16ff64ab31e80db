/*
 * Shows result tiles through ZendeRaListDiffCallback, so each submitted list replaces every row.
 * getItemViewType returns each model's modelType, but onCreateViewHolder ignores viewType and
 * always inflates the same layout into a ZendeRaTileViewHolder. The differing types only stop
 * RecyclerView from reusing holders across them.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel

class ZendeRaTileAdapter : ListAdapter<
    ZendeRaListResultsUiModel,
    ZendeRaTileViewHolder>(ZendeRaListDiffCallback())
{

    override fun onBindViewHolder(holder: ZendeRaTileViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ZendeRaTileViewHolder {
        return ZendeRaTileViewHolder(
            inflateWithContext(
                parent,
                R.layout.result_tile_card_view_dummy
            )
        )
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

}
