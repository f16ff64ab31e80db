/*
 * Shows one passenger row of the hotel check-in list: name, status text and status icon. A tap on
 * the whole card is reported to the listener. The init block resolves the children into a
 * PaxBinding; it checks that the barrier is present but does not keep it. onBind fills the views
 * from HotelCheckInPaxUiModel, and bindPosition adds content descriptions indexed by position.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.viewbinding.ViewBindings
import app.ui.binding3.PaxBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.uimodels.checkin.HotelCheckInPaxUiModel

internal class PaxViewHolder(view: View): BaseViewHolder<Any>(view) {
    private val binding: PaxBinding

    // Binds the item layout's views, failing with the id of the first missing one.
    init {
        var missingId = R.id.barrier
        var bound: PaxBinding? = null
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
            missingId = R.id.paxName
            val paxName = ViewBindings.findChildViewById<TextView>(view, R.id.paxName)
            if (paxName != null) {
                missingId = R.id.paxStatus
                val paxStatus = ViewBindings.findChildViewById<TextView>(view, R.id.paxStatus)
                if (paxStatus != null) {
                    missingId = R.id.statusIcon
                    val statusIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.statusIcon)
                    if (statusIcon != null) {
                        bound = PaxBinding(view as CardView, paxName, paxStatus, statusIcon)
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(
        item: Any,
        listener: Listener
    ) {
        val itemModel = item as HotelCheckInPaxUiModel
        refreshPosition()
        binding.paxName.text = itemModel.fullName
        binding.paxStatus.text = itemModel.status
        binding.paxStatus.isEnabled = itemModel.completed
        // An iconResource of -1 is treated as no icon and skips setImageResource. Any other value
        // is passed on as a drawable resource id.
        itemModel.iconResource.takeIf { it != -1 }?.let {
            binding.statusIcon.setImageResource(it)
        }
        // The click listener is set again on every bind, so a tap reports the model from the
        // latest bind. The delay is given as an integer resource id, not as a millisecond count.
        binding.root.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelAction(itemModel)
        }
    }

    override fun bindPosition(position: Int) {
        binding.paxName.setContentDescriptionIndexed(R.string.hotel_check_in_pax_name, position)
        binding.statusIcon.setContentDescriptionIndexed(R.string.hotel_check_in_pax_status_icon, position)
        binding.paxStatus.setContentDescriptionIndexed(R.string.hotel_check_in_pax_status_text, position)
    }
}
