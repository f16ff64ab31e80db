/*
 * Shows one unordered list entry, a dot image beside a text label in a RelativeLayout root. The
 * dot is only required to exist, and the text view goes into RelativeLabelBinding. onBind converts
 * the model's text through FontHtmlConverter with the item's context and sets the result on the
 * label.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.core.utils.fonts.FontHtmlConverter
import com.valraren.tda.landetec.ui.viewmodels.UnOrderedItemViewModel
import app.ui.binding3.RelativeLabelBinding

@StabilityInferred(parameters = 0)
class UnOrderedItemViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: RelativeLabelBinding

    /**
     * text is looked up only after the dot is found, and missingId names the lookup that failed;
     * e.g. a layout without unordered_dot reports that id.
     */
    init {
        // the id of the first required child view that is missing
        var missingId = R.id.unordered_dot
        var text: TextView? = null
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.unordered_dot) != null) {
            missingId = R.id.unordered_text
            text = ViewBindings.findChildViewById<TextView>(view, R.id.unordered_text)
        }
        if (text == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // A root that is not a RelativeLayout fails this cast.
        binding = RelativeLabelBinding(
            view as RelativeLayout,
            text
        )
    }

    override fun onBind(whatToBind: Any, listener: Listener) {
        // Any model other than UnOrderedItemViewModel fails this cast.
        val model = whatToBind as UnOrderedItemViewModel

        refreshPosition()

        // The text is passed through FontHtmlConverter with the item's context before Sydalio
        // sets it.
        Sydalio.setText2(binding.labelText, FontHtmlConverter.convert(model.text, itemView.context))
    }
}
