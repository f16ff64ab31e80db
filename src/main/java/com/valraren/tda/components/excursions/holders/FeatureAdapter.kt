/*
 * Feeds a list of FeatureItemUiModel into FeatureHolder rows, and ListAdapter diffs each submitted
 * list against the current one.
 */
package com.valraren.tda.components.excursions.holders

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.excursions.models.FeatureItemUiModel

@StabilityInferred(parameters = 0)
class FeatureAdapter : ListAdapter<FeatureItemUiModel, RecyclerView.ViewHolder>(FeatureDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeatureHolder(parent.inflateWithContext(R.layout.excursions_features_item))

    /**
     * The cast holds because onCreateViewHolder only ever creates FeatureHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeatureHolder).bindFeature(currentList[position])
    }

    object FeatureDiffCallback : DiffUtil.ItemCallback<FeatureItemUiModel>() {
        /**
         * Items count as the same row when their text matches, so two features with equal text
         * share one identity during diffing.
         */
        override fun areItemsTheSame(
            oldItem: FeatureItemUiModel,
            newItem: FeatureItemUiModel
        ): Boolean = oldItem.text == newItem.text

        /**
         * Contents compare by equals, so any changed field, such as the icon, rebinds the row.
         */
        override fun areContentsTheSame(
            oldItem: FeatureItemUiModel,
            newItem: FeatureItemUiModel
        ): Boolean = oldItem == newItem
    }
}
