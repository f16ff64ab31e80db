/*
 * Lists guide languages. Each item is shown in a GuideLanguageViewHolder and bound with the
 * GuideLanguageListener given to the constructor. Rows are diffed by id and modelType through
 * ExcursionIdDiffCallback.
 */
package com.valraren.tda.components.excursions.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.holders.GuideLanguageViewHolder
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel

class GuideLanguageAdapter(
    private val excursionListener: GuideLanguageListener
) : ListAdapter<BaseViewModel, RecyclerView.ViewHolder>(ExcursionIdDiffCallback.instance) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<BaseViewModel>).run {
            val item = currentList[position]
            if (item.modelType == getItemViewType(position))
                // Every item must be a GuideLanguageUIModel, or this cast throws.
                onBind(
                    item as GuideLanguageUIModel,
                    excursionListener
                )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row gets the same holder and layout.
        return GuideLanguageViewHolder(
            parent.inflateWithContext(R.layout.excursions_guide_language_view_holder)
        )
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }

    /**
     * Listeners for this adapter implement onLanguageSelected, which receives the chosen
     * language's title.
     */
    abstract class GuideLanguageListener : BaseViewHolder.Listener() {
        abstract fun onLanguageSelected(title: String)
    }
}
