/*
 * Adapts a list of BaseViewModel items to view holders, choosing each row's holder from the item's
 * modelType. Only type 0 is built here, as a text-with-icon holder; every other type is passed to
 * the base adapter. Each bind hands the holder its item together with the single listener given at
 * construction, so all rows report clicks to the same place.
 */
package com.valraren.tda.components.oneapp.adapters

import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseTextWithIconViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.adapters.BaseRecyclerAdapter

class CountryMenuAdapter(
    private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    private object ViewTypes {
        const val TEXT_WITH_ICON = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> = when (viewType) {
        // For example, an item whose modelType is 0 is inflated from viewholder_text_with_icon
        // inside its parent's context.
        ViewTypes.TEXT_WITH_ICON -> BaseTextWithIconViewHolder(
            parent.inflateWithContext(R.layout.viewholder_text_with_icon)
        )
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(currentList[position], listener)
    }

    /**
     * The value returned here comes back as viewType in onCreateViewHolder, so a model's modelType
     * decides which branch builds its holder.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}
