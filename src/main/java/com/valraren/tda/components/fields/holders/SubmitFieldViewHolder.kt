package com.valraren.tda.components.fields.holders

import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.fields.models.SubmitFieldUIModel
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.utils.RecyclerViewUtils

/**
 * ViewHolder for a form's submit button. The root view is the button itself; a tap hands the
 * submit model to the listener's onModelAction.
 *
 * @param itemView view to be bound
 */
class SubmitFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val button: MaterialButton = itemView as MaterialButton

    override fun onBindPosition(item: Any, listener: Listener?, position: Int) {
        val model = item as SubmitFieldUIModel
        refreshPosition()
        Sydalio.setText2(button, model.title)
        // The model's padding (dp) is the space around the button, so it is set as margins.
        model.itemPadding?.let { padding ->
            val resources = itemView.context.resources
            (button.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                RecyclerViewUtils.dipToPixels(padding.start, resources),
                RecyclerViewUtils.dipToPixels(padding.top, resources),
                RecyclerViewUtils.dipToPixels(padding.end, resources),
                RecyclerViewUtils.dipToPixels(padding.bottom, resources)
            )
        }
        button.setOnClickListener { listener?.onModelAction(model) }
    }

    override fun bindPosition(position: Int) {
        button.setContentDescriptionIndexed(R.string.input_field_label, position)
    }
}
