/*
 * Binds a flight card. The check-in and boarding-pass text views and an included flight-leg layout
 * are resolved once, then filled from a FlightCardUIModel on each bind. bind shows or hides the
 * optional texts, picks the single-leg or multi-leg path image, writes departure and arrival data,
 * toggles the scheduled-times group with strike-through, and rebuilds the badge row from the
 * model's labels. Because holders are reused, paint flags, badges and path visibility are reset
 * explicitly on each bind. After binding, a global layout listener hides the flight path if it
 * lays out narrower than 30dp.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyMargins
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.FlightCardUIModel
import com.valraren.utils.RecyclerViewUtils
import app.ui.binding3.CardPairBinding
import app.ui.binding3.FlightLegBinding

class FlightCardViewHolder(
    view: View,
) : BaseCardViewHolder<FlightCardUIModel>(view) {

    // Looks up each required child view and reports the first one that is missing.
    private val binding: CardPairBinding = run {
        // The root is cast before any lookup, so a root that is not a CardView throws
        // ClassCastException rather than the missing-view error below.
        val cardView = view as CardView
        // missingId follows each lookup, so the thrown message names the first absent id. The
        // included leg layout is then bound as a whole by FlightLegBinding.bind.
        var missingId = R.id.flight_action_check_in
        val checkInView = ViewBindings.findChildViewById<TextView>(view, R.id.flight_action_check_in)
        if (checkInView != null) {
            missingId = R.id.flight_action_mbp
            val mbpView = ViewBindings.findChildViewById<TextView>(view, R.id.flight_action_mbp)
            if (mbpView != null) {
                missingId = R.id.included_flight_viewholder_highlight
                val includedView =
                    ViewBindings.findChildViewById<View>(view, R.id.included_flight_viewholder_highlight)
                if (includedView != null) {
                    val flightLeg = FlightLegBinding.bind(includedView)
                    return@run CardPairBinding(cardView, cardView, checkInView, mbpView, flightLeg)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        binding.card.contentDescription =
            getIndexedString(R.string.home_cards_flight_card, position)
        binding.titleText.contentDescription =
            getIndexedString(R.string.home_cards_flight_check_in, position)
        binding.subtitleText.contentDescription =
            getIndexedString(R.string.mobile_boarding_pass_text, position)
        // The footer is the flight-leg binding, so these descriptions go to views inside the
        // included layout, each tied to the same position.
        binding.footer.apply {
            originAirportView.contentDescription =
                getIndexedString(R.string.home_cards_flight_origin_airport, position)
            destinationAirportView.contentDescription =
                getIndexedString(R.string.home_cards_flight_destination_airport, position)
            flightNumberView.contentDescription =
                getIndexedString(R.string.home_cards_flight_code, position)
            legTitleView.contentDescription =
                getIndexedString(R.string.home_cards_flight_date, position)
            flightPathView.contentDescription =
                getIndexedString(R.string.flight_leg_path, position)
            flightPathIconView.contentDescription =
                getIndexedString(R.string.flight_leg_airplane_icon, position)
        }
    }

    override fun bind(model: FlightCardUIModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        // multiLeg drives both the visibility of its text here and the path image chosen below; a
        // non-null value selects the multi-leg drawable.
        bindOptionalText(binding.footer.multiLegView, model.multiLeg)
        bindOptionalText(binding.titleText, model.checkInText)
        bindOptionalText(binding.subtitleText, model.mbpText)

        val leg = binding.footer
        if (model.multiLeg != null) {
            leg.flightPathView.setImageResource(R.drawable.flight_path_multi_leg)
        } else {
            leg.flightPathView.setImageResource(R.drawable.flight_path_single_leg)
        }
        Sydalio.setText(leg.legTitleView, model.departureDate)
        Sydalio.setText(leg.originTimeView, model.actualDepartureTime)
        Sydalio.setText(leg.originAirportView, model.departureAirportName)
        Sydalio.setText(leg.originAirportCodeView, model.departureAirportCode)
        Sydalio.setText(leg.destinationTimeView, model.actualArrivalTime)
        Sydalio.setText(leg.destinationAirportView, model.arrivalAirportName)
        Sydalio.setText(leg.destinationAirportCodeView, model.arrivalAirportCode)
        leg.airlinesLogoView.setErrorVisibility(model.isAirlinesLogo)
        leg.airlinesNameView.setStringOrHide(model.carrierName)
        leg.flightNumberView.setStringOrHide(model.flightNumber)
        // The group's visibility follows whether a scheduled section exists, and its contents are
        // written only when one does.
        leg.scheduledTimeGroup.setErrorVisibility(model.scheduledSection != null)
        model.scheduledSection?.let { section ->
            leg.timeScheduledTitleView.setStringOrHide(section.title)
            leg.originScheduledTimeView.run {
                setStringOrHide(section.departureTime.time)
                // The flag is either set with or or cleared with and-inv, because a reused view
                // would otherwise keep an earlier model's strike-through. For example, crossed
                // true and then false on the next bind leaves plain text.
                paintFlags = if (section.departureTime.crossed) {
                    paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
            leg.destinationScheduledTimeView.run {
                setStringOrHide(section.arrivalTime.time)
                paintFlags = if (section.arrivalTime.crossed) {
                    paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
        }
        val status = leg.flightStatus
        // Old badges are removed first, so a reused holder does not accumulate badges from earlier
        // models.
        status.contentRow.removeAllViews()
        // With null labels no badge is built. Each badge is a TextView created in a context themed
        // with FlightBadgeStyle, then given its own tint, margins, text color and text.
        model.labels?.forEach { badge ->
            val flightBadge = TextView(
                ContextThemeWrapper(
                    status.contentRow.context, R.style.FlightBadgeStyle
                )
            ).apply {
                backgroundTintList = ColorStateList.valueOf(badge.backgroundColor)
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                badge.margins?.let {
                    applyMargins(it)
                }
                setTextColor(badge.textColor)
                setStringOrHide(badge.text)
            }
            status.contentRow.addView(flightBadge)
        }
        // The badge row gets true only when labels is non-null and non-empty; a null or empty list
        // passes false.
        status.root.setErrorVisibility(
            !((model.labels == null) || (model.labels.isEmpty()))
        )

        // The path is shown again before measuring, because an earlier bind's listener may have
        // hidden it on this reused view.
        leg.flightPathView.show()
        // A new listener is added on every bind, and each one removes itself at its first layout
        // with a positive path width.
        itemView.viewTreeObserver?.addOnGlobalLayoutListener(
            FlightPathLayoutListener(leg, this)
        )
    }

    class FlightPathLayoutListener(
        private val leg: FlightLegBinding,
        private val holder:FlightCardViewHolder,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Layouts where the path width is still 0 are ignored, so the listener stays registered
         * until the view is measured. Then a width below 30dp, converted by
         * RecyclerViewUtils.dpToPx, hides the path. For example, if dpToPx returns 90 and the
         * width is 60, the path is hidden.
         */
        override fun onGlobalLayout() {
                val viewWidth = leg.flightPathView.width
                if (viewWidth > 0) {
                    holder.itemView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val minPathWidth = RecyclerViewUtils.dpToPx(holder.itemView.context, 30f)
                    if (viewWidth < minPathWidth) {
                        leg.flightPathView.hide()
                    }
                }
        }
    }

    /**
     * A non-null text shows the view and sets the text, so an empty string still shows it; null
     * hides the view.
     */
    private fun bindOptionalText(view: TextView, text: String?) {
        if (text != null) {
            view.show()
            Sydalio.setText(view, text)
        } else {
            view.hide()
        }
    }
}
