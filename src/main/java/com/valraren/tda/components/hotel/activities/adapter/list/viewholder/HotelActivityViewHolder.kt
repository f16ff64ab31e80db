/*
 * Shows one hotel activity card with an image, a name, a description and an availability
 * indicator, and the whole card can be tapped. The constructor finds the four child views by ID
 * and wraps them in the binding. If any of them is missing, it throws a NullPointerException
 * naming that ID. Each bind calls refreshPosition and starts an image load when there is a URL. It
 * then sets the texts and the availability state, and registers a debounced tap that reports the
 * model to onModelAction.
 */
package com.valraren.tda.components.hotel.activities.adapter.list.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.views.LanbeRoAvailabilityView
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import app.ui.binding3.ActivitiesAvailabilityBinding
import app.image.loader.ImageRequestBuilder

class HotelActivityViewHolder(view: View) : BaseViewHolder<LanbeRoActivityUiModel>(view) {
    val binding: ActivitiesAvailabilityBinding

    /**
     * The root must be a ConstraintLayout. The availability child must be a
     * LanbeRoAvailabilityView, or the typed lookup cannot yield it.
     */
    init {
        val availability = ViewBindings.findChildViewById<LanbeRoAvailabilityView>(view, R.id.availability)
            ?: throw missingViewException(view, R.id.availability)
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
            ?: throw missingViewException(view, R.id.description)
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            ?: throw missingViewException(view, R.id.image)
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            ?: throw missingViewException(view, R.id.name)
        binding = ActivitiesAvailabilityBinding(view as ConstraintLayout, availability, name, image, description)
    }

    override fun onBind(model: LanbeRoActivityUiModel, listener: Listener) {
        refreshPosition()

        // A null imageUrl skips the whole request, and the ImageView is left untouched on that
        // bind.
        model.imageUrl?.let {
            val imageRequest = ImageRequestBuilder(itemView.context)
            imageRequest.url = it
            imageRequest.imageView = binding.iconView
            imageRequest.load()
        }
        with(binding) {
            Sydalio.setText2(titleView, model.name)
            Sydalio.setText2(descriptionView, model.description)
            // The availability view gets model.status directly, the same call that the status-only
            // holder makes.
            availabilityView.setState(model.status)
        }
        // The handler is registered again on every bind, so a recycled card reports the model it
        // shows now, not the one it showed before.
        binding.root.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelAction(model)
        }
    }

    /**
     * The name, description and image get descriptions indexed by position. The availability view
     * gets none here.
     */
    override fun bindPosition(position: Int) {
        binding.titleView.setContentDescriptionIndexed(R.string.hotel_activities_list_activity_name, position)
        binding.descriptionView.setContentDescriptionIndexed(R.string.hotel_activities_list_activity_description, position)
        binding.iconView.setContentDescriptionIndexed(R.string.hotel_activities_list_activity_image, position)
    }

    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}
