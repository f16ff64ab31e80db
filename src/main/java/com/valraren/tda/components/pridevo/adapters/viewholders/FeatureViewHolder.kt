/*
 * Binds a feature section: a title, followed by one bullet row for each feature string, inside a
 * single LinearLayoutCompat root. The root is both the binding root and its second container, so
 * bullets are appended after the title in the same layout. onBind trims the old bullets and adds
 * the new ones. bindPosition labels the title and every child after index 0.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.BulletListItem
import com.valraren.tda.components.pridevo.uimodels.FeatureUIModel
import app.ui.binding3.LinearPairBinding

class FeatureViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: LinearPairBinding

    init {
        val featureTitle = ViewBindings.findChildViewById<TextView>(view, R.id.feature_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.feature_title)
            )
        val featuredRoot = view as LinearLayoutCompat
        // The same root is passed twice because the title and the bullets share one container.
        binding = LinearPairBinding(featuredRoot, featureTitle, featuredRoot)
    }

    override fun onBind(item: Any, listener: Listener) {
        val model = item as FeatureUIModel
        this.refreshPosition()
        Sydalio.setText2(binding.label, model.title)
        // Bullets from an earlier bind are removed first, so the root holds just the title
        // before this item's bullets are added.
        if (binding.second.childCount > 1) {
            binding.second.removeViews(1, binding.second.childCount - 1)
        }
        if (model.features.isNotEmpty()) {
            // Each bullet gets a fresh view id. Its start and end padding come from the 16
            // dimension and its top padding from the 4 dimension, each truncated to whole pixels;
            // bottom padding is 0.
            model.features.forEach { feature ->
                binding.second.addView(BulletListItem(itemView.context).apply {
                    id = View.generateViewId()
                    setTextAppearance(R.style.Body17Dark)
                    setPadding(
                        context.resources.getDimension(R.dimen.dimen_16).toInt(),
                        context.resources.getDimension(R.dimen.dimen_4).toInt(),
                        context.resources.getDimension(R.dimen.dimen_16).toInt(),
                        0
                    )
                    applyBulletStyle(feature)
                    // MATCH_PARENT width makes each bullet span the container, and the height
                    // wraps its text.
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    )
                })
            }
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            label.setContentDescriptionIndexed(
                R.string.holiday_details_featured_title,
                position
            )
            // Index 0 is the title, so the loop starts at 1. With two features it labels children
            // 1 and 2, each with the same string and position.
            for (index in 1 until second.childCount) {
                val child = second.getChildAt(index)
                child.setContentDescriptionIndexed(
                    R.string.holiday_details_feature_detail,
                    position
                )
            }
        }
    }
}
