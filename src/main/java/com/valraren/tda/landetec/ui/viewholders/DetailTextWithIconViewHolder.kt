/*
 * Binds a detail row made of a tinted icon and a text, and applies margins to the row from the
 * model. The binding is built once, when the holder is created, from the two required children.
 * After that, onBind sets the icon, the text and the margins on each bind, and bindPosition labels
 * both views for accessibility by position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.DetailTextWithIconBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.DetailTextWithIconUiModel
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.utils.RecyclerViewUtils

class DetailTextWithIconViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * Looks up the two children in order, and missingId holds the id of the lookup that failed. If
     * the icon is present but the text is absent, the exception names detail_text. The root must
     * be a ConstraintLayout, or the cast throws.
     */
    val binding: DetailTextWithIconBinding = run {
        var missingId = R.id.detail_icon
        val detailIcon = ViewBindings.findChildViewById<TintedIconImageView>(view, R.id.detail_icon)
        if (detailIcon != null) {
            missingId = R.id.detail_text
            val detailText = ViewBindings.findChildViewById<TextView>(view, R.id.detail_text)
            if (detailText != null) {
                return@run DetailTextWithIconBinding(view as ConstraintLayout, detailIcon, detailText)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val viewModel: DetailTextWithIconUiModel = model as DetailTextWithIconUiModel
        refreshPosition()
        binding.apply {
            detailIcon.setImageResource(viewModel.iconId)
            detailText.setStringOrHide(viewModel.text)

            val view = root
            // Margins change only when the row's params are RecyclerView.LayoutParams. Before it
            // is stored, each side of the model's margin is passed through
            // RecyclerViewUtils.dipToPixels with the row's resources.
            val viewLayoutParams = view.layoutParams as? RecyclerView.LayoutParams
            if (viewLayoutParams != null) {
                val resources: Resources = root.context.resources

                viewLayoutParams.marginStart =
                    RecyclerViewUtils.dipToPixels(viewModel.margin.start, resources)
                viewLayoutParams.marginEnd =
                    RecyclerViewUtils.dipToPixels(viewModel.margin.end, resources)
                viewLayoutParams.topMargin =
                    RecyclerViewUtils.dipToPixels(viewModel.margin.top, resources)
                viewLayoutParams.bottomMargin =
                    RecyclerViewUtils.dipToPixels(viewModel.margin.bottom, resources)
            }
            // Assigning the params back makes the view lay out again with the new margins.
            view.layoutParams = viewLayoutParams
        }
    }

    override fun bindPosition(position: Int) {
        binding.apply {
            detailIcon.setContentDescriptionIndexed(R.string.excursion_booked_details_description_icon, position)
            detailText.setContentDescriptionIndexed(R.string.excursion_booked_details_description_text, position)
        }
    }
}
