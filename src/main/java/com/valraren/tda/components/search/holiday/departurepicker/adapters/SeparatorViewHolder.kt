/*
 * Shows a category heading between groups of departure rows, writing the model's value into a
 * single title view. The adapter creates it from the viewholder_search_category_title layout, and
 * only the title view is looked up.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import app.ui.binding3.FramedTextBinding

@StabilityInferred(parameters = 0)
class SeparatorViewHolder(view: View) : BaseViewHolder<ZendeRaDepartureUiModel>(view) {
    // Binds the title view, failing with its id when it is missing
    val binding: FramedTextBinding = run {
        // A missing title view throws NullPointerException naming search_category_title, so a
        // layout mismatch fails when the holder is created rather than when it is bound.
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.search_category_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.search_category_title)
            )
        // The root is cast to FrameLayout, so a layout with another root type throws
        // ClassCastException here.
        FramedTextBinding(view as FrameLayout, titleView)
    }

    override fun onBind(
        model: ZendeRaDepartureUiModel, listener: Listener
    ) {
        super.onBind(model, listener)
        // The text is replaced on each bind, so a recycled holder never keeps a previous row's
        // title.
        binding.textView.setText(model.value)
    }
}
