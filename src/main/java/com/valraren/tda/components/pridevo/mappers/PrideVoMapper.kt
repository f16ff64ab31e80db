/*
 * Turns a PrideVoResponse into the UI models of a detail screen: a list of view models for each
 * PrideVoSection, the price footer, the price breakdown sheet, and the header with its image
 * carousel and brand and deal badges. Shared helpers (string provider, date service, number
 * formatter, URL formatter and DTO mappers) are resolved lazily from service locators on first use
 * and then kept for the life of the singleton. Apart from those helpers, the object keeps nothing
 * in its own fields between calls, so the build methods can be called in any order. buildSections
 * is called once per section. It returns null, or an empty list for excursions, when that section
 * has nothing to show.
 */
package com.valraren.tda.components.pridevo.mappers

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.uimodels.ConceptUiModel
import com.valraren.tda.components.pridevo.uimodels.ContentUiModel
import com.valraren.tda.components.pridevo.uimodels.ExcursionCardUiModel
import com.valraren.tda.components.pridevo.uimodels.ExcursionUiModel
import com.valraren.tda.components.pridevo.uimodels.FeatureUIModel
import com.valraren.tda.components.pridevo.uimodels.LegalImagesUiModel
import com.valraren.tda.components.pridevo.uimodels.PriceFooterUIModel
import com.valraren.tda.components.pridevo.uimodels.RoomCard
import com.valraren.tda.components.pridevo.uimodels.RoomUiModel
import com.valraren.tda.components.pridevo.uimodels.BoardBasisUiModel
import com.valraren.tda.components.pridevo.uimodels.WeatherUIModel
import com.valraren.tda.components.pridevo.uimodels.WeatherUIModel.MonthAverageUIModel
import com.valraren.tda.components.pridevo.uimodels.header.DealUiModel
import com.valraren.tda.components.pridevo.uimodels.header.HeaderUiModel
import com.valraren.tda.components.pridevo.uimodels.header.HotelBrandNameUiModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownDeposit
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownHeaderUiModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownImagesUiModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownInfoTextUiModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownPriceTextUiModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownTextWithIconUiModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceDisclaimer
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.landetec.ui.viewmodels.ReviewUiModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import app.excursion.model.ExcursionResults
import routing.IabRoutingModule
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import pricebreakdown.PriceBreakdownUiModel
import java.text.NumberFormat
import kotlin.math.floor

/**
 * A singleton implementation of PrideVoSectionsMapper. Every dependency below is a lazy property,
 * so the locators are only asked for it when a build method first needs it.
 */
@StabilityInferred(parameters = 0)
public object PrideVoMapper : PrideVoSectionsMapper {

    /**
     * This is the only public helper. The price footer and breakdown builders pass it on to their
     * holder objects, so every piece of text comes from the same provider instance.
     */
    val stringProvider: StringProvider by lazy {
        ResourceHolder.getStringProvider()
    }

    /**
     * Used only by the price breakdown. It converts flight departure dates from FORMAT_DATE into
     * FORMAT_FLIGHT_HEADER_DATE.
     */
    private val dateFormat : DateUtils by lazy {
        DateServiceLocator.getDateService()
    }

    /**
     * Wraps the platform default-locale NumberFormat. It formats breakdown prices together with
     * the configured currency symbol and position.
     */
    private val numberFormat : NumberSymbolFormatter by lazy {
        NumberSymbolFormatter(NumberFormat.getInstance())
    }

    /**
     * Parses the CTA target into a URI, so that the promo code can be appended as a query
     * parameter in buildPriceFooter.
     */
    private val iabRouter : IabUrlFormatter by lazy {
        IabRoutingModule.provideIabNavigator()
    }

    /**
     * These three lazy wrappers only point at existing mapper objects. They give the rest of the
     * class one access path for the mappers.
     */
    private val currencyMapper: CurrencyDtoMapper by lazy {
        CurrencyDtoMapper
    }

