/*
 * Fills a LinearLayout row with one bullet item per feature in the model, recreating the children
 * on each bind.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.LinearLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.BulletListItem
import com.valraren.tda.components.obdetra.uimodels.ObdeTraFeaturesUiModel
import app.ui.binding3.DualLayoutBinding

class FeaturesViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    private val binding: DualLayoutBinding = (view as LinearLayout).let { DualLayoutBinding(it, it) }

    /**
     * Top padding for every bullet, read once in pixels from dimen_6.
     */
    private val itemPadding = view.context.resources.getDimensionPixelSize(R.dimen.dimen_6)

    override fun onBind(model: Any, listener: BaseViewHolder.Listener) {
        model as ObdeTraFeaturesUiModel
        refreshPosition()
        with(binding.left) {
            // Clearing first stops a recycled row from keeping the bullets of the previously bound
            // model.
            removeAllViews()

            // An empty feature list leaves the container with no children.
            model.features.forEachIndexed { index, feature ->
                val featureView = BulletListItem(itemView.context).also { view ->
                    view.applyBulletStyle(feature)
                    view.setPadding(0, itemPadding, 0, 0)
                    // Each bullet's description uses its index within the features list, while
                    // bindPosition labels the whole container with the row position.
                    view.setContentDescriptionIndexed(R.string.excursion_booked_feature, index)
                }
                addView(featureView)
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.left.setContentDescriptionIndexed(
            R.string.excursion_booked_all_features,
            position
        )
    }
}
