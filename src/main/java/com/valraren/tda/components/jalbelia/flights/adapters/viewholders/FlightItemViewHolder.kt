/*
 * Fills one flight row (date, times, airports, duration, airline name and logo, and a single- or
 * multi-leg path drawable) from a BraneRixFlightItemUiModel. The constructor looks up the row's
 * views once into a FragmentTextBinding, and bind only writes into those cached views, so the same
 * holder can be bound again for another model. An init-time layout listener runs once, after
 * iconImage has been measured, and may hide it for good; bind changes that image's drawable but
 * never its visibility.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixFlightItemUiModel
import com.valraren.utils.RecyclerViewUtils
import app.image.loader.ImageRequestBuilder
import app.viewbinding2.FragmentTextBinding

class FlightItemViewHolder(itemView: View) {

    val views = FragmentTextBinding(
        itemView,
        itemView.findViewById(R.id.flight_date),
        itemView.findViewById(R.id.flight_destination_airport),
        itemView.findViewById(R.id.flight_destination_time),
        itemView.findViewById(R.id.flight_origin_airport),
        itemView.findViewById(R.id.flight_origin_time),
        itemView.findViewById(R.id.flight_path),
        itemView.findViewById(R.id.flight_duration),
        itemView.findViewById(R.id.flight_airlines_logo),
        itemView.findViewById(R.id.flight_airlines_name)
    )

    init {
        // Width is only known after layout, so the check waits for the first pass where iconImage
        // is wider than 0, then unregisters itself so it runs just once.
        itemView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (views.iconImage.width > 0) {
                    itemView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    // The icon is hidden when it is narrower than 30dp as converted by dpToPx, and
                    // nothing in this holder shows it again later.
                    if (views.iconImage.width < RecyclerViewUtils.dpToPx(itemView.context, 30f)) {
                        views.iconImage.hide()
                    }
                }
            }
        })
    }

    @Suppress("LongMethod")
    fun bind(uiModel: BraneRixFlightItemUiModel) {
        views.titleText.setText(uiModel.date)
        views.dateText.setText(uiModel.departHour)
        views.priceText.setText(uiModel.arrivalHour)
        views.durationText.setText(uiModel.departAirport)
        views.subtitleText.setText(uiModel.arrivalAirport)
        // footerText and helperText may be absent from the binding; when present, each one's
        // visibility follows whether the airline or duration text is non-empty.
        views.footerText?.setErrorVisibility(uiModel.airline.isNotEmpty())
        views.footerText?.setText(uiModel.airline)
        views.helperText?.setErrorVisibility(uiModel.duration.isNotEmpty())
        views.helperText?.setText(uiModel.duration)

        val logoImage: ImageView? = views.flightAirlinesLogo
        // A load is requested only with a non-empty URL and an existing logo view; the grey
        // placeholder shows until the image arrives.
        if (uiModel.airlineLogo.isNotEmpty() && logoImage != null) {
            logoImage.setErrorVisibility(true)
            ImageRequestBuilder.create(logoImage.context).apply {
                setUrl(uiModel.airlineLogo)
                imageView = logoImage
                placeHolderId = R.drawable.grey_placeholder
            }.load()
        } else {
            views.flightAirlinesLogo?.setErrorVisibility(false)
        }
        if (uiModel.isMultileg) {
            views.iconImage.setImageResource(R.drawable.flight_path_multi_leg)
        } else {
            views.iconImage.setImageResource(R.drawable.flight_path_single_leg)
        }
    }
}

// The logo view under the name of its id (flight_airlines_logo is the binding's badgeImage).
private val FragmentTextBinding.flightAirlinesLogo get() = badgeImage
