/*
 * Fills a selectable booking card from a GroupCardUiModel: its text fields, the references, an
 * image chosen from a URL or a stock drawable, a cancelled label and an optional remove menu. The
 * model's config decides which of these show. Each bind sets or hides every optional view, so the
 * card reflects only the current model. bindPosition gives each view a content description indexed
 * by the card's position and sets the card's automation keys.
 */
package account.viewholders

import app.image.loader.ImageRequestBuilder
import app.itemview.CarouselItemBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.components.account.viewmodels.ImageSource
import com.valraren.tda.data.models.Status

class BookingCardViewHolder(private val selectableCard: SelectableCardView):
    BaseViewHolder<Any>(selectableCard) {

    /**
     * The slot names differ from what they hold: priceText shows the dates, ratingText and
     * reviewText the two references, badgeImage the menu button and footerText the cancelled
     * label.
     */
    private val views = CarouselItemBinding(
        rootView = itemView,
        titleText = itemView.findViewById(R.id.booking_summary_type),
        subtitleText = itemView.findViewById(R.id.booking_summary_destination),
        priceText = itemView.findViewById(R.id.booking_summary_dates),
        imageView = itemView.findViewById(R.id.booking_summary_image),
        durationText = itemView.findViewById(R.id.booking_summary_multi_destinations_extra),
        ratingText = itemView.findViewById(R.id.booking_summary_garda_reference),
        reviewText = itemView.findViewById(R.id.booking_summary_booking_reference),
        badgeImage = itemView.findViewById(R.id.booking_summary_menu),
        footerText = itemView.findViewById(R.id.booking_cancelled_label),
    )

    override fun onBind(item: Any, listener: Listener) {
        // Any item that is not a GroupCardUiModel fails here with a ClassCastException.
        val model = item as GroupCardUiModel
        refreshPosition()

        (itemView as SelectableCardView).bind(model, listener, emptyList())

        model.content.run {
            setStringOrHide(views.titleText, packageType)
            setStringOrHide(views.subtitleText, destination)
            setStringOrHide(views.priceText, dates)
            // Garda bookings show both parts of the reference pair. Other bookings hide ratingText
            // and show only the first part in reviewText.
            if (model.config.isGardaBooking) {
                setStringOrHide(views.ratingText, reference.first)
                setStringOrHide(views.reviewText, reference.second)
            } else {
                views.ratingText?.hide()
                setStringOrHide(views.reviewText, reference.first)
            }
            setStringOrHide(views.durationText, multiDestinationExtra)
            // Resolves to null when imageBooking is null, and that later hides the image.
            val source =
                imageBooking?.run {
                    when {
                        // A non-blank URL wins over the type. With a blank URL, a type of
                        // "ACCOMMODATION" picks the stock room drawable, and an unknown type gives
                        // Empty.
                        imageUrl.isNullOrBlank() &&
                            imageType.isNullOrBlank() -> ImageSource.Empty
                        imageUrl.isNullOrBlank() -> {
                            when (imageType) {
                                "ACCOMMODATION_AND_TRANSPORT" -> {
                                    ImageSource.Resource(R.drawable.account_bookings_stock_package_holiday)
                                }
                                "ACCOMMODATION" -> {
                                    ImageSource.Resource(R.drawable.account_bookings_stock_room)
                                }
                                "ACCOMMODATION_ONLY" -> {
                                    ImageSource.Resource(R.drawable.account_bookings_stock_hotel)
                                }
                                else -> ImageSource.Empty
                            }
                        }
                        else -> {
                            ImageSource.Url(
                                imageUrl
                            )
                        }
                    }
                }

            // A request is built only for a URL or a resource. Empty and a null source both give
            // null.
            val request: ImageRequestBuilder? =
                when (source) {
                    is ImageSource.Url -> {
                        ImageRequestBuilder.create(itemView.context)
                            .apply {
                                setUrl(source.url)
                            }
                    }
                    is ImageSource.Resource -> {
                        ImageRequestBuilder.create(itemView.context)
                            .apply {
                                resourceId = source.resId
                            }
                    }
                    else -> {
                        null
                    }
                }

            // Visibility is set in both branches, so each bind fully decides whether the image
            // shows.
            if (request == null) {
                views.imageView?.hide()
            } else {
                views.imageView?.show()
                request.addTransform(2)
                request.addTransform(4)
                request.dimenResId = R.dimen.dimen_4
                request.imageView = views.imageView
                request.load()
            }

            // The label appears only when the status equals the CANCELLED status id. Every other
            // status hides it.
            if (model.config.bookingStatus == Status.CANCELLED.statusId) {
                setStringOrHide(views.footerText, bookingCancelledLabel)
            } else {
                views.footerText?.hide()
            }
            // The menu button needs both a deletable config and a non-null label. A new click
            // listener carrying the current model replaces the old one on each bind.
            if (model.config.isDeletable) {
                model.config.removeMenuItem?.let { removeMenuItem ->
                    views.badgeImage?.show()

                    views.badgeImage?.apply {
                        setOnClickListener(
                            BookingMenuClickListener(
                                this@BookingCardViewHolder,
                                removeMenuItem,
                                listener,
                                model
                            )
                        )
                    }
                }
            } else {
                views.badgeImage?.hide()
            }

            // Forces the subtitle to be measured and drawn again after its text and visibility
            // change.
            views.subtitleText?.requestLayout()
            views.subtitleText?.invalidate()
        }
    }

    /**
     * ratingText, durationText and footerText get no indexed description here.
     */
    override fun bindPosition(position: Int) {
        views.titleText?.setContentDescriptionIndexed(
            R.string.booking_card_type_label,
            position
        )
        views.priceText?.setContentDescriptionIndexed(
            R.string.booking_card_booking_dates_label,
            position
        )
        views.subtitleText?.setContentDescriptionIndexed(
            R.string.booking_card_destination_label,
            position
        )
        views.reviewText?.setContentDescriptionIndexed(
            R.string.booking_card_reference_label,
            position
        )
        views.imageView?.setContentDescriptionIndexed(
            R.string.booking_card_destination_image,
            position
        )
        views.badgeImage?.setContentDescriptionIndexed(
            R.string.booking_card_destination_menu,
            position
        )

        selectableCard.setAutomationKeys(position)
    }
}
