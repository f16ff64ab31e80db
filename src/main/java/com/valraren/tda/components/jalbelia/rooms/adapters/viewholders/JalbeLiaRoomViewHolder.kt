/*
 * Binds a room model into a selectable card. The card view receives the model and the payloads,
 * and the inner room view gets an image, a title, a description limited to a line count, and a
 * link for the model's ctaText. The inner views are found under room_view once, at construction,
 * and a missing child throws a NullPointerException that names its id. Taps on the link are
 * debounced and report the whole model to the listener.
 */
package com.valraren.tda.components.jalbelia.rooms.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.rooms.uimodels.JalbeLiaRoomUiModel
import app.ui.binding3.JalbeLiaRoomBinding
import app.image.loader.ImageRequestBuilder
import roomcard.RoomCardBinding

class JalbeLiaRoomViewHolder(cardView: SelectableCardView) :
    BaseViewHolder<Any>(cardView) {
    val binding: RoomCardBinding = run {
        val view = cardView.findViewById<View>(R.id.room_view)
        // Tracks the id of the first view that could not be found
        var missingId = R.id.more_link
        // missingId moves ahead of each lookup, in the order more_link, room_description,
        // room_image, room_title, so the error names the first one that is absent.
        val moreLink = ViewBindings.findChildViewById<TextView>(view, R.id.more_link)
        if (moreLink != null) {
            missingId = R.id.room_description
            val roomDescription = ViewBindings.findChildViewById<TextView>(view, R.id.room_description)
            if (roomDescription != null) {
                missingId = R.id.room_image
                val roomImage = ViewBindings.findChildViewById<ImageView>(view, R.id.room_image)
                if (roomImage != null) {
                    missingId = R.id.room_title
                    val roomTitle = ViewBindings.findChildViewById<TextView>(view, R.id.room_title)
                    if (roomTitle != null) {
                        // room_view must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        val roomBinding = JalbeLiaRoomBinding(
                            root,
                            moreLink,
                            roomDescription,
                            roomImage,
                            roomTitle
                        )
                        return@run RoomCardBinding(cardView, roomBinding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindPayloads(item: Any, listener: BaseViewHolder.Listener?, payloads: List<Any>?) {
        // The item must be a JalbeLiaRoomUiModel; any other type throws
        // ClassCastException.
        val uiModel: JalbeLiaRoomUiModel = item as JalbeLiaRoomUiModel

        // The card binds the model before the inner views are filled; null payloads reach it as an
        // empty list.
        refreshPosition()
        (itemView as SelectableCardView).bind(uiModel, listener, payloads = payloads ?: emptyList())

        binding.roomView.apply {
            // A new image request is built and started on every bind, for the URL of the model
            // currently bound.
            val imageRequest = ImageRequestBuilder(this.roomImage.context)
            imageRequest.setUrl(uiModel.imageUrl)
            imageRequest.imageView = this.roomImage
            imageRequest.placeHolderId = R.drawable.grey_placeholder
            imageRequest.errorPlaceHolderId = R.drawable.ic_camera_strike_through_with_scale_075

            imageRequest.load()

            Sydalio.setText2(roomTitle, uiModel.title)
            Sydalio.setText2(roomDescription, uiModel.description)
            roomDescription.maxLines = uiModel.maxNumberOfLine

            moreLink.setStringOrHide(uiModel.ctaText)

            // The lambda captures this bind's uiModel, and the delay comes from an integer
            // resource; with a null listener a tap does nothing.
            moreLink.setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener?.onModelAction(uiModel)
            }
        }
    }
}
