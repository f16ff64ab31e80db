/*
 * Binds a placeholder row made of a shimmer container and two preview views. Five child views are
 * checked in a fixed order at construction, and the first missing one raises an exception naming
 * it. Only the two preview views are kept. The class overrides only bindPosition, which gives each
 * preview a content description indexed by the holder position.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ConstraintDividersBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class FlightShimmerViewHolder(
    v: View,
) : BaseViewHolder<BaseViewModel>(v) {

    // binds the layout's views, failing on the first missing one
    private val binding: ConstraintDividersBinding = run {
        // missingId is set before each lookup, so it names the view checked last; e.g. if only
        // title_guideline is missing, the message names it even though title_preview was never
        // checked.
        var missingId = R.id.content_preview
        val contentPreview = ViewBindings.findChildViewById<View>(v, R.id.content_preview)
        if (contentPreview != null) {
            missingId = R.id.shimmer_view
            if (ViewBindings.findChildViewById<ShimmerFrameLayout>(v, R.id.shimmer_view) != null) {
                missingId = R.id.shimmer_view_container
                if (ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.shimmer_view_container) != null) {
                    missingId = R.id.title_guideline
                    if (ViewBindings.findChildViewById<Guideline>(v, R.id.title_guideline) != null) {
                        missingId = R.id.title_preview
                        val titlePreview = ViewBindings.findChildViewById<View>(v, R.id.title_preview)
                        if (titlePreview != null) {
                            // The shimmer views and the guideline must exist but are not kept, and
                            // the root must be a ConstraintLayout or the cast throws.
                            return@run ConstraintDividersBinding(v as ConstraintLayout, contentPreview, titlePreview)
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindPosition(position: Int) {
        // Each preview gets its own string resource, indexed by the same position.
        binding.secondDivider.setContentDescriptionIndexed(
            stringRes = R.string.flight_checkin_title_preview,
            index = position,
        )
        binding.firstDivider.setContentDescriptionIndexed(
            stringRes = R.string.flight_checkin_content_preview,
            index = position,
        )
    }
}
