/*
 * Binds one feature card: an icon drawable set as the image view's background, and a text. Data
 * arrives through bindFeature, called directly by FeatureAdapter or through onBindPosition, while
 * onBind does nothing. bindPosition sets indexed content descriptions for both views.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.CardImageTextBinding
import com.sydalio.android.Sydalio
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.FeatureItemUiModel

@StabilityInferred(parameters = 0)
class FeatureHolder(view: View) : BaseViewHolder<Any>(view) {

    // Binds the child views, reporting the first one that is missing
    private val binding: CardImageTextBinding = run {
        // missingId names the first view not found; the root cast to MaterialCardView happens only
        // after both children are found.
        var missingId = R.id.feature_icon
        val featureIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.feature_icon)
        if (featureIcon != null) {
            missingId = R.id.feature_text
            val featureText = ViewBindings.findChildViewById<TextView>(view, R.id.feature_text)
            if (featureText != null) {
                return@run CardImageTextBinding(view as MaterialCardView, featureIcon, featureText)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBind(item: Any, listener: Listener) {
        // Features are bound through onBindPosition
    }

    override fun bindPosition(position: Int) {
        binding.iconImage.setContentDescriptionIndexed(R.string.excursion_features_icon, position)
        binding.titleText.setContentDescriptionIndexed(R.string.excursion_features_text, position)
    }

    fun bindFeature(item: FeatureItemUiModel) {
        refreshPosition()
        // The drawable is set as the background, not the image source, so it is drawn stretched to
        // the view's bounds.
        binding.iconImage.background = ContextCompat.getDrawable(itemView.context, item.iconId)
        Sydalio.setText2(binding.titleText, item.text)
    }

    /**
     * The item must be a FeatureItemUiModel, or the cast throws.
     */
    override fun onBindPosition(item: Any, listener: Listener?, position: Int) {
        bindFeature(item as FeatureItemUiModel)
    }
}
