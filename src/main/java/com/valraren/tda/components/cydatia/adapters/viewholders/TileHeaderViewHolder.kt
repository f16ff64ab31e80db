/*
 * Binds a section title row whose root view is itself the title TextView. Its content description
 * is numbered by the model's sectionIndex rather than the adapter position, and this class has no
 * bindPosition override.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.models.ui.CydaTiaTileHeaderUiModel
import app.ui.binding3.TextPairBinding3

class TileHeaderViewHolder(view: View) :
    BaseViewHolder<CydaTiaTileHeaderUiModel>(view) {

    // The root TextView is also the bound title view
    private val binding = TextPairBinding3(view as TextView, view)

    override fun onBind(model: CydaTiaTileHeaderUiModel, listener: Listener) {
        refreshPosition()

        with(binding) {
            text.text = model.title
            // The description is set on the root, which is the same TextView as text.
            itemView.setContentDescriptionIndexed(
                R.string.trip_dashboard_menu_title,
                model.sectionIndex,
            )
        }
    }
}
