/*
 * Turns an excursion order response into the details screen model: a title, one carousel image and
 * an ordered list of row models that the screen renders from top to bottom. map builds that list
 * in a fixed sequence: header, status tags, date, time, ticket and pickup rows, optional feedback,
 * status action, full details, price, questions or FAQ, and a cancel button, with separators
 * between the groups. map calls contactSection, descriptionDetail and isCancelled as helpers. The
 * first two return empty or null for missing input, so absent fields produce no rows. A feature
 * switch decides whether the FAQ card or the contact rows appear.
 */
package com.valraren.tda.components.obdetra.mapper

import androidx.annotation.StringRes
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.network.models.response.excursions.order.Order
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.CategoriesUiModel
import com.valraren.tda.landetec.ui.viewmodels.FaqCardUiModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.LocationUiModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.RefundStatusUiModel
import com.valraren.tda.landetec.ui.viewmodels.SectionTitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.obdetra.uimodels.CtaUiModel
import com.valraren.tda.components.obdetra.uimodels.ObdeTraCancellationTagUiModel
import com.valraren.tda.components.obdetra.uimodels.ObdeTraContactTypeUiModel
import com.valraren.tda.components.obdetra.uimodels.ObdeTraContactValueUiModel
import com.valraren.tda.components.obdetra.uimodels.ObdeTraDescriptionDetailUiModel
import com.valraren.tda.components.obdetra.uimodels.ObdeTraDetailTextWithIconUiModel
import com.valraren.tda.components.obdetra.uimodels.ObdeTraFeaturesUiModel
import com.valraren.tda.components.obdetra.uimodels.ObdeTraPriceDetailUiModel
import com.valraren.tda.components.obdetra.uimodels.ObdeTraQuestionsUiModel
import com.valraren.tda.components.obdetra.uimodels.FeedbackSectionUiModel
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import app.remoteconfig2.FeatureSwitches
import excursion.model.ObdeTraDetailsUiModel