    private val collapsibleMapper: CollapsibleDtoMapper by lazy {
        CollapsibleDtoMapper
    }

    private val textItemsMapper: TextItemsDtoMapper by lazy {
        TextItemsDtoMapper
    }

    /**
     * Dispatches on the section and builds that section's models from the response, the excursion
     * results and the shortlist state. The return value is null when the section has no data to
     * show. The excursions branch is the only one that returns an empty list instead.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun buildSections(
        section: PrideVoSection,
        response: PrideVoResponse,
        excursionResults: ExcursionResults,
        shortlistEntity: ShortlistHolidayEntity?,
        isShortlistActive: Boolean
    ): List<BaseViewModel>? {
        return when (section) {
            PrideVoSection.OverviewSection -> {
                // The header row and the review row share the first board basis marked as
                // included. If none is included, the board text is empty.
                val accommodation = response.accommodation
                val boardRaw = response.packageInclusions.boardBasis.firstOrNull { it.isIncluded }
                val board = boardRaw?.title.orEmpty()
                // Only the first review is shown. Each review field falls back to an empty string
                // or null when the list is null or empty.
                val firstReview = accommodation.reviews?.firstOrNull()
                listOf(
                    HeaderTitleWithActionsUiModel(
                        title = accommodation.name,
                        subtitle = accommodation.locationText,
                        shortlistId = shortlistEntity?.shortlistItemId ?: -1L,
                        isShortlistActive = isShortlistActive
                    ),
                    ReviewUiModel(
                        boardBasis = board,
                        ratingImage = accommodation.ratingImage.orEmpty(),
                        reviewImage = firstReview?.image.orEmpty(),
                        reviewText = firstReview?.text.orEmpty(),
                        reviewValue = firstReview?.value,
                        reviewProviderCode = firstReview?.providerCode
                    )
                )
            }

            PrideVoSection.ReviewsSection -> {
                // Builds one card per room in the package. boardType takes the URL of the room's
                // first multimedia item, and occupancy takes the room description.
                val rooms =
                    response.packageInclusions.rooms.map {
                        RoomCard(
                            roomTypeId = it.roomTypeId,
                            room = it.roomType,
                            boardType = it.multimedia?.items?.firstOrNull()?.url.orEmpty(),
                            occupancy = it.description.orEmpty(),
                            features = it.features.orEmpty()
                        )
                    }
                // The room list is never null here, so this check only suppresses the section when
                // the package has no rooms.
                if (rooms.isNullOrEmpty().not()) {
                    listOf(
                        RoomUiModel(
                            sectionTitle = stringProvider.getString(R.string.hotel_details_room_types),
                            addOnText = stringProvider.getString(R.string.hotel_details_room_types_text),
                            cards = rooms
                        )
                    )
                } else {
                    null
                }
            }

            PrideVoSection.GallerySection -> {
                val overview = response.overview
                val collapsible = overview.collapsible
                // Joins the overview paragraphs into one string, one paragraph per line. The
                // result is null when the text list itself is null.
                val joinText = overview.text?.joinToString("\n") { it }
                if (joinText.isNullOrBlank().not()) {
                    listOf(
                        TruncatedTextUIModel(
                            collapsible.truncateWhen ?: -1,
                            collapsible.truncateTo ?: -1,
                            joinText.orEmpty()
                        )
                    )
                } else {
                    null
                }
            }

            PrideVoSection.AmenitiesSection -> {
                val boardTypes = response.packageInclusions.boardBasis
                // A board-type list appears only when there are at least two options. A single
                // board basis is already shown in the overview's review row.
                if (boardTypes.size > 1) {
                    listOf(
                        BoardBasisUiModel(
                            title = stringProvider.getString(R.string.hotel_details_board_types),
                            boardOptions = boardTypes.map {
                                it.title
                            }
                        )
                    )
                } else {
                    null
                }
            }

            PrideVoSection.FaqSection2 -> {
                // The location chevron appears only when the response carries location and map
                // data. The type value is passed through as it stands.
                if (response.locationAndMap != null) {
                    listOf(
                        ChevronButtonUiModel(
                            title = stringProvider.getString(R.string.hotel_details_location),
                            type = 4
                        )
                    )
                } else {
                    null
                }
            }

            PrideVoSection.PriceSection -> {
                // Each legal image becomes an (imageURL, link) pair, with empty strings for
                // missing values. A null list and an empty list both give no section.
                response.legalImages?.let {
                    if (it.isEmpty().not()) {
                        listOf(LegalImagesUiModel(
                            legalImages = it.map {
                                legal -> legal.imageURL.orEmpty() to legal.link.orEmpty()
                            }
                        ))
                    } else null
                }
            }

            PrideVoSection.HighlightsSection -> {
                // This branch is the only one that always returns a model, regardless of the
                // response.
                listOf(
                    ChevronButtonUiModel(
                        title = stringProvider.getString(R.string.hotel_details_facilities),
                        type = 5
                    )
                )
            }

            PrideVoSection.MapSection -> {
                // ifEmpty turns an empty featured list into null, so null and empty lists both
                // hide the section. At most the first five features are shown.
                response.featured?.ifEmpty { null }?.let { features ->
                    listOf(
                        FeatureUIModel(
                            title = stringProvider.getString(R.string.hotel_details_featured),
                            features = features.take(5)
                        )
                    )
                }
            }

            PrideVoSection.DescriptionSection2 -> {
                // The section exists only when the response has a concept. Its image is the first
                // item of the first image group, or empty if either level is missing.
                response.concept?.let {
                    val descriptionImage = it.images.firstOrNull()?.items?.firstOrNull()?.url.orEmpty()
                    val textContent = it.content.texts
                    // With three or more texts, the first three are joined line by line. With one
                    // or two texts, only the first is used. For example, two texts show only the
                    // first one, and four texts show texts one to three.
                    val description = if (textContent.size > 2) {
                        // Take only the first 3 texts
                        textContent.take(3).joinToString("\n")
                    } else {
                        textContent.firstOrNull().orEmpty()
                    }
                    listOf(
                        ConceptUiModel(
                            hotelBrandBanner = HotelBrandBanner(
                                image = it.logo.image,
                                boxColor = it.logo.boxColor,
                                textColor = it.logo.textColor
                            ),
                            imageUrl = descriptionImage,
                            content = ContentUiModel(
                                brandName = it.content.brandName,
                                backgroundColor = it.content.backgroundColor,
                                description = description
                            )
                        )
                    )
                }
            }

            PrideVoSection.ItinerarySection2 -> {
                val collapsibleDtoMapper = collapsibleMapper
                val textItemsDtoMapper = textItemsMapper
                // Every generic section whose text list is non-null yields one content model per
                // text item. All the models from one section share that section's mapped
                // collapsible settings. Sections with null text are dropped by mapNotNull, and
                // flatten merges the per-section lists into one list in their original order.
                val domainModel = response.genericSections
                    ?.mapNotNull { section ->
                        section.text?.map {
                            GenericContentUIModel(
                                collapsible = collapsibleDtoMapper.mapCollapsibleResponse(section.collapsible),
                                title = it.title,
                                texts = listOfNotNull(textItemsDtoMapper.mapTextItemsResponse(it)),
                                showIndicator = it.title.isNullOrEmpty().not(),
                                addTitleDividers = it.title.isNullOrEmpty().not()
                            )
                        }
                    }?.flatten()
                // The result is null when the response has no generic sections at all.
                domainModel
            }

            PrideVoSection.TravelInfoSection -> {
                // The weather block is built only for exactly five monthly averages. The middle
                // entry, index 2, is taken as the holiday month, so any other count hides the
                // section.
                response.weather?.let { weather ->
                    if (weather.monthlyAverage.count() == 5) {
                        val monthlyAverage = arrayListOf<MonthAverageUIModel>()
                        // The list has five entries here, so maxByOrNull and minByOrNull always
                        // find a month.
                        val tempMax =
                            weather.monthlyAverage.maxByOrNull { month -> month.averageTemp }
                                ?: weather.monthlyAverage.first()
                        val tempMin =
                            weather.monthlyAverage.minByOrNull { month -> month.averageTemp }
                                ?: weather.monthlyAverage.first()
                        // Adding 1 keeps the range above zero even when all five months share one
                        // temperature. In that case every month scores 100.
                        val difference = tempMax.averageTemp - tempMin.averageTemp + 1
                        weather.monthlyAverage.foldIndexed(monthlyAverage) { index, acc, month ->
                            val temperature = tempMax.averageTemp - month.averageTemp
                            // Each month is scaled from its distance below the warmest month. For
                            // example, with temperatures 20, 22, 25, 24 and 21, the difference is
                            // 25 - 20 + 1 = 6. The month at 22 has temperature 3 and scores (6 -
                            // 3) / 6 * 100 = 50. The warmest month scores 100, and the coldest
                            // scores 16 after floor.
                            val percentage =
                                (difference - temperature).toDouble() / difference * 100.0
                            acc.add(
                                MonthAverageUIModel(
                                    monthCode = month.monthCode,
                                    monthName = month.monthName,
                                    averageTemp = month.averageTemp,
                                    isHolidayMonth = index == 2,
                                    daysOfRain = floor(percentage).toInt()
                                )
                            )
                            acc
                        }
                        // This never throws, because exactly one of the five entries was flagged
                        // at index 2.
                        val holidayMonth = monthlyAverage.first { average -> average.isHolidayMonth }
                        listOf(
                            WeatherUIModel(
                                title = stringProvider.getString(R.string.hotel_details_weather),
                                subtitle = weather.location,
                                description = weather.icon,
                                unit = weather.unit,
                                holidayMonthName = holidayMonth.monthName,
                                holidayMonthAvTemp = "${holidayMonth.averageTemp}${weather.unit}",
                                monthAverages = monthlyAverage
                            )
                        )
                    } else {
                        null
                    }
                }
            }
            PrideVoSection.ExcursionsSection -> {
                val title = stringProvider.getString(R.string.hotel_details_excursions_carousel)
                // Every excursion becomes a card, with missing titles shown as empty text.
                val excursions = excursionResults.excursions.map { excursion ->
                    ExcursionCardUiModel(
                        description = excursion.title.orEmpty(),
                        excursionId = excursion.id,
                        image = excursion.image.url,
                        isTuiCollection = excursion.isBrandCollection
                    )
                }
                // This branch answers with an empty list instead of null when there are no
                // excursions.
                if (excursions.isEmpty()) {
                    emptyList()
                } else {
                    listOf(ExcursionUiModel(title, excursions))
                }
            }
        }
    }

    /**
     * Builds the sticky price footer: the formatted price, an optional total-price line, the
     * disclaimer and CTA labels, and the response's CTA data. It can also rewrite the CTA target
     * to carry the promo code.
     */
    override fun buildPriceFooter(
        response: PrideVoResponse,
        configuration: ZendeRaResultsConfiguration?,
        isPerPerson: Boolean?
    ): PriceFooterUIModel {
        // Inside run, wmHelper, utilsHelper and currencyMapper resolve to this holder's members.
        // They are used in place of the object's own lazy fields.
        val dependencyHolder = PrideVoDependencyHolder(
            stringProvider = stringProvider,
            uriHelper = iabRouter,
            wmHelper = SearchResultsModule.createPriceFormatter(),
            utilsHelper = NumberSymbolFormatter(NumberFormat.getInstance()),
            currencyMapper = CurrencyDtoMapper
        )

        return dependencyHolder.run {
            // The promo code is added only when both it and the CTA target are non-empty.
            if (response.promoCode.isNullOrEmpty().not() && response.cta.target.isNullOrEmpty().not()) {
                val domainActionParams = hashMapOf("promoCode" to response.promoCode)
                val url = iabRouter.parseUri(
                    url = response.cta.target.orEmpty()
                )

                // The rewrite happens only when the CTA has an action. The promo code is appended
                // as a query parameter on top of any parameters the URL already has, and the
                // rebuilt URL string is assigned to target.
                response.cta.action?.run {
                    val builder = url?.buildUpon()
                    val iterator = domainActionParams.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        builder?.appendQueryParameter(next.key, next.value)
                    }
                    target = builder?.build().toString()
                }
            }
            val disclamer = response.price.priceDisclaimer
            // The headline price is formatted from both the per-person and the total price. The
            // configuration and the isPerPerson flag decide which one is used.
            val price = wmHelper.formatPrice(
                response.price.perPerson?.price,
                response.price.total?.price,
                configuration,
                isPerPerson
            )

            val from = response.price.perPerson?.price
            val total = response.price.total?.price
            val strikeThrough =
                if (from != null && isPerPerson != false) {
                    null
                } else {
                    val stringTextKey = configuration?.texts?.price?.total
                    val disclaimerCurrency = configuration?.currency?.let {
                        currencyMapper.mapCurrencyFromResponse(it)
                    }
                    val priceCurrency = utilsHelper.formatDefault(
                        total,
                        disclaimerCurrency?.symbol,
                        disclaimerCurrency?.position
                    )

                    // The configured text for the key gets the formatted total substituted for its
                    // placeholder. That price text is then removed again and the result trimmed,
                    // so only the surrounding wording is kept as the label. With no configured
                    // key, the lookup uses an empty key.
                    val disclaimerValue =
                        stringProvider.getStringByKey(
                            stringTextKey.orEmpty(),
                            "\\[price_total\\] " to priceCurrency
                        ).replace(priceCurrency, "").trim()
                    disclaimerValue
                }

            val breakdown = stringProvider.getString(R.string.holidays_price_breakdown_footer)

            val cta = stringProvider.getString(R.string.hotel_details_cta)

            // The disclaimer is passed through unchanged. The CTA data is the response's own CTA
            // object, including any target rewritten above.
            PriceFooterUIModel(
                priceCanChange = disclamer,
                price = price,
                totalPriceText = strikeThrough,
                priceBreakdownLabel = breakdown,
                personaliseHolidayLabel = cta,
                ctaData = response.cta
            )
        }
    }

    /**
     * Builds the price breakdown sheet as a titled, ordered list of rows. The rows are: hotel
     * header, room, flights, duration, prices, disclaimer, deposit, info text and legal images.
     * Rows whose data is missing are left out.
     */
    override fun buildSearchResults(
        response: PrideVoResponse,
        configuration: ZendeRaResultsConfiguration?,
        isPerPerson: Boolean?
    ): PriceBreakdownUiModel {
        // Collects the lazily resolved helpers in one place. All formatting below goes through
        // this mapper's properties.
        val mapper = PriceDateMapper(
            stringProvider = stringProvider,
            dateHelper = dateFormat,
            currencyUtils = numberFormat,
            currencyMapper = currencyMapper
        )
        val hotelUiModel = with(response.accommodation) {
            val boardBasis = response.packageInclusions
                .boardBasis.firstOrNull { it.isIncluded }?.title.orEmpty()
            PriceBreakdownHeaderUiModel(
                name = name,
                location = locationText,
                boardBasis = boardBasis
            )
        }

        // Only the first room marked as included is summarised. If no room is included, the room
        // row is omitted.
        val totalRooms = response.packageInclusions.rooms.firstOrNull { it.isIncluded }
        val roomSummary = if (totalRooms != null) {
            PriceBreakdownTextWithIconUiModel(
                iconId = DrawableMapper.nameToIconResource("rooms"),
                text = totalRooms.roomType
            )
        } else {
            null
        }

        val flightsRaw = response.packageInclusions.flights
        val flightSummaryBuilder = StringBuilder()
        // Each outbound leg becomes one line ending in a newline. The line holds the formatted
        // departure date and the "from" label, both only when the date is present, followed by the
        // departure airport.
        flightsRaw.outbounds.forEach {
            flightSummaryBuilder.run {
                it.schedule.departureDate?.let { departureDate ->
                    append(
                        mapper.dateHelper.convertFormat(
                            departureDate,
                            TuiDateFormat.FORMAT_DATE,
                            TuiDateFormat.FORMAT_FLIGHT_HEADER_DATE
                        )
                    )
                        .append(" ")
                        .append(mapper.stringProvider.getString(R.string.holidays_price_breakdown_from))
                        .append(" ")
                }
                append(it.departureAirport)
                append("\n")
            }
        }

        // Inbound legs get no trailing newline, so the summary does not end with a blank line.
        // Several inbound legs are separated from each other by a newline.
        flightsRaw.inbounds.forEachIndexed { index, it ->
            flightSummaryBuilder.run {
                if (index > 0) append("\n")
                it.schedule.departureDate?.let { departureDate ->
                    append(
                        mapper.dateHelper.convertFormat(
                            departureDate,
                            TuiDateFormat.FORMAT_DATE,
                            TuiDateFormat.FORMAT_FLIGHT_HEADER_DATE
                        )
                    )
                        .append(" ")
                        .append(mapper.stringProvider.getString(R.string.holidays_price_breakdown_from))
                        .append(" ")
                }
                append(it.departureAirport)
            }
        }

        // The flight row is dropped only when there are no outbound or inbound legs at all. With
        // outbound legs only, the text ends in a newline.
        val flightSummary = if (flightSummaryBuilder.isNotEmpty()) {
            PriceBreakdownTextWithIconUiModel(
                iconId = DrawableMapper.nameToIconResource("plane"),
                text = flightSummaryBuilder.toString()
            )
        } else {
            null
        }

        // The duration string from the response is shown as it is. A null duration removes the
        // row.
        val duration = response.duration?.let {
            PriceBreakdownTextWithIconUiModel(
                iconId = DrawableMapper.nameToIconResource("date"),
                text = it
            )
        }

        // The same separator instance is placed into the list up to three times.
        val separatorVM = SeparatorViewModel(20007)

        val currency = configuration?.currency?.let {
            mapper.currencyMapper.mapCurrencyFromResponse(it)
        }
        val perPersonUiModel = response.price.perPerson?.let {
            // The per-person row needs the flag to be exactly true. Null hides it here, unlike the
            // footer, where null counts as per-person.
            if (isPerPerson != true) {
                null
            } else {
                val price = mapper.currencyUtils.formatDefault(
                    it.price,
                    currency?.symbol,
                    currency?.position
                )
                PriceBreakdownPriceTextUiModel(
                    label = mapper.stringProvider
                        .getString(R.string.holidays_price_breakdown_total_per_person),
                    value = price,
                    textAppearance = R.style.Body17Grey
                )
            }
        }

        // The total row is shown whenever the response has a total price. It uses a larger, bold
        // text style than the per-person row.
        val priceUiModel = response.price.total?.let {
            val price = mapper.currencyUtils.formatDefault(
                it.price,
                currency?.symbol,
                currency?.position
            )
            PriceBreakdownPriceTextUiModel(
                label = mapper.stringProvider
                    .getString(R.string.holidays_price_breakdown_total_price),
                value = price,
                textAppearance = R.style.Title20BlackBold
            )
        }

        val disclaimer =
            response.price.priceDisclaimer?.takeIf { it.isNotEmpty() }?.let {
                PriceDisclaimer(it)
            }

        // A deposit row appears only for a positive amount. The formatted amount is put in place
        // of the deposit placeholder in the string resource.
        val deposit = response.price.total?.depositAmount?.takeIf { it > 0f }?.let { amount ->
            val depositText = mapper.currencyUtils.formatDefault(
                amount,
                currency?.symbol,
                currency?.position
            )
            val deposittext = mapper.stringProvider.getStringWithParams(
                R.string.holidays_price_breakdown_deposit_text,
                "\\[deposit_amount\\]" to depositText
            )
            PriceBreakdownDeposit(deposittext)
        }

        // The info text is always added, whatever the response contains.
        val info = PriceBreakdownInfoTextUiModel(
            text = mapper.stringProvider.getString(R.string.holidays_price_breakdown_info)
        )
        // The legal images use the same (imageURL, link) pairing as the price section. An empty
        // list yields no row.
        val legalImages = response.legalImages?.takeIf { it.isNotEmpty() }?.map {
            it.imageURL.orEmpty() to it.link.orEmpty()
        }?.let {
            PriceBreakdownImagesUiModel(it)
        }
        // listOfNotNull fixes the display order and drops missing rows. When a deposit exists, it
        // is wrapped by a separator on each side. Otherwise, both of those separators vanish.
        val priceUiModelArray = listOfNotNull(
            hotelUiModel,
            roomSummary,
            flightSummary,
            duration,
            separatorVM,
            perPersonUiModel,
            priceUiModel,
            disclaimer,
            if (deposit != null) separatorVM else null,
            deposit,
            if (deposit != null) separatorVM else null,
            info,
            legalImages
        )

        return PriceBreakdownUiModel(mapper.stringProvider.getString(R.string.holidays_price_breakdown_title), priceUiModelArray)
    }

    /**
     * Builds the screen header from the accommodation's images, brand banner or brand name, and
     * deal text.
     */
    override fun buildHeader(response: PrideVoResponse): HeaderUiModel {
        // Each multimedia item becomes a carousel image. A null item list gives an empty carousel.
        val carouselImages = response.accommodation.multimedia.items?.map {
            CarouselImageViewModel(imageType = it.type, imageUrl = it.url)
        }.orEmpty()

        // The image banner is used only when the banner has a non-blank image.
        val banner = response.accommodation.hotelBrandBanner?.takeIf { !it.image.isNullOrBlank() }?.let {
            HotelBrandBanner(
                image = it.image,
                boxColor = it.boxColor,
                textColor = it.textColor
            )
        }

        // The text badge needs no image, both colours set, and a brand name. Together with the
        // banner rule above, this means the banner and the brand name badge are never both set. A
        // whitespace-only image gives neither.
        val hotelBrandNameUiModel = response.accommodation.hotelBrandBanner?.takeIf {
            it.image.isNullOrEmpty() && !it.boxColor.isNullOrEmpty() && !it.textColor.isNullOrEmpty()
        }?.let { hotelBrandBanner ->
            response.accommodation.hotelBrand?.name?.let { brandName ->
                HotelBrandNameUiModel(
                    title = brandName,
                    boxColor = hotelBrandBanner.boxColor,
                    textColor = hotelBrandBanner.textColor
                )
            }
        }

        // A deal badge is shown only for non-empty deal text. Its colours come from the deal
        // banner and stay null when there is no banner.
        val dealUiModel = response.deal.takeIf { !it.isNullOrEmpty() }?.let { dealText ->
            DealUiModel(
                text = dealText,
                boxColor = response.dealBanner?.boxColor,
                textColor = response.dealBanner?.textColor
            )
        }

        return HeaderUiModel(
            images = carouselImages,
            brandBanner = banner,
            brandName = hotelBrandNameUiModel,
            deal = dealUiModel
        )
    }
}
