/*
 * Binds one holiday search result model to the views of a result card. Construction looks up every
 * child view once and keeps them in a HolidayResultBinding, throwing if any is absent. onRebind
 * then fills text, images, colors and visibility from the model. It wires the shortlist toggle to
 * ShortlistAnimationAction and the card and price area to ResultClickListener, and always ends by
 * calling refreshPosition. bindPosition sets accessibility descriptions on the card's views, each
 * ending with a position number.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.image.loader.ImageRequestBuilder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import com.valraren.tda.components.search.results.list.util.ReviewListView
import app.ui.binding3.HolidayResultBinding

@StabilityInferred(parameters = 0)
class ZendeRaResultViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    /**
     * Assigned once in init and never reassigned; the bind methods reach the card's views only
     * through it.
     */
    private val binding: HolidayResultBinding

    init {
        // Looks up every required child view; the id of the first missing one is reported
        var id = R.id.airline_name
        // The labelled run block yields null at the first missing view via return@findViews, which
        // makes the elvis operator at its end throw instead of building a partial binding.
        binding = run findViews@{
            val airlineName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.airport_name
            val airportName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.bedroom_bottom_barrier
            // The barriers and result_card_container are only checked for presence; their
            // references are not passed to the binding.
            ViewBindings.findChildViewById<Barrier>(view, id) ?: return@findViews null
            id = R.id.bedroom_icon
            val bedroomIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            id = R.id.bedroom_text
            val bedroomText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.board_bottom_barrier
            ViewBindings.findChildViewById<Barrier>(view, id) ?: return@findViews null
            id = R.id.board_icon
            val boardIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            id = R.id.board_text
            val boardText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.brand_banner_image
            val brandBannerImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            id = R.id.brand_banner_text
            val brandBannerText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.calendar_icon
            val calendarIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            id = R.id.calendar_text
            val calendarText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.flight_icon
            val flightIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            id = R.id.great_deal_banner
            val greatDealBanner = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.holiday_image
            val holidayImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            id = R.id.hotel_location
            val hotelLocation = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.hotel_name
            val hotelName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.optional_deposit_message
            val optionalDepositMessage =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.optional_urgency_message
            val optionalUrgencyMessage =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.previous_price
            val previousPrice = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.price
            val price = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = R.id.result_card_container
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@findViews null
            // The root itself is the card; a root that is not a CardView throws ClassCastException
            // here rather than the NullPointerException below.
            val resultCard = view as CardView
            id = R.id.result_price_container
            val resultPriceContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@findViews null
            id = R.id.reviews
            val reviews = ViewBindings.findChildViewById<ReviewListView>(view, id) ?: return@findViews null
            id = R.id.shortlist
            val shortlist = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@findViews null
            // resultCard is passed twice, first and again just before resultPriceContainer, so
            // both constructor slots hold the same view.
            HolidayResultBinding(
                resultCard, airlineName, airportName, bedroomIcon, bedroomText,
                boardIcon, boardText, brandBannerImage, brandBannerText, calendarIcon,
                calendarText, flightIcon, greatDealBanner, holidayImage, hotelLocation,
                hotelName, optionalDepositMessage, optionalUrgencyMessage, previousPrice, price,
                resultCard, resultPriceContainer, reviews, shortlist
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    /**
     * A null item skips every view update and only refreshPosition runs; a non-null item that is
     * not a ZendeRaListResultsUiModel throws ClassCastException at the cast.
     */
    override fun onRebind(
        item: Any?,
        listener: BaseViewHolder.Listener
    ) {
        (item as ZendeRaListResultsUiModel?)?.also { model ->

            model.image?.also { image ->
                val context = binding.holidayImage.context
                // An image load starts only when the model has an image; with a null image the
                // holiday image view is not touched in this pass.
                val builder = ImageRequestBuilder.create(context)
                builder.target = binding.holidayImage
                builder.errorImageRes = R.drawable.holiday_image_error
                // The builder's own resourceId is checked first; the model's imageUrl is set only
                // when it reads -1.
                val resId = builder.resourceId
                if (resId != -1) {
                    builder.resourceId = resId
                } else {
                    builder.url(image.imageUrl)
                }
                builder.transition = DrawableTransitionOptions.withCrossFade()
                builder.load()
            }

            binding.hotelName.text = model.hotelInfo.hotelName
            binding.hotelLocation.setStringOrHide(model.location)
            binding.reviews.bind(model.reviewUiModel)

            // A null price sets null text, which TextView shows as empty.
            binding.price.text = model.priceInfo.price?.spannableText

            model.deal.run {
                binding.greatDealBanner.setStringOrHide(this.dealBoxText)

                // Each color is set only when its string is non-empty; Color.parseColor accepts
                // forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for a
                // string it cannot parse.
                if (dealBoxColor.isNotEmpty()) {
                    binding.greatDealBanner.setBackgroundColor(Color.parseColor(this.dealBoxColor))
                }

                if (dealTextColor.isNotEmpty()) {
                    binding.greatDealBanner.setTextColor(Color.parseColor(this.dealTextColor))
                }
            }

            model.priceInfo.run {
                binding.previousPrice.setStringOrHide(previousPrice)
                // The strike-through flag is OR-ed into the existing paint flags so other paint
                // settings on the view are kept.
                if (previousPrice.isNotEmpty()) {
                    binding.previousPrice.paintFlags =
                        binding.previousPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            // The banner follows a fixed order: a non-empty image URL wins and hides the text;
            // otherwise the text needs both a textColor and a non-empty hotelBrand, and failing
            // that both banner views are hidden. A null hotelBrandBanner falls through to that
            // last case.
            model.hotelBrandBanner.also { brandBanner ->
                val image = brandBanner?.image

                if (!image.isNullOrEmpty()) {
                    binding.brandBannerText.hide()
                    val context = itemView.context
                    val builder = ImageRequestBuilder.create(context)
                    // brandBanner is non-null here because its image was non-empty, so the safe
                    // call always passes that URL.
                    builder.url(brandBanner?.image)
                    builder.target = binding.brandBannerImage
                    builder.load()
                    binding.brandBannerImage.show()
                } else {
                    val textColor = brandBanner?.textColor
                    if (!textColor.isNullOrEmpty() &&
                        !model.hotelInfo.hotelBrand.isNullOrEmpty()
                    ) {

                        binding.brandBannerImage.hide()
                        binding.brandBannerText.text = model.hotelInfo.hotelBrand
                        // textColor must parse as a color; a malformed value throws from
                        // Color.parseColor.
                        binding.brandBannerText.setTextColor(Color.parseColor(textColor))
                        // boxColor is applied only when present. Otherwise the text keeps its
                        // current background.
                        val boxColor = brandBanner?.boxColor
                        if (!boxColor.isNullOrEmpty()) {
                            binding.brandBannerText.setBackgroundColor(Color.parseColor(boxColor))
                        }
                        binding.brandBannerText.show()

                    } else {
                        binding.brandBannerImage.hide()
                        binding.brandBannerText.hide()
                    }
                }

            }

            // Deposit and urgency messages exclude each other: with showDepositMessage the urgency
            // view is hidden, otherwise the deposit view is hidden and the urgency view is shown
            // before its content is chosen.
            if (model.showDepositMessage) {
                binding.optionalDepositMessage.setStringOrHide(model.depositMessage)
                binding.optionalUrgencyMessage.hide()
            } else {
                binding.optionalDepositMessage.hide()
                binding.optionalUrgencyMessage.show()
                // urgencyMessage takes priority; roomUrgencyMessage is used only when
                // urgencyMessage is empty, and with both empty the urgency view just shown is
                // hidden again. The chosen message goes with its key into the matching string
                // resource through getFormattedPairsString.
                when {

                    model.urgencyMessage.isNotEmpty() -> {
                        binding.optionalUrgencyMessage.text =
                            getFormattedPairsString(
                                R.string.search_results_urgency_holiday,
                                Pair("\\[urgency_holiday\\]", model.urgencyMessage)
                            )
                    }

                    model.roomUrgencyMessage.isNotEmpty() -> {
                        binding.optionalUrgencyMessage.text =
                            getFormattedPairsString(
                                R.string.search_results_urgency_room,
                                Pair("\\[urgency_room\\]", model.roomUrgencyMessage)
                            )
                    }

                    else -> binding.optionalUrgencyMessage.hide()
                }
            }

            // shortlistId -2 hides the toggle. -1 shows it unchecked, and any other value shows it
            // checked. The listener must be a ZendeRaItemListener, because that type is
            // passed on to the animation action.
            if (model.packageId.isNotEmpty() &&
                model.shortlistId != -2L &&
                listener is ZendeRaItemListener
            ) {
                // An empty packageId also hides the toggle whatever shortlistId holds. Example:
                // shortlistId 42 gives a checked toggle, -1 an unchecked one.
                binding.shortlist.isChecked = model.shortlistId != -1L
                // Clicks go through setDebouncedClickListener with the shortlist_action_debounce
                // integer resource; each accepted click builds a fresh ShortlistAnimationAction
                // and runs it at once, so the model reaches the listener only after the animation
                // ends.
                binding.shortlist.setDebouncedClickListener(R.integer.shortlist_action_debounce) {
                    ShortlistAnimationAction(
                        binding, listener, model
                    ).invoke()
                }

                binding.shortlist.show()
            } else {
                binding.shortlist.hide()
            }
            // The airport, calendar, board and bedroom rows each show their text and icon together
            // or hide both, so an icon never appears without its label.
            if (model.airportName.isNotEmpty()) {
                binding.airportName.text = model.airportName
                binding.flightIcon.show()
                binding.airportName.show()
            } else {
                binding.flightIcon.hide()
                binding.airportName.hide()
            }

            // Both parts are required. The bold StyleSpan covers only the name, from the prefix
            // length to prefix plus name length; for example, a 4-character prefix and a
            // 6-character name give a span from 4 to 10, leaving the prefix in normal weight.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the bold
            // style.
            if (model.airlinePrefix.isNotEmpty() && model.airlineName.isNotEmpty()) {

                val builder = SpannableStringBuilder()
                builder.append(model.airlinePrefix)
                builder.append(model.airlineName)
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    model.airlinePrefix.length,
                    model.airlinePrefix.length + model.airlineName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.airlineName.text = builder
                binding.airlineName.show()
            } else {
                binding.airlineName.hide()
            }

            if (model.calendarText.isNotEmpty()) {
                binding.calendarText.text = model.calendarText
                binding.calendarText.show()
                binding.calendarIcon.show()
            } else {
                binding.calendarText.hide()
                binding.calendarIcon.hide()
            }

            if (model.boardText.isNotEmpty()) {
                binding.boardText.text = model.boardText
                binding.boardText.show()
                binding.boardIcon.show()
            } else {
                binding.boardText.hide()
                binding.boardIcon.hide()
            }

            if (model.bedroomText.isNotEmpty()) {
                binding.bedroomText.text = model.bedroomText
                binding.bedroomText.show()
                binding.bedroomIcon.show()
            } else {
                binding.bedroomText.hide()
                binding.bedroomIcon.hide()
            }

            // The whole card and the price container each get their own ResultClickListener for
            // the same model, so a tap on either sends that model to onModelAction.
            binding.resultCard.setOnClickListener(ResultClickListener(listener, model))

            binding.resultPriceContainer.setOnClickListener(
                ResultClickListener(listener, model)
            )
        }
        // Runs after the model block, so it is reached even for a null item.
        refreshPosition()
    }

    /**
     * Labels each described view with a string resource followed by the position; for example,
     * position 3 gives the hotel name text plus " position: 3". The shortlist, the reviews view
     * and three of its inner views use bindingAdapterPosition, the holder's current adapter
     * position, instead of the argument, while ratingImage uses the argument.
     */
    override fun bindPosition(
        position: Int
    ) {
        binding.holidayImage.contentDescription =
            "${itemView.context.getString(R.string.result_card_image)} position: $position"
        binding.hotelName.contentDescription =
            "${itemView.context.getString(R.string.result_card_hotel_name)} position: $position"
        binding.brandBannerImage.contentDescription =
            "${itemView.context.getString(R.string.result_card_hotel_brand_banner)} position: $position"
        binding.hotelLocation.contentDescription =
            "${itemView.context.getString(R.string.result_card_hotel_location)} position: $position"
        binding.resultPriceContainer.contentDescription =
            "${itemView.context.getString(R.string.result_card_price_container)} position: $position"
        binding.price.contentDescription =
            "${itemView.context.getString(R.string.result_card_price)} position: $position"
        binding.previousPrice.contentDescription =
            "${itemView.context.getString(R.string.result_card_previous_price)} position: $position"
        binding.optionalUrgencyMessage.contentDescription =
            "${itemView.context.getString(R.string.result_card_urgency_messge)} position: $position"
        binding.optionalDepositMessage.contentDescription =
            "${itemView.context.getString(R.string.result_card_deposit_message)} position: $position"
        binding.shortlist.setContentDescriptionIndexed(R.string.result_card_shortlist, bindingAdapterPosition)
        binding.reviews.setContentDescriptionIndexed(
            R.string.result_card_reviews,
            bindingAdapterPosition
        )
        binding.reviews.binding.ratingImage.setContentDescriptionIndexed(
            R.string.result_card_board_banner,
            position
        )
        binding.reviews.binding.reviewsImage.setContentDescriptionIndexed(
            R.string.result_card_hotel_tripadvisor_rating_image,
            bindingAdapterPosition
        )
        binding.reviews.binding.reviewsText.setContentDescriptionIndexed(
            R.string.result_card_hotel_tripadvisor_rating_text,
            bindingAdapterPosition
        )
        binding.reviews.binding.reviewsRatingBadge.setContentDescriptionIndexed(
            R.string.result_card_hotel_rating_badge,
            bindingAdapterPosition
        )
    }
}
