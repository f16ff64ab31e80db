/*
 * Turns one entry of a holiday search result list into the view model the list shows. A holiday
 * search result becomes a ZendeRaListResultsUiModel. Failing that, a content card becomes a card
 * model, and an entry with neither is rejected. ZendeRaResultsPaginationModel carries the settings
 * shared by the whole result list: the per-person price choice, price keys, currency position and
 * symbol, passengers, deposit and shortlist state. The injected helpers do the formatting,
 * launcher building and experiment-variant checks. Each optional field gets its own variant check
 * against the current variant at mapping time, so the same holiday can map differently when the
 * active variant changes.
 */
package com.valraren.tda.components.search.results.list.mappers

import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.list.models.datasource.ZendeRaListResultDataSourceModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Deal
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListReviewUiModel
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.components.search.results.list.models.ui.Price
import com.valraren.tda.components.search.results.list.pagination.ZendeRaResultsPaginationModel
import com.valraren.tda.components.search.results.list.util.PriceTextFormatter
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import com.valraren.tda.data.models.search.result.Review
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import app.resources.ResourceValues
import app.braze.contentcards.ContentCardMapper
import navigation.HolidayLauncherMapper
import convert.ofNull
import convert.ofNullInt
import convert.nullIfEmpty

/**
 * Stateless apart from its injected collaborators, so one instance can map any number of list
 * entries in any order.
 */
