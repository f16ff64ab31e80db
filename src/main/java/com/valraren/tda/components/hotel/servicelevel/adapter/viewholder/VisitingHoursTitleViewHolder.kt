/*
 * Binds a visiting-hours title row. Its padding, gravity, text style, icon visibility, text source
 * and link handling all come from the model. The views are resolved at construction, and the
 * title's initial gravity is captured so that non-centered items can restore it after the holder
 * showed a centered one. bindPosition gives the title and icon content descriptions indexed by
 * position.
 */
package com.valraren.tda.components.hotel.servicelevel.adapter.viewholder

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings

import app.ui.binding3.TextImageBinding

import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.enableLinks
import com.valraren.tda.landetec.extensions.setClickableUrls
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setSpannedOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.servicelevel.uimodels.ValleZaVisitingHoursTitleUiModel
import com.valraren.tda.core.utils.fonts.FontHtmlConverter
import com.valraren.utils.RecyclerViewUtils

class VisitingHoursTitleViewHolder(view: View) : BaseViewHolder<Any>(view) {
    private val binding: TextImageBinding

    init {
        val title: TextView = view.requireChildView(R.id.title)
        val titleIcon: ImageView = view.requireChildView(R.id.title_icon)
        binding = TextImageBinding(view as ConstraintLayout, title, titleIcon)
    }

    /**
     * Property initializers run in declaration order, so this runs after init assigns binding;
     * moving it above init would read binding before it is set.
     */
    private val defaultTitleGravity: Int = binding.title.gravity

    /**
     * Converts a dp value to pixels with the item view's resources; for example, 16 becomes the
     * pixel size of 16dp.
     */
    private val paddingConverter: (Int) -> Int = {
        RecyclerViewUtils.dipToPixels(it, itemView.context.resources)
    }

    override fun onBind(item: Any, listener: Listener) {
        val titleData: ValleZaVisitingHoursTitleUiModel =
            item as ValleZaVisitingHoursTitleUiModel
        refreshPosition()

        val titleModel = titleData.titleModel
        // Model padding is given in dp for each side. Without it, the padding is reset to 16dp on
        // top and 0 elsewhere, so a recycled holder does not keep the previous item's padding.
        titleModel.padding?.run {
            binding.title.setPadding(
                paddingConverter(start),
                paddingConverter(top),
                paddingConverter(end),
                paddingConverter(bottom)
            )
        } ?: binding.title.setPadding(0, paddingConverter(16), 0, 0)

        binding.title.gravity =
            if (titleData.isTitleCenter) Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            else defaultTitleGravity

        // A fontStyleId of -1 means no style was given, so BoldSubTitle is used.
        val titleStyle: Int =
            if (titleModel.fontStyleId == -1) R.style.BoldSubTitle else titleModel.fontStyleId
        TextViewCompat.setTextAppearance(binding.title, titleStyle)

        binding.icon.setErrorVisibility(titleData.showTitleIcon)

        // A titleId of -1 selects the model's own title string; any other value is looked up with
        // getResString. Both paths go through FontHtmlConverter.
        if (titleModel.titleId == -1) {
            binding.title.setSpannedOrHide(
                FontHtmlConverter.convert(titleModel.title, itemView.context)
            )
        } else {
            binding.title.text =
                FontHtmlConverter.convert(
                    getResString(titleModel.titleId),
                    itemView.context
                )
        }
        // The links are set up after the text, because they act on the text that was just
        // assigned.
        if (titleData.enableLinks) {
            binding.title.setClickableUrls(null)
            binding.title.enableLinks()
        }
    }

    /**
     * The same firstPosition indexes both descriptions, so the title and its icon share one index.
     */
    override fun bindPosition(firstPosition: Int) {
        binding.title.setContentDescriptionIndexed(R.string.hotel_rep_details_title, firstPosition)
        binding.icon.setContentDescriptionIndexed(
            R.string.hotel_rep_details_title_icon, firstPosition
        )
    }
}

/** Finds a required child view, failing the way generated view bindings do when it is missing. */
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
