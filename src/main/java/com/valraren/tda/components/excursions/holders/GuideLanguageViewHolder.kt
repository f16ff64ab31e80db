/*
 * Binds one guide-language card: onBind shows the language name, loads its icon when one is given,
 * draws a thicker brand-coloured stroke on the selected card and a thin grey one otherwise, and
 * reports the language code to the listener on tap. The view lookups run once at construction, the
 * stroke values are resolved on first use, and bindPosition sets content descriptions indexed by
 * the row position.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.GuideLanguageAdapter
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel
import app.ui.binding3.CardBinding
import app.image.loader.ImageRequestBuilder

@StabilityInferred(parameters = 0)
class GuideLanguageViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: CardBinding = run {
        // Fails with the resource name of the first view missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val itemCardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.item_card_view)
            ?: missingView(R.id.item_card_view)
        val languageImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.language_image)
            ?: missingView(R.id.language_image)
        val languageName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.language_name)
            ?: missingView(R.id.language_name)
        // The root must be a CardView, or construction throws ClassCastException.
        CardBinding(view as CardView, itemCardView, languageImage, languageName)
    }

    /**
     * Stroke sizes and colours are read from resources on first bind and then reused for every
     * later bind of this holder.
     */
    private val selectedStrokeWidth by lazy { view.context.resources.getDimensionPixelOffset(R.dimen.dimen_3) }
    private val selectedStrokeColor by lazy {
        ContextCompat.getColor(
            view.context,
            R.color.brand_primary
        )
    }

    private val unselectedStrokeWidth by lazy { view.context.resources.getDimensionPixelOffset(R.dimen.dimen_1) }
    private val unselectedStrokeColor by lazy {
        ContextCompat.getColor(
            view.context,
            R.color.tui_grey_25
        )
    }

    override fun onBind(model: Any, listener: Listener) {
        model as GuideLanguageUIModel
        refreshPosition()
        with(binding) {
            Sydalio.setText(titleText, model.langName)

            // A blank or whitespace-only icon hides the image. Visibility is set in both branches
            // because a recycled card may still carry the state of its previous language.
            if (!model.langIcon.isBlank()) {
                iconImage.visibility = View.VISIBLE
                ImageRequestBuilder.factory.create(itemView.context).apply {
                    url = model.langIcon
                    addTransform(2)
                    imageView = iconImage
                    load()
                }
            } else {
                iconImage.hide()
            }

            // Width and colour are always set together, so a reused card never keeps the selection
            // stroke of an earlier model.
            val stroke = if (model.isSelected) {
                selectedStrokeWidth to selectedStrokeColor
            } else {
                unselectedStrokeWidth to unselectedStrokeColor
            }
            materialCard.strokeWidth = stroke.first
            materialCard.strokeColor = stroke.second

            // The listener is replaced on every bind and captures this model, so a tap reports the
            // code of the language now shown. A listener of any other type makes the tap do
            // nothing.
            itemView.setOnClickListener {
                (listener as? GuideLanguageAdapter.GuideLanguageListener)?.onLanguageSelected(
                    model.langCode
                )
            }
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            materialCard.setContentDescriptionIndexed(R.string.tour_guide_language_item_card_view, position)
            titleText.setContentDescriptionIndexed(R.string.tour_guide_language_name, position)
            iconImage.setContentDescriptionIndexed(R.string.tour_guide_language_country_flag, position)
        }
    }
}
