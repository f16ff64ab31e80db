/*
 * Binds a day header model to a row whose root is itself a single TextView. It sets the header
 * text on each bind and an indexed content description from the position.
 */
package com.valraren.tda.components.hotel.activities.adapter.list.viewholder

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.hotel.activities.models.LanbeRoDayHeaderUiModel
import app.ui.binding3.LabelPairBinding

class DayHeaderViewHolder(view: View) : BaseViewHolder<LanbeRoDayHeaderUiModel>(view) {
    /**
     * The same TextView fills both slots of the binding. A root of any other type throws a
     * ClassCastException when the holder is built.
     */
    val binding: LabelPairBinding = (view as TextView).let { LabelPairBinding(it, it) }

    override fun onBind(model: LanbeRoDayHeaderUiModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText2(binding.labelText, model.header)
    }

    override fun bindPosition(position: Int) {
        binding.labelText.setContentDescriptionIndexed(R.string.hotel_activities_list_day_header, position)
    }

}
