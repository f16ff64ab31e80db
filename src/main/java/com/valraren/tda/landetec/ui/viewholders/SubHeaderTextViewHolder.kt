/*
 * Shows the model's subtitle in a TextView found inside a LinearLayout root. It labels that view
 * with an indexed content description for its position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import databinding.LinearTextBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.SubHeaderTextUIModel

class SubHeaderTextViewHolder(
    inflated: View
) : BaseViewHolder<SubHeaderTextUIModel>(inflated) {

    private val binding: LinearTextBinding

    /**
     * Fails at construction, naming the missing resource, when the layout has no subtitle view.
     * The root must also be a LinearLayout for the cast to work.
     */
    init {
        val subtitle = ViewBindings.findChildViewById<TextView>(inflated, R.id.subtitle)
        if (subtitle == null) {
            val resourceName = inflated.resources.getResourceName(R.id.subtitle)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = LinearTextBinding(inflated as LinearLayout, subtitle)
    }

    override fun onBind(
        item: SubHeaderTextUIModel,
        listener: Listener
    ) {
        refreshPosition()
        // The text is set again on every bind, so a recycled holder never keeps an earlier
        // subtitle.
        Sydalio.setText2(binding.titleText, item.subtitle)
    }

    /**
     * The label is built from the subheader string resource and the position index.
     */
    override fun bindPosition(index: Int) {
        binding.titleText.setContentDescriptionIndexed(
            R.string.subheader_title,
            index
        )
    }

}
