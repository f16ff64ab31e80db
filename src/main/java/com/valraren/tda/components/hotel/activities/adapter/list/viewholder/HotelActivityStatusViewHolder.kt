/*
 * Binds an activity status model to a row made up only of an availability view. Each bind hands
 * the model's status to that view's setState.
 */
package com.valraren.tda.components.hotel.activities.adapter.list.viewholder

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.views.LanbeRoAvailabilityView
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatusUiModel
import app.ui.binding3.ActivitiesAvailabilityBinding2

class HotelActivityStatusViewHolder(view: View) : BaseViewHolder<HotelActivityStatusUiModel>(view) {
    /**
     * The view itself must be a LanbeRoAvailabilityView; it serves as both root and
     * secondView.
     */
    val binding: ActivitiesAvailabilityBinding2 =
        (view as LanbeRoAvailabilityView).let { ActivitiesAvailabilityBinding2(it, it) }

    /**
     * model.status is passed to setState unchanged. No click handler or position description is
     * set in this holder.
     */
    override fun onBind(model: HotelActivityStatusUiModel, listener: Listener) {
        refreshPosition()

        binding.secondView.setState(model.status)
    }

}
