/*
 * Binds a residents card in a hotel list. The constructor resolves each child view once into a
 * ResidentsCardBinding and fails fast if any is absent. onBind then fills the guests text, and it
 * shows or hides the room-type and board rows depending on the model. bindPosition applies
 * position-indexed content descriptions to the three title views, separately from the text.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.uimodels.ResidentsCardUiModel
import app.ui.binding3.ResidentsCardBinding

/**
 * Holder for card that displays residents and room support info: name, board
 */
class ResidentsCardViewHolder(view : View) : BaseViewHolder<ResidentsCardUiModel>(view) {

    /**
     * Set exactly once in init; after that, every view it holds is non-null.
     */
    val binding: ResidentsCardBinding

    init {
        // Looks up every required child view; the first missing one is reported by its resource name
        var missingId = R.id.hotel_about_title
        // Stays null unless every lookup succeeds, which is how the check after the loop detects a
        // failure.
        var boundViews: ResidentsCardBinding? = null
        // The body runs once. Each break leaves early with missingId naming the lookup that
        // failed: if hotel_room_board is absent, missingId was set to it just before, so the
        // exception reports that name.
        do {
            val hotelAboutTitle = ViewBindings.findChildViewById<TextView>(view, R.id.hotel_about_title) ?: break
            missingId = R.id.hotel_guests
            val hotelGuests = ViewBindings.findChildViewById<TextView>(view, R.id.hotel_guests) ?: break
            missingId = R.id.hotel_guests_title
            val hotelGuestsTitle = ViewBindings.findChildViewById<TextView>(view, R.id.hotel_guests_title) ?: break
            missingId = R.id.hotel_room_board
            val hotelRoomBoard = ViewBindings.findChildViewById<TextView>(view, R.id.hotel_room_board) ?: break
            missingId = R.id.hotel_room_board_title
            val hotelRoomBoardTitle = ViewBindings.findChildViewById<TextView>(view, R.id.hotel_room_board_title) ?: break
            missingId = R.id.hotel_room_type
            val hotelRoomType = ViewBindings.findChildViewById<TextView>(view, R.id.hotel_room_type) ?: break
            missingId = R.id.hotel_room_type_title
            val hotelRoomTypeTitle = ViewBindings.findChildViewById<TextView>(view, R.id.hotel_room_type_title) ?: break
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here instead of the missing-view error.
            boundViews = ResidentsCardBinding(
                view as ConstraintLayout,
                hotelAboutTitle,
                hotelGuests,
                hotelGuestsTitle,
                hotelRoomBoard,
                hotelRoomBoardTitle,
                hotelRoomType,
                hotelRoomTypeTitle
            )
        } while (false)
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Both optional rows are toggled in both directions because a recycled holder may still have
     * them hidden from an earlier model.
     */
    override fun onBind(model: ResidentsCardUiModel, listener: Listener) {
        refreshPosition()
        with(binding) {
            Sydalio.setText(hotelAboutTitle, getResString(R.string.hotel_details_about_your_room))
            Sydalio.setText(hotelGuestsTitle, getResString(R.string.hotel_details_guests))
            Sydalio.setText(hotelGuests, model.residents)
            // isBlank treats empty and whitespace-only names alike, so a roomName of "  " hides
            // both the title and the value.
            if (model.roomName.isBlank()) {
                hotelRoomTypeTitle.hide()
                hotelRoomType.hide()
            } else {
                hotelRoomTypeTitle.show()
                hotelRoomType.show()
                Sydalio.setText(hotelRoomTypeTitle, getResString(R.string.external_room_type_description))
                Sydalio.setText(hotelRoomType, model.roomName)
            }
            if (model.boardName.isBlank()) {
                hotelRoomBoardTitle.hide()
                hotelRoomBoard.hide()
            } else {
                hotelRoomBoardTitle.show()
                hotelRoomBoard.show()
                Sydalio.setText(hotelRoomBoardTitle, getResString(R.string.external_board_type_description))
                Sydalio.setText(hotelRoomBoard, model.boardName)
            }
        }
    }

    /**
     * Only the three title views get position-indexed content descriptions, each from its own
     * string resource; the value views are left untouched.
     */
    override fun bindPosition(position: Int) {
        with(binding) {
            hotelGuestsTitle.setContentDescriptionIndexed(R.string.hotel_list_item_card_residents_title, position)
            hotelRoomTypeTitle.setContentDescriptionIndexed(R.string.hotel_list_item_card_residents_subtitle, position)
            hotelRoomBoardTitle.setContentDescriptionIndexed(R.string.hotel_list_item_card_residents_board_name, position)
        }
    }
}
