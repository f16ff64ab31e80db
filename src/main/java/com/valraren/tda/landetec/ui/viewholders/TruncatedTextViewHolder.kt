/*
 * Shows a description in an ellipsizing text view that expands or collapses when tapped, with
 * phone numbers, email addresses and web URLs turned into links. init finds the single text view
 * by id and builds the binding. onBind sets the text, the tap toggle, the links and a starting
 * line limit taken from isDescriptionExpanded. bindPosition sets a position-indexed content
 * description.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.util.LinkifyCompat
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.extensions.linkifyPhoneNumbers
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.landetec.ui.views.EllipsizingTextView
import app.ui.binding3.EllipsizingTitleBinding

internal class TruncatedTextViewHolder(view: View) : BaseViewHolder<TruncatedTextUIModel>(view) {

    private val binding: EllipsizingTitleBinding

    init {
        val prideVoOverview =
            ViewBindings.findChildViewById<EllipsizingTextView>(view, ViewIds.holiday_details_overview)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(ViewIds.holiday_details_overview)
                )
        // The cast requires the root to be a ConstraintLayout, and a different root throws at
        // construction.
        binding = EllipsizingTitleBinding(view as ConstraintLayout, prideVoOverview)
    }

    override fun onBind(item: TruncatedTextUIModel, listener: Listener) {
        refreshPosition()

        with(binding.titleText) {
            text = item.description
            setOnClickListener {
                // Toggles between the full and the truncated text
                if (maxLines == Int.MAX_VALUE) {
                    // The tap changes only the view, never isDescriptionExpanded, so the next bind
                    // takes the state from the model again.
                    limitLinesAfterLayout(item.truncateWhen, item.truncateTo)
                } else {
                    maxLines = Int.MAX_VALUE
                }
            }
            autoLinkMask = Linkify.PHONE_NUMBERS
            linkifyPhoneNumbers()
            LinkifyCompat.addLinks(this, Patterns.EMAIL_ADDRESS, "mailto:", arrayOf("mailto:"), null, null)
            LinkifyCompat.addLinks(this, Patterns.WEB_URL, "http://", arrayOf("http://", "https://"), null, null)
        }
        // Int.MAX_VALUE is the same value the tap handler checks to tell the expanded state from
        // the collapsed one.
        if (item.isDescriptionExpanded) {
            binding.titleText.maxLines = Int.MAX_VALUE
        } else {
            binding.titleText.limitLinesAfterLayout(item.truncateWhen, item.truncateTo)
        }
    }

    override fun bindPosition(position: Int) {
        binding.titleText.setContentDescriptionIndexed(
            resId = R.string.holiday_details_overview_description,
            index = position
        )
    }
}
