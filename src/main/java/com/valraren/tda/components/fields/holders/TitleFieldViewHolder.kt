/*
 * Binds a title model to the title text view: its text appearance, its text and its padding, plus
 * an indexed content description from the position. The text view is looked up once when the
 * holder is created, so a layout without field_title fails then, naming the missing id, instead of
 * at bind time.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.utils.RecyclerViewUtils

/**
 * ViewHolder for a form's title or non-editable label (types 0 and 8).
 *
 * @param itemView view to be bound
 */
class TitleFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val titleText: TextView =
        ViewBindings.findChildViewById(itemView, R.id.field_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.field_title)
            )

    override fun onBindPosition(item: Any, listener: Listener?, position: Int) {
        val model = item as TitleFieldUIModel
        refreshPosition()
        TextViewCompat.setTextAppearance(titleText, model.style)
        Sydalio.setText2(titleText, model.title)
        // The padding values are dp; without padding in the model the title has none.
        val padding = model.itemPadding
        val resources = itemView.context.resources
        // The dp values are converted to pixels with the view's resources; a null padding sets 0
        // on every side, which also clears padding left by a model bound earlier.
        titleText.setPadding(
            RecyclerViewUtils.dipToPixels(padding?.start ?: 0, resources),
            RecyclerViewUtils.dipToPixels(padding?.top ?: 0, resources),
            RecyclerViewUtils.dipToPixels(padding?.end ?: 0, resources),
            RecyclerViewUtils.dipToPixels(padding?.bottom ?: 0, resources)
        )
    }

    override fun bindPosition(position: Int) {
        // The description comes from the input_field_label string and the position.
        titleText.setContentDescriptionIndexed(R.string.input_field_label, position)
    }
}
