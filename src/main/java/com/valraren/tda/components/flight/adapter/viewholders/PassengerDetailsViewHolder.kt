/*
 * Shows a passenger detail pair, a title and a subtitle, in a list row. The init block checks four
 * child IDs in order: two text views and two guidelines. It throws a NullPointerException that
 * names the first ID it cannot find. Only the two text views are kept in the LabeledTextBinding.
 * onBind writes the texts after refreshPosition, and bindPosition labels the same two views with
 * the row index.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.PassengerDetailsUiModel
import app.ui.binding3.LabeledTextBinding

class PassengerDetailsViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    val binding: LabeledTextBinding

    init {
        // Looks up the required child views, failing on the first one that is missing
        val layout = view as ConstraintLayout
        var missingId = R.id.description
        var result: LabeledTextBinding? = null
        val descriptionView = ViewBindings.findChildViewById<TextView>(view, R.id.description)
        if (descriptionView != null) {
            missingId = R.id.text_guideline
            // The guidelines are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.text_guideline) != null) {
                missingId = R.id.title
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (titleView != null) {
                    missingId = R.id.title_guideline
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.title_guideline) != null) {
                        // Each nested check must pass in turn; result stays null if any of the
                        // four views is absent.
                        result = LabeledTextBinding(layout, descriptionView, titleView)
                    }
                }
            }
        }
        binding = result ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(item: Any, listener: Listener) {
        (item as PassengerDetailsUiModel).run {
            refreshPosition()
            binding.run {
                // title goes into the view named second and subTitle into first; bindPosition uses
                // the same mapping.
                Sydalio.setText(second, title)
                Sydalio.setText(first, subTitle)
            }
        }
    }

    override fun bindPosition(index: Int) {
        binding.run {
            second.setContentDescriptionIndexed(
                R.string.flight_passenger_title,
                index
            )

            first.setContentDescriptionIndexed(
                R.string.flight_passenger_sub_title,
                index
            )
        }
    }
}