@StabilityInferred(parameters = 0)
class ZendeRaListResultMapper(
    val dateHelper: DateUtils,
    val stringProvider: StringProvider,
    val configProvider: ResourceValues,
    val formatPriceText: PriceTextFormatter,
    val priceMapper: HolidayPriceMapper,
    val launcherFactory: HolidayLauncherMapper,
    val depositFormatter: LeadPriceFormatter,
    val reviewFormatter: SearchExperimentMapper,
    val dayFormatter: DashTextFormatter,
    val fieldVisibility: ExperimentVariants,
    val contentCardMapper: ContentCardMapper
) {

    /**
     * Reads only from its two arguments and the injected helpers, returning either a holiday row
     * model or a content-card model as a BaseViewModel.
     */
    @SuppressWarnings("LongMethod", "CyclomaticComplexMethod")
    fun toViewModel(
        model: ZendeRaListResultDataSourceModel,
        zendeRaResultsPaginationModel: ZendeRaResultsPaginationModel
    ): BaseViewModel {
        // searchResult wins: a model carrying both a search result and a content card maps to a
        // holiday row and the card is ignored. If neither is present, the elvis chain ends in an
        // IllegalArgumentException.
        return model.searchResult?.let { itemModel ->
                val holiday = itemModel.holiday
                // The applied choice overrides the default, and with both null the totals are
                // used, e.g. applied = null, default = true gives per-person prices.
                val isPricePerPerson =
                    zendeRaResultsPaginationModel.appliedIsPricePerPerson
                            ?: zendeRaResultsPaginationModel.defaultIsPricePerPerson
                            ?: false

                // Determine which price to display based on isPricePerPerson
                val (displayPrice, shouldShowPoaText) =
                    priceMapper.selectPriceWithKey(
                        isFullCapacityApiKey = isPricePerPerson,
                        sydalioKeyPerPerson = zendeRaResultsPaginationModel.sydalioKeyPerPerson,
                        sydalioKeyTotal = zendeRaResultsPaginationModel.sydalioKeyTotal,
                        holiday = holiday
                    )

                // Convert price to currency value
                val priceValue = priceMapper.formatPrice(
                    displayPrice,
                    zendeRaResultsPaginationModel.currencyPosition.orEmpty(),
                    zendeRaResultsPaginationModel.currencySymbol.orEmpty()
                )
                // The flag returned by selectPriceWithKey is passed into the formatter together
                // with the value, so both come from the same price selection.
                val priceText = formatPriceText.formatPrice(priceValue, shouldShowPoaText)

                // perHolidayPrice always uses the price selected with showPricePerPerson = true
                val (totalPrice, shouldShowPoaTextForPerHolidayPrice) =
                    priceMapper.selectPriceWithKey(
                        isFullCapacityApiKey = true,
                        sydalioKeyPerPerson = zendeRaResultsPaginationModel.sydalioKeyPerPerson,
                        sydalioKeyTotal = zendeRaResultsPaginationModel.sydalioKeyTotal,
                        holiday = holiday
                    )

                // Convert that price to formatted text for perHolidayPrice
                val totalPriceValue = priceMapper.formatPrice(
                    totalPrice,
                    zendeRaResultsPaginationModel.currencyPosition.orEmpty(),
                    zendeRaResultsPaginationModel.currencySymbol.orEmpty()
                )
                // Unlike priceText, this ignores the user's per-person setting, so rows on the
                // same list produce comparable text. Its only use is priceTextForShortlist below.
                val perHolidayPriceText =
                    formatPriceText.formatPrice(
                        totalPriceValue,
                        shouldShowPoaTextForPerHolidayPrice
                    )
                
                // Get early bird price text and previous price
                val priceInfo = if (isPricePerPerson) holiday.price?.perPerson else holiday.price?.total
                // Taken from the same per-person or total branch as the displayed price, so the
                // extra text always matches the shown amount; a missing price gives an empty
                // string.
                val earlyBirdPriceText = priceInfo?.earlyBirdPriceText.orEmpty()
                // Chosen by the same branch as priceInfo above, read again through the null-safe
                // chain.
                val previousPrice = if (isPricePerPerson) holiday.price?.perPerson?.previousPrice else holiday.price?.total?.previousPrice
                // Converted to Float and formatted with the same currency position and symbol as
                // the main price; with no previous price this ends as an empty string rather than
                // null.
                val formattedPreviousPrice = previousPrice?.let { 
                    priceMapper.formatPrice(
                        it.toFloat(),
                        zendeRaResultsPaginationModel.currencyPosition.orEmpty(),
                        zendeRaResultsPaginationModel.currencySymbol.orEmpty()
                    )
                }.orEmpty()
                // These empty-string fallbacks keep every banner, deal and board field non-null in
                // the UI model, so a missing colour or text arrives as "".
                val urgencyMessage = holiday.urgencyMessage ?: ""
                // Only the first room's urgency message is shown, even when the holiday has
                // several rooms.
                val roomUrgencyMessage = holiday.accommodation?.rooms?.firstOrNull()?.urgencyMessage ?: ""
                val board = holiday.accommodation?.board ?: ""
                val boardBanner = holiday.accommodation?.boardBanner?.boxColor ?: ""
                val boardBannerTextColor = holiday.accommodation?.boardBanner?.textColor ?: ""
                val flashDealText = holiday.dealText ?: ""
                val flashDealBanner = holiday.dealBanner?.boxColor ?: ""
                val flashDealTextColor = holiday.dealBanner?.textColor ?: ""
                // Used as this row's key in the UI model; the shortlist lookup below matches on
                // holiday.packageId directly.
                val packageId = holiday.packageId.orEmpty()
                
                // Create launcher data using HolidayLauncherMapper
                val launcher = launcherFactory.createLauncher(
                    holiday = holiday,
                    paxPassengers = zendeRaResultsPaginationModel.passengers
                )

                // The first multimedia item is used as the hero image
                val heroImage = holiday.accommodation?.multimedia?.items?.map { image ->
                    CarouselImageViewModel(
                        imageType = image.orientation,
                        imageUrl = image.url
                    )
                }?.firstOrNull()

                // Fields gated by experiment variants fall back to "" (or null for the review
                // model) when the current variant is not listed. bedroomText keeps only non-empty
                // room types and joins them with ", ", e.g. rooms "Double", "" and "Twin" give
                // "Double, Twin".
                ZendeRaListResultsUiModel(
                    packageId = packageId,
                    screen = launcher,
                    image = heroImage,
                    hotelInfo = holiday.accommodation?.run {
                        // With no accommodation, a Hotel with only the product name is built,
                        // leaving rating image and brand to the Hotel defaults.
                        com.valraren.tda.components.search.results.list.models.ui.Hotel(
                            hotelName = holiday.productName.orEmpty(),
                            ratingImage = ratingImage,
                            hotelBrand = hotelBrand?.name
                        )
                    } ?: com.valraren.tda.components.search.results.list.models.ui.Hotel(
                        hotelName = holiday.productName.orEmpty()
                    ),
                    hotelBrandBanner = itemModel.holiday.accommodation?.hotelBrandBanner?.let {
                        // Copies only image, box colour and text colour into a new banner; no
                        // banner on the accommodation gives null.
                        HotelBrandBanner(
                            image = it.image,
                            boxColor = it.boxColor,
                            textColor = it.textColor
                        )
                    },
                    reviews = holiday.accommodation
                        ?.reviews
                        ?.filterNotNull()
                        ?.map { reviewData ->
                            Review(
                                providerCode = reviewData.providerCode,
                                providerName = reviewData.providerName,
                                scaleMin = reviewData.scaleMin,
                                scaleMax = reviewData.scaleMax,
                                value = reviewData.value,
                                reviewCount = reviewData.reviewCount,
                                url = reviewData.reviewLink,
                                image = reviewData.image,
                                text = reviewData.text
                            )
                        } ?: listOf(),
                    location = itemModel.holiday.accommodation?.locationText.orEmpty(),
                    priceInfo = Price(
                            price = priceText,
                            sydalioKey = shouldShowPoaText,
                            priceExtra = earlyBirdPriceText,
                            previousPrice = formattedPreviousPrice
                        ),
                    priceTextForShortlist = perHolidayPriceText?.spannableText.toString(),
                    urgencyMessage = urgencyMessage,
                    deal = Deal(
                        dealBoxText = flashDealText,
                        dealBoxColor = flashDealBanner,
                        dealTextColor = flashDealTextColor
                    ),
                    roomUrgencyMessage = roomUrgencyMessage,
                    board = Board(
                        boardName = board,
                        boardBoxColor = boardBanner,
                        boardTextColor = boardBannerTextColor
                    ),
                    shortlistId = if (zendeRaResultsPaginationModel.isShortListActive) {
                        // -1 means the shortlist is active but this package is not on it; -2 means
                        // the shortlist is inactive. For example, with the shortlist active and no
                        // item whose packageId matches, shortlistId is -1.
                        zendeRaResultsPaginationModel.shortlistItems
                            .find { it.packageId == itemModel.holiday.packageId }
                            ?.shortlistItemId ?: -1L
                    } else {
                        -2L
                    },
                    departureDate = dateHelper.parseDateOrNull(
                        itemModel.holiday.itinerary?.departureDate,
                        TuiDateFormat.FORMAT_DATE
                    )?.time.ofNull(),
                    numberOfNights = itemModel.holiday.durationInNights.ofNullInt(),
                    roomType = itemModel.holiday.accommodation?.rooms?.firstOrNull()?.roomType.orEmpty(),
                    roomCount = itemModel.holiday.accommodation?.rooms?.size.ofNullInt(),
                    showDepositMessage = zendeRaResultsPaginationModel.showDepositMessage,
                    depositMessage = if (isPricePerPerson) {
                        // The deposit follows the same per-person or total choice as the displayed
                        // price.
                        itemModel.holiday.price?.perPerson?.depositAmount
                    } else {
                        // A missing deposit on the chosen branch reaches orEmpty below as null and
                        // becomes "".
                        itemModel.holiday.price?.total?.depositAmount
                    }?.let { depositAmount ->
                        if (depositAmount == 0f) "" else {
                            // Placeholder keys are written with escaped brackets; each pair maps a
                            // key in the deposit_text string to its replacement.
                            val currencyPair = "\\[currency\\]" to zendeRaResultsPaginationModel.currencySymbol.orEmpty()
                            val currencyFormatter = depositFormatter.currencyFormatter
                            // This sets the fraction digits on the depositFormatter's own
                            // currencyFormatter, not on a copy, so the setting stays in place
                            // after this call and amounts print with no decimals.
                            currencyFormatter.maximumFractionDigits = 0
                            depositFormatter.stringProvider.getStringWithParams(
                                R.string.deposit_text,
                                currencyPair,
                                "\\[deposit_amount\\]" to currencyFormatter.format(depositAmount)
                            )
                        }
                    }.orEmpty(),
                    bookingUrl = itemModel.holiday.bookingUrl,
                    reviewUiModel = if (reviewFormatter.experimentVariants.reviewVariants.contains(
                            reviewFormatter.experimentVariants.variantProvider.currentVariant()
                        )
                    ) {
                        // Only the first review feeds the compact review model, even though the
                        // full list was mapped into reviews above.
                        val firstReview = itemModel.holiday.accommodation?.reviews?.firstOrNull()
                        // The score is only shown as text for BECSQ reviews
                        val becScore = if (firstReview?.providerCode == "BECSQ") {
                            // Any other provider code leaves becScore null, so the score appears
                            // as text only for this provider.
                            firstReview?.value.toString()
                        } else {
                            null
                        }
                        // The review model is built only when there is something to show: a BECSQ
                        // score, a rating image, or an image on the first review. Otherwise
                        // reviewUiModel is null.
                        if (becScore != null ||
                            itemModel.holiday.accommodation?.ratingImage != null ||
                            firstReview?.image != null
                        ) {
                            // Nordic markets show the average score and need a value above 0.
                            // Other markets show the review count and need a count above 0. For
                            // example, a Nordic market with value 0 and 120 reviews gets null
                            // text.
                            val reviewText = if (reviewFormatter.marketProvider.isNordicGroup &&
                                (firstReview?.value ?: 0f) > 0f
                            ) {
                                reviewFormatter.stringProvider.getStringWithParams(
                                    R.string.search_results_nordics_reviews_text,
                                    "\\[nordics_review_average\\]" to firstReview?.value.toString()
                                )
                            } else if (!reviewFormatter.marketProvider.isNordicGroup &&
                                (firstReview?.reviewCount ?: 0) > 0
                            ) {
                                reviewFormatter.stringProvider.getStringWithParams(
                                    R.string.search_results_tripadvisor_reviews_text,
                                    "\\[number_of_reviews\\]" to firstReview?.reviewCount.toString()
                                )
                            } else {
                                null
                            }
                            // Arguments are positional: rating image, BECSQ score, first review
                            // image, then the text built above.
                            ZendeRaListReviewUiModel(
                                itemModel.holiday.accommodation?.ratingImage,
                                becScore,
                                firstReview?.image,
                                reviewText
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    },
                    airportName = if(fieldVisibility.departureAirportVariants.contains(fieldVisibility.variantProvider.currentVariant())){
                        // Without a departure airport on the itinerary, the field is "" even when
                        // the variant enables it.
                        itemModel.holiday.itinerary?.departureAirport ?: ""
                    }
                    else "",
                    airlinePrefix = if(fieldVisibility.airlineVariants.contains(fieldVisibility.variantProvider.currentVariant())){
                        // The airline placeholder is filled with a single space, and the name goes
                        // in airlineName instead. Both fields are gated by the same
                        // airlineVariants check, so they appear together or not at all.
                        stringProvider.getStringWithParams(R.string.search_results_flying_with,
                        "\\[airline\\]" to " "
                    )
                    } else "",
                     airlineName = if(fieldVisibility.airlineVariants.contains(fieldVisibility.variantProvider.currentVariant())) {
                         // Only the first outbound leg's carrier is used; no outbounds or no
                         // carrier gives "".
                         itemModel.holiday.itinerary?.outbounds?.firstOrNull()?.carrier?.name.orEmpty()
                     } else "",
                    calendarText = if(fieldVisibility.tilesInfoVariants.contains(fieldVisibility.variantProvider.currentVariant())) {
                        // The weekday is the first three characters of formatTimestamp's output. A
                        // null, empty or unparseable departure date falls back to
                        // dayFormatter.placeholder().
                        val dayOfWeek = itemModel.holiday.itinerary?.departureDate?.nullIfEmpty()?.let { departureDate ->
                            dayFormatter.dateHelper.parseDateOrNull(departureDate, TuiDateFormat.FORMAT_DATE)
                                ?.let { dayFormatter.dateHelper.formatTimestamp(it).substring(0, 3) }
                                ?: dayFormatter.placeholder()
                        } ?: dayFormatter.placeholder()
                        // The departure date is reformatted from FORMAT_DATE to
                        // FORMAT_RESULTS_DATE, with the same placeholder fallback when it is null
                        // or empty.
                        val fromDate = itemModel.holiday.itinerary?.departureDate?.nullIfEmpty()?.let { departureDate ->
                            dayFormatter.dateHelper.convertFormat(
                                departureDate,
                                TuiDateFormat.FORMAT_DATE,
                                TuiDateFormat.FORMAT_RESULTS_DATE
                            )
                        } ?: dayFormatter.placeholder()
                        // Fills four placeholders; a missing duration in days or nights falls back
                        // to the placeholder instead of leaving the key in the text.
                        dayFormatter.stringProvider.getStringWithParams(R.string.search_results_tiles_info_line_1_without_airport_name,
                            "\\[day_of_week\\]" to dayOfWeek,
                            "\\[from_date\\]" to fromDate,
                            "\\[number_of_days\\]" to (itemModel.holiday.durationInDays?.toString() ?: dayFormatter.placeholder()),
                            "\\[number_of_nights\\]" to (itemModel.holiday.durationInNights?.toString() ?: dayFormatter.placeholder())
                        )
                    } else "",
                    boardText = if (fieldVisibility.boardVariants.contains(fieldVisibility.variantProvider.currentVariant())) itemModel.holiday.accommodation?.board.orEmpty() else "",
                    bedroomText = if (fieldVisibility.roomTypesVariants.contains(fieldVisibility.variantProvider.currentVariant()))
                    itemModel.holiday.accommodation?.rooms
                        ?.filter { !it?.roomType.isNullOrEmpty() }
                        ?.joinToString(", ") { it?.roomType.orEmpty() } ?: "" else "",
                )
            } ?: model.contentCard?.let { contentCard ->
            val templateModel = contentCardMapper.toTemplateModel(contentCard)
            // A null template type, or one equal to the zendera_template string, maps to a centred
            // card with the title and text. Any other type returns the template model from
            // contentCardMapper unchanged.
            if (templateModel.type == null || templateModel.type == stringProvider.getString(R.string.zendera_template)) {
                // The title size is read with Resources.getDimension, so it arrives in pixels for
                // the current display.
                ContentCardUiModel(
                    title = contentCard.title,
                    description = contentCard.text,
                    textGravity = Gravity.CENTER,
                    titleFontSize = configProvider.contextProvider.getContext().resources.getDimension(R.dimen.title_20)
                    )
            } else {
                // Non-matching templates pass through as already mapped by ContentCardMapper, with
                // none of the centring or font size applied above.
                templateModel
            }
        } ?: throw IllegalArgumentException("Invalid holiday search list results model")
    }
}
