/*
 * Shows a listing row made of an icon, a title and a subtitle. The constructor resolves the three
 * views in the order icon, subtitle, title. onBind fills them from a ListingViewModel, choosing
 * the title source by priority and passing whether an icon and a subtitle are present to
 * setErrorVisibility. bindPosition sets indexed content descriptions on the title and the icon.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.viewmodels.ListingViewModel
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import app.ui.binding3.IconTextBinding4

/**
 * View holder for an icon with a title and an optional subtitle.
 */
@StabilityInferred(parameters = 0)
class ListingViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: IconTextBinding4

    /**
     * Each lookup runs only when the previous one succeeded, so missingId ends on the first absent
     * view; e.g. a layout missing listing_subtitle reports that id, and title is never searched.
     */
    init {
        // the id of the first required child view that is missing
        var missingId = R.id.listing_icon
        val icon = ViewBindings.findChildViewById<TintedIconImageView>(view, R.id.listing_icon)
        var subtitle: TextView? = null
        var title: TextView? = null
        if (icon != null) {
            missingId = R.id.listing_subtitle
            subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.listing_subtitle)
            if (subtitle != null) {
                missingId = R.id.listing_title
                title = ViewBindings.findChildViewById<TextView>(view, R.id.listing_title)
            }
        }
        if (icon == null || subtitle == null || title == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The binding takes title before subtitle, the reverse of the lookup order.
        binding = IconTextBinding4(
            view as RelativeLayout,
            icon,
            title,
            subtitle
        )
    }

    override fun onBind(whatToBind: Any, listener: Listener) {
        val listingViewModel = whatToBind as ListingViewModel

        refreshPosition()

        // priority is used as a string resource id, and -1 selects the model's text instead; e.g.
        // priority -1 shows listingViewModel.text, while any other value shows
        // getResString(priority).
        val res = listingViewModel.priority

        Sydalio.setText2(
            binding.titleText,
            if (res != -1) {
                getResString(res)
            } else {
                listingViewModel.text
            }
        )

        // position is used as a drawable resource id, with -1 meaning no icon. The subtitle text
        // is written whenever subText is non-empty.
        listingViewModel.position.takeIf { it != -1 }?.run {
            binding.icon.setImageResource(this)
        }
        // When subText is empty, setText2 is skipped, and the setErrorVisibility call below
        // receives false for the subtitle.
        if (listingViewModel.subText.isNotEmpty()) {
            Sydalio.setText2(binding.subtitleText, listingViewModel.subText)
        }

        // Receives true only when position is not -1, the same condition under which the image was
        // set above.
        binding.icon.setErrorVisibility(listingViewModel.position != -1)

        binding.subtitleText.setErrorVisibility(
            listingViewModel.subText.isNotEmpty()
        )
    }

    /**
     * Sets content descriptions indexed by the item position.
     */
    override fun bindPosition(position: Int) {
        // The icon uses the tick string resource; both descriptions are indexed by the same
        // position.
        binding.titleText.setContentDescriptionIndexed(R.string.comp_list_item_listing_text, position)
        binding.icon.setContentDescriptionIndexed(R.string.comp_list_item_listing_tick, position)
    }
}
