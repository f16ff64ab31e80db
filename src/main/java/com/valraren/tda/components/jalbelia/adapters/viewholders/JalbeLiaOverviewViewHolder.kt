/*
 * Binds the trip overview row, which shows the accommodation name, location, date, duration,
 * passenger counts and a holiday image, and gives each of those views an indexed content
 * description. The constructor looks up seven required children in a fixed order, throws with the
 * name of the first missing one, and keeps them in a JalbeLiaOverviewBinding. The root must be a
 * LinearLayout. bind casts the model, refreshes the position, fills the texts and then either
 * clears or loads the image. bindPosition sets the descriptions apart from the content.
 */
package com.valraren.tda.components.jalbelia.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.image.loader.ImageRequestBuilder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaOverviewUiModel
import app.ui.binding3.JalbeLiaOverviewBinding

class JalbeLiaOverviewViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Every required child view must be present, otherwise the missing one is reported
    val binding: JalbeLiaOverviewBinding = run {
        // id tracks the view being checked. For example, if date is missing, the lookups for
        // accommodation_name, adults_passengers and child_passengers pass, id becomes R.id.date,
        // and the exception below names that resource.
        var id = R.id.accommodation_name
        val accommodationName = ViewBindings.findChildViewById<TextView>(view, R.id.accommodation_name)
        if (accommodationName != null) {
            id = R.id.adults_passengers
            val adultsPassengers = ViewBindings.findChildViewById<TextView>(view, R.id.adults_passengers)
            if (adultsPassengers != null) {
                id = R.id.child_passengers
                val childPassengers = ViewBindings.findChildViewById<TextView>(view, R.id.child_passengers)
                if (childPassengers != null) {
                    id = R.id.date
                    val date = ViewBindings.findChildViewById<TextView>(view, R.id.date)
                    if (date != null) {
                        id = R.id.duration
                        val duration = ViewBindings.findChildViewById<TextView>(view, R.id.duration)
                        if (duration != null) {
                            id = R.id.holiday_image
                            val holidayImage = ViewBindings.findChildViewById<ImageView>(view, R.id.holiday_image)
                            if (holidayImage != null) {
                                id = R.id.location
                                val location = ViewBindings.findChildViewById<TextView>(view, R.id.location)
                                if (location != null) {
                                    // The views are passed by position in the order they were
                                    // checked. Swapping two TextViews would still compile, so this
                                    // order must match the binding's constructor.
                                    return@run JalbeLiaOverviewBinding(
                                        view as LinearLayout,
                                        accommodationName,
                                        adultsPassengers,
                                        childPassengers,
                                        date,
                                        duration,
                                        holidayImage,
                                        location
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id then holds that missing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(
        model: Any,
        listener: BaseViewHolder.Listener
    ) {
        // Only JalbeLiaOverviewUiModel is accepted; any other model throws
        // ClassCastException.
        val overview = model as JalbeLiaOverviewUiModel
        refreshPosition()
        Sydalio.setText2(binding.accommodationName, overview.accommodationName)
        Sydalio.setText2(binding.location, overview.location)
        Sydalio.setText2(binding.date, overview.date)
        Sydalio.setText2(binding.duration, overview.duration)
        Sydalio.setText2(binding.adultsPassengers, overview.adultsPassengers)
        // Child passengers is the only field set with setStringOrHide here; the other text fields
        // are set with Sydalio.setText2.
        binding.childPassengers.setStringOrHide(overview.childPassengers)
        // An empty url skips loading entirely and clears the image view instead.
        if (overview.imageUrl.isEmpty()) binding.holidayImage.setImageDrawable(null)
        // takeIf turns an empty url into null, so a request is built only for a non-empty url,
        // using the item view's context.
        overview.imageUrl.takeIf { it.isNotEmpty() }?.let {
            val builder = ImageRequestBuilder.create(itemView.context)
            // The url and the target image view are both set on the builder before load is called.
            builder.setUrl(it)
            builder.imageView = binding.holidayImage
            builder.load()
        }
    }

    /**
     * Sets only content descriptions, each built by getIndexedString from a string resource and
     * the position; the visible text and the image come from bind.
     */
    override fun bindPosition(position: Int) {
        binding.accommodationName.contentDescription = getIndexedString(
            R.string.holiday_configuration_overview_accommodation_name,
            position
        )
        binding.location.contentDescription = getIndexedString(
            R.string.holiday_configuration_overview_location,
            position
        )
        binding.date.contentDescription = getIndexedString(
            R.string.holiday_configuration_overview_date,
            position
        )
        binding.duration.contentDescription = getIndexedString(
            R.string.holiday_configuration_overview_duration,
            position
        )
        binding.adultsPassengers.contentDescription = getIndexedString(
            R.string.holiday_configuration_overview_adults_passengers,
            position
        )
        binding.childPassengers.contentDescription = getIndexedString(
            R.string.holiday_configuration_overview_child_passengers,
            position
        )
        // The image description depends only on the position and is set even when bind cleared the
        // image for an empty url.
        binding.holidayImage.contentDescription = getIndexedString(
            R.string.holiday_configuration_overview_image,
            position
        )
    }
}
