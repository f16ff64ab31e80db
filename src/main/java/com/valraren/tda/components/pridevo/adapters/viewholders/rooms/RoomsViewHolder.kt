/*
 * Shows the rooms section: a header, a message and a list whose adapter is built from the model's
 * room cards. The binding is assembled by hand when the holder is created. Each bind replaces the
 * list's adapter with a new RoomCardsAdapter.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.rooms

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.uimodels.RoomUiModel
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.ui.binding3.TitleSubtitleListBinding

class RoomsViewHolder(view: View) : BaseViewHolder<RoomUiModel>(view) {

    val binding: TitleSubtitleListBinding = run {
        // missingId moves to each id before its lookup, so the exception names the first child the
        // view lacks. The root must be a ConstraintLayout, or the cast fails.
        var missingId = R.id.rooms_header
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.rooms_header)
        if (header != null) {
            missingId = R.id.rooms_message
            val message = ViewBindings.findChildViewById<TextView>(view, R.id.rooms_message)
            if (message != null) {
                missingId = R.id.rooms_recyclerview
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rooms_recyclerview)
                if (recyclerView != null) {
                    return@run TitleSubtitleListBinding(view as ConstraintLayout, header, message, recyclerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: RoomUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        Sydalio.setText2(binding.titleView, model.sectionTitle)
        Sydalio.setText2(binding.subtitleView, model.addOnText)
        // A new adapter on every bind remeasures the title lines and the view type for this
        // model's cards. An empty card list makes the adapter's constructor throw.
        binding.list.adapter = RoomCardsAdapter(context = itemView.context, cards = model.cards, listener = listener)
    }

    override fun bindPosition(position: Int) {
        // Each of the three views gets its description string indexed by the holder position.
        binding.titleView.setContentDescriptionIndexed(R.string.holiday_details_room_header, position)
        binding.subtitleView.setContentDescriptionIndexed(R.string.holiday_details_room_message, position)
        binding.list.setContentDescriptionIndexed(R.string.holiday_details_room_carousel_container, position)
    }
}