class ObdeTraMapper(
    private val dateUtils: DateUtils,
    internal val stringProvider: StringProvider,
    private val priceFormatter: NumberSymbolFormatter,
    internal val currencyMapper: CurrencyDtoMapper,
    private val featureToggle: FeatureSwitches
) {

    /**
     * DrawableMapper is referenced as a value, so icon names such as "calendar" or a CTA's icon
     * string are resolved through it without being injected.
     */
    private val iconMapper = DrawableMapper

    /**
     * The order of the add calls on itemList is the display order, so moving a call moves its row
     * on screen. Status checks compare the order.status string with OrderStatus constant names.
     * For example, "REFUNDED" gives both the cancelled tag and the refund row, and no cancel
     * button.
     */
    fun map(
        response: ExcursionOrderResponse
    ): ObdeTraDetailsUiModel {
        val title = response.activity.title
        val carouselImages = listOf(
            CarouselImageViewModel(imageUrl = response.activity.image)
        )
        // itemList collects every row, while the full details and questions lists are built
        // separately and appended whole.
        val itemList = mutableListOf<BaseViewModel>()

        // Computed once because both the cancelled tag and the feedback filter depend on it.
        val isCancelled = isCancelled(order = response.order)

        itemList.add(HeaderTitleUiModel(title = response.activity.title))

        itemList.add(LocationUiModel(location = response.activity.location))

        if (isCancelled) {
            itemList.add(
                ObdeTraCancellationTagUiModel(
                    tag = stringProvider.getString(R.string.excursions_booking_details_cancelled),
                    isAllCaps = true
                )
            )
        }

        // REFUNDED also counts as cancelled, so this refund row always sits below the cancelled
        // tag.
        if (response.order.status == OrderStatus.REFUNDED.name) {
            itemList.add(
                element = RefundStatusUiModel(
                    title = stringProvider.getString(R.string.cancellation_full_refund),
                    description = stringProvider.getString(R.string.cancellation_refund_message)
                )
            )
        }

        if (response.activity.category.isNotEmpty()) {
            itemList.add(
                CategoriesUiModel(
                    categories = response.activity.category,
                    isAllCaps = true,
                    isBold = true
                )
            )
        }

        val activityDate = response.activity.activityDateTime
        // orEmpty turns a null result into an empty string, so the calendar row is added even when
        // nothing could be formatted.
        val formattedActivityDate = dateUtils.formatWithPattern(
            date = activityDate,
            format = TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK
        ).orEmpty()

        itemList.add(
            ObdeTraDetailTextWithIconUiModel(
                iconId = iconMapper.nameToIconResource("calendar"),
                text = formattedActivityDate
            )
        )

        // The clock row is only added when there is no pickup; with a pickup, the time appears in
        // the pickup row instead.
        if (response.pickup == null) {
            val formattedActivityTime = dateUtils.formatWithPattern(
                date = activityDate,
                format = TuiDateFormat.FORMAT_SIMPLE_TIME
            ).orEmpty()

            itemList.add(
                ObdeTraDetailTextWithIconUiModel(
                    iconId = iconMapper.nameToIconResource("clock"),
                    text = formattedActivityTime
                )
            )
        }

        // Quantity and type of each booked ticket
        val ticketList = response.activity.tickets
        if (ticketList.isNotEmpty()) {
            // Each ticket becomes one formatted quantity and type piece, and the pieces are joined
            // with the comma resource. For example, tickets (2, Adult) and (1, Child) give two
            // pieces in one row's text.
            val tickets = ticketList.joinToString(
                separator = stringProvider.getString(R.string.single_comma_with_space)
            ) {
                stringProvider.getStringWithArgs(
                    R.string.excursion_ticket_description_format,
                    it.quantity,
                    it.type
                )
            }
            itemList.add(
                element = ObdeTraDetailTextWithIconUiModel(
                    iconId = iconMapper.nameToIconResource("account"),
                    text = tickets
                )
            )
        }

        response.pickup?.let { pickup ->
            val pickupTime = dateUtils.formatWithPattern(
                date = pickup.dateTime,
                format = TuiDateFormat.FORMAT_SIMPLE_TIME
            ).orEmpty()
            // Each pair maps a bracketed placeholder key, written with escaped brackets, to its
            // replacement for getFormattedString.
            val time = "\\[time\\]" to pickupTime
            val hotelName = "\\[hotel_name\\]" to pickup.name?.trim().orEmpty()
            val pickupName = "\\[pickup_name\\]" to pickup.place

            // The template depends on whether a hotel name exists, and only the longer template
            // takes the hotel placeholder.
            val info = if (pickup.name.isNullOrEmpty()) {
                // Pickup time and place
                stringProvider.getFormattedString(
                    R.string.excursions_pickup_summary_single,
                    listOf(time, pickupName)
                )
            } else {
                // Pickup time, hotel and place
                stringProvider.getFormattedString(
                    R.string.excursions_pickup_summary,
                    listOf(time, hotelName, pickupName)
                )
            }
            itemList.add(
                element = ObdeTraDetailTextWithIconUiModel(
                    iconId = iconMapper.nameToIconResource("transfer"),
                    text = info
                )
            )
        }

        // The feedback section is shown only when all of these hold: daysBetween is between 0 and
        // 90 inclusive, the order is not cancelled, the activity date is not a weekend, and the
        // section has a non-blank title or at least one CTA. For example, a daysBetween of 91 or
        // -1 hides it.
        response.feedbackSection
            ?.takeIf {
                val daysBetween = dateUtils.daysBetween(activityDate, dateUtils.getCurrentDate())
                val isValidDays = daysBetween in 0..90
                isValidDays && !isCancelled && !dateUtils.isWeekend(activityDate) &&
                    (it.title.isNotBlank() || it.ctas.isNotEmpty())
            }
            ?.let { feedBackResponse ->
                val feedbackCta = feedBackResponse.ctas.map { ctaDto ->
                    val ctaTextRes = if (ctaDto.icon == "thumbsup") {
                        R.string.excursions_ratings_reviews_yes
                    } else {
                        R.string.excursions_ratings_reviews_no
                    }
                    CtaUiModel(
                        text = stringProvider.getString(ctaTextRes),
                        icon = iconMapper.nameToIconResource(ctaDto.icon),
                        deeplink = ctaDto.deeplink
                    )
                }
                itemList.add(
                    element = FeedbackSectionUiModel(
                        modelType = 7,
                        title = feedBackResponse.title,
                        ctas = feedbackCta,
                        excursionName = response.activity.title
                    )
                )
            }

        // Only OK and PENDING produce a row here: OK gives a download button and PENDING gives a
        // confirmation banner. Any other status adds nothing.
        val orderStatusUiModel = when (response.order.status) {
            OrderStatus.OK.name -> PrimaryButtonUiModel(
                title = stringProvider.getString(R.string.excursions_booking_details_download_ticket)
            )
            OrderStatus.PENDING.name -> InfoBannerUiModel(
                title = stringProvider.getString(R.string.excursions_booking_details_confirmation_title),
                subTitle = stringProvider.getString(R.string.excursions_booking_details_confirmation_subtitle),
                confirmationRefund = stringProvider.getString(R.string.excursions_booking_details_confirmation_refund)
            )
            else -> null
        }
        orderStatusUiModel?.let { itemList.add(orderStatusUiModel) }
        // This separator follows the status row and ends the summary part of the list before the
        // full details begin.
        ContainerHelpers.addSeparatorModel(
            separatorId = 20008,
            container = itemList
        )

        // Start of full details section
        val reservationCode = response.order.reservationCode
        // Only the first selected option is shown. A null or empty list gives null, which
        // descriptionDetail turns into no row.
        val selectedOption = response.activity.selectedOptions?.firstOrNull()
        val guide = response.activity.language
        val email = response.order.customer.email
        val featureList = response.activity.features
        val fullDetailsList = mutableListOf<BaseViewModel>()

        fullDetailsList.add(
            element = SectionTitleUiModel(
                title = stringProvider.getString(R.string.excursions_booking_details_full_details_title)
            )
        )

        if (!featureList.isNullOrEmpty()) {
            fullDetailsList.add(
                element = ObdeTraFeaturesUiModel(featureList)
            )
        }

        // Each detail row is skipped when its value is null or empty, so the full details section
        // can hold only its title.
        descriptionDetail(
            title = R.string.excursions_booking_details_booking_reference_title,
            value = reservationCode
        )?.let { fullDetailsList.add(it) }

        descriptionDetail(
            title = R.string.excursions_booking_details_selected_options_title,
            value = selectedOption
        )?.let { fullDetailsList.add(it) }

        descriptionDetail(
            title = R.string.excursions_booking_details_guide_title,
            value = guide
        )?.let { fullDetailsList.add(it) }

        descriptionDetail(
            title = R.string.excursions_booking_details_email_address_title,
            value = email
        )?.let { fullDetailsList.add(it) }

        itemList.addAll(fullDetailsList)

        // Price view
        val price = response.order.price
        // The mapped currency supplies the symbol and its position for formatDefault.
        val currency = currencyMapper.mapCurrencyFromResponse(
            currency = response.currency
        )
        // The total paid row is always added, whatever the other sections contain.
        itemList.add(
            element = ObdeTraPriceDetailUiModel(
                title = stringProvider.getString(R.string.excursions_booking_details_total_paid_title),
                price = priceFormatter.formatDefault(price.toFloat(), currency.symbol, currency.position)
            )
        )

        itemList.add(SeparatorViewModel(type = 20008))

        // Booking details questions section start here

        val bookingDetailsQuestionsList = mutableListOf<BaseViewModel>()
        // With the switch on, the FAQ card replaces the questions and contact rows. If faqSection
        // is null, nothing is added, not even the separator.
        if (featureToggle.isFaqSectionEnabled()) {
            response.faqSection?.let{
                bookingDetailsQuestionsList.add(
                    element = SeparatorViewModel(type = 20010)
                )
                bookingDetailsQuestionsList.add(
                    element = FaqCardUiModel(
                        icon = R.drawable.ic_question_circle,
                        title = it.title,
                        subTitle = it.subTitle,
                        url = it.url
                    )
                )
            }
        } else {
            bookingDetailsQuestionsList.add(
                element = ObdeTraQuestionsUiModel(
                    question = stringProvider.getString(R.string.excursions_booking_questions_title),
                    questionDescription = stringProvider.getString(R.string.excursions_booking_questions_description)
                )
            )
            // Phone is a single nullable value wrapped with listOfNotNull, while email is already
            // a list; either one missing yields no rows from contactSection. Type 1 tags the phone
            // rows and type 0 the email rows.
            val support = response.activity.support
            bookingDetailsQuestionsList.addAll(
                contactSection(
                    type = 1,
                    contactName = stringProvider.getString(R.string.excursions_booking_phone_title),
                    contactValues = listOfNotNull(support.phoneNumber)
                )
            )
            bookingDetailsQuestionsList.addAll(
                contactSection(
                    type = 0,
                    contactName = stringProvider.getString(R.string.excursions_booking_email_title),
                    contactValues = support.email
                )
            )
        }
        itemList.addAll(bookingDetailsQuestionsList)

        // The cancel button needs the cancelable flag and a status other than PENDING, REFUNDED or
        // KO. For example, OK with isCancelable true shows it.
        if (response.order.isCancelable &&
            response.order.status !in listOf(
                OrderStatus.PENDING.name,
                OrderStatus.REFUNDED.name,
                OrderStatus.KO.name
            )
        ) {
            itemList.add(
                element = TertiaryButtonViewModel(
                    title = stringProvider.getString(R.string.excursions_booking_details_cancel_booking)
                )
            )
        }

        // A trailing separator always closes the list, after the cancel button or the questions.
        ContainerHelpers.addSeparatorModel(
            separatorId = 20005,
            container = itemList
        )

        return ObdeTraDetailsUiModel(
            title = title,
            carouselImages = carouselImages,
            content = itemList
        )
    }

    /**
     * Returns a header row followed by one value row per entry, all tagged with the same type.
     * Null or empty values give an empty list, so no header appears without values. For example,
     * two emails give three rows.
     */
    fun contactSection(
        type: Int,
        contactName: String,
        contactValues: List<String>?
    ): List<BaseViewModel> {
        val itemsList = mutableListOf<BaseViewModel>()
        if (!contactValues.isNullOrEmpty()) {
            itemsList.add(
                element = ObdeTraContactTypeUiModel(
                    contactType = type,
                    contactName = contactName
                )
            )
            itemsList.addAll(
                contactValues.map {
                    ObdeTraContactValueUiModel(
                        contactType = type,
                        contactValue = it
                    )
                }
            )
        }
        return itemsList
    }

    /**
     * Returns null instead of a row with a blank description, and callers add the result only when
     * it is non-null.
     */
    fun descriptionDetail(
        @StringRes title: Int,
        value: String?
    ): ObdeTraDescriptionDetailUiModel? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            ObdeTraDescriptionDetailUiModel(
                title = stringProvider.getString(title),
                description = value
            )
        }
    }

    /**
     * True for KO and REFUNDED; PENDING, OK and any other status count as not cancelled.
     */
    fun isCancelled(order: Order) =
        listOf(
            OrderStatus.KO.name, OrderStatus.REFUNDED.name
        ).contains(order.status)
}
