/*
 * Builds the detail screens for single products of a booking: transports, accommodations,
 * insurances, preferences and a generic product view. Every public method sends the booking
 * reference through retrieveBooking, which loads the Booking. fetchBooking then runs a per-product
 * block on it inside the Single. The transport, accommodation and insurance blocks each make a
 * fresh mapping context and pick the product whose built key equals itemId, ignoring case. They
 * fill that context's title, icon, row list and carousel images and wrap them in a
 * ProductMappedData. The only state shared between calls is the helpers taken from the injected
 * SolroTorMapper2, so calls need no particular order.
 */
package com.valraren.tda.components.solrotor.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.BookingPreferences
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.ListingViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.components.solrotor.mapper.AccommodationMapper
import com.valraren.tda.components.solrotor.mapper.SolroTorMapper2
import com.valraren.tda.components.solrotor.mapper.InsuranceMapper
import com.valraren.tda.components.solrotor.mapper.ProductMappingContext
import com.valraren.tda.components.solrotor.uimodels.containers.ProductMappedData
import com.valraren.tda.components.solrotor.uimodels.product.ProductListingTitleUiModel
import com.valraren.tda.components.solrotor.uimodels.product.ProductListingUiModel
import com.valraren.tda.components.solrotor.uimodels.product.ProductTitleUiModel
import com.valraren.tda.components.solrotor.utils.PassengerNameFormatter
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import io.reactivex.Single

/**
 * The identifier repository goes straight to BookingRetriever, whose one-argument fetchBooking is
 * what retrieveBooking calls below. The details repository supplies the loaded booking and the
 * mapper supplies every helper handed to the mapping contexts.
 */
class SolroTorInteractor2(
    private val accountRepository: BookingDetailsRepository,
    private val mapper: SolroTorMapper2,
    bookingIdentifierRepository: BookingIdentifierRepository
): BookingRetriever(bookingIdentifierRepository){

    /**
     * All mapping is left to mapProductDetails. The Pair it builds, including its nullable String,
     * is passed through unchanged.
     */
    fun getBookingDetails(
        bookingId: String?,
        index: Int,
        itemId: String
    ): Single<Pair<ProductMappedData,String?>> {
        return fetchBooking(bookingId) { booking ->
            mapper.mapProductDetails(booking, index, itemId)
        }
    }

    /**
     * Emits one transport's rows when itemId matches a transport. It emits the fresh context's
     * untouched values when the booking has no transports or none matches.
     */
    fun getTransportDetails(
        bookingId: String?,
        index: Int,
        itemId: String
    ): Single<ProductMappedData> {
        return fetchBooking(bookingId) { booking ->
            val transports = booking.productDetails?.transports.orEmpty()

            // A new context per call, so rows, title, icon and images never carry over from an
            // earlier call or another product.
            val mapperContext = ProductMappingContext(
                selectedIndex = index,
                itemId = itemId,
                stringProvider = mapper.stringProvider,
                dateHelper = mapper.dateHelper,
                infoListItemMapper = mapper.infoListItemMapper,
                transportUtils = mapper.transportUtils,
                imageMapper = ImageDtoMapper,
            )

            // The first transport wins if several build the same key. The key combines serviceId
            // with the transport's unique data id, and the comparison ignores case, so "AB"
            // matches "ab".
            val matchedTransport = transports.firstOrNull {
                mapperContext.itemId.equals(
                    mapperContext.buildKey(
                        it.serviceId,
                        mapperContext.transportUtils.getUniqueDataId(it)
                    ),
                    ignoreCase = true
                )
            }

            if (matchedTransport != null) {
                with(mapperContext) {
                    // Null entries in the image list are dropped before mapping, and a null list
                    // adds no images.
                    matchedTransport.images?.filterNotNull()?.forEach {
                        carouselImages.add(CarouselImageViewModel(
                            imageUrl = imageMapper.getImageUrl(it),
                            imageType = imageMapper.getOrientation(it)
                        ))
                    }

                    // productNameKey is a string key, looked up through stringProvider. The same
                    // lookup is repeated for the "you booked" row.
                    title = stringProvider.getString(matchedTransport.productNameKey.orEmpty())
                    val productIcon = DrawableMapper.instance.nameToIconResource(matchedTransport.productSubType)
                    // A result of -1 from nameToIconResource is treated as no icon found for the
                    // subtype, so the flight icon is used instead.
                    iconRes = if (productIcon == -1) R.drawable.ic_plane_flight else productIcon

                    // Rows are built in display order into a temporary list and appended to the
                    // context in one step, after the title and icon are set.
                    items.addAll(
                        buildList {
                            addSeparatorModel(20005)
                            // add returns a Boolean, and the also block only runs after the title
                            // row is in the list, so the separator lands directly beneath it.
                            add(ProductTitleUiModel(description = stringProvider.getString(matchedTransport.productNameKey.orEmpty()), titleId = R.string.you_booked)).also { _ ->
                                addSeparatorModel(20005)
                            }

                            matchedTransport.departureDateTimeTimezoneData?.dateTime?.let { departureTime ->
                                add(
                                    ProductListingUiModel(
                                        R.string.product_departure_date,
                                        dateHelper.formatJodaDateTime(departureTime)
                                    )
                                )
                            }

                            // The separator follows the location only. With no departure location,
                            // the departure date row is not followed by a separator.
                            matchedTransport.departureLocationName?.takeIf { it.isNotEmpty() }?.let { departureLocation ->
                                add(ProductListingUiModel(R.string.product_departure_location, departureLocation))
                                addSeparatorModel(20005)
                            }

                            matchedTransport.arrivalDateTimeTimezoneData?.dateTime?.let { arrivalTime ->
                                add(
                                    ProductListingUiModel(
                                        R.string.product_arrival_date,
                                        dateHelper.formatJodaDateTime(arrivalTime)
                                    )
                                )
                            }

                            if (!matchedTransport.arrivalLocationName.isNullOrEmpty()) {
                                add(
                                    ProductListingUiModel(
                                        R.string.product_arrival_location,
                                        matchedTransport.arrivalLocationName.orEmpty()
                                    )
                                )
                                addSeparatorModel(20005)
                            }

                            val destination = matchedTransport.destination.orEmpty()
                            val country = matchedTransport.country.orEmpty()
                            // With destination "Palma" and country "Spain" this gives "Palma,
                            // Spain". Destination "" and country "Spain" gives "Spain", because
                            // the builder is still empty, so no comma is written. Destination
                            // "Palma" and country "" gives "Palma". Only when both are empty is
                            // the departure location used, and that may be empty too.
                            val destinationValue = when {
                                destination.isEmpty() && country.isEmpty() -> matchedTransport.departureLocationName.orEmpty()
                                else -> buildString {
                                    append(destination)
                                    if (country.isNotEmpty() && isNotEmpty()) append(", ")
                                    append(country)
                                }
                            }

                            // This row is added even when destinationValue ends up empty.
                            add(ProductListingUiModel(R.string.destination, destinationValue))
                            addSeparatorModel(20005)

                            matchedTransport.agency?.takeIf { it.isNotEmpty() }?.let { agency ->
                                add(ProductListingUiModel(R.string.product_agency, agency))
                            }

                            matchedTransport.transportBookingID?.takeIf { it.isNotEmpty() }?.let { transportBookingId ->
                                add(ProductListingUiModel(R.string.product_booking_id, transportBookingId))
                            }

                            matchedTransport.bookingDate?.takeIf { it.isNotEmpty() }?.let { bookingDate ->
                                add(ProductListingUiModel(R.string.product_insurance_booking_date, bookingDate))
                            }
                            // The separator is added whether or not any of the agency, booking id
                            // or booking date rows were shown.
                            addSeparatorModel(20005)

                            val passengers = matchedTransport.passengers
                            // Entries with null or empty names are skipped before indexing, so the
                            // bold tags go on the first non-empty name. Names "X", "", "Y" give
                            // "<b>X</b>, Y". If every name is empty, the row is still added with
                            // an empty string.
                            if (!passengers.isNullOrEmpty()) {
                                val builder = StringBuilder()
                                // The first passenger's name is shown in bold
                                passengers
                                    .filter { !it.fullName.isNullOrEmpty() }
                                    .forEachIndexed { passengerIndex, passenger ->
                                        if (passengerIndex == 0) {
                                            builder.append("<b>")
                                            builder.append(passenger.fullName)
                                            builder.append("</b>")
                                        } else {
                                            builder.append(", ")
                                            builder.append(passenger.fullName)
                                        }
                                    }
                                add(ProductListingUiModel(R.string.holiday_summary_passengers, builder.toString()))
                                addSeparatorModel(20005)
                            }

                            // Items are kept only when both the title and the mapped value are
                            // non-empty. getStringValue is called again while building the row, so
                            // it should give the same value each time.
                            val infoList = matchedTransport.infoList
                                ?.filter { uiInfoListItem ->
                                    uiInfoListItem.title.isNotEmpty() &&
                                            infoListItemMapper.getStringValue(uiInfoListItem).isNotEmpty()
                                }
                            infoList?.forEach { uiInfoListItem ->

                                add(
                                    ProductListingUiModel(
                                        descriptionTitle = stringProvider.getString(uiInfoListItem.title) + ":",
                                        description = infoListItemMapper.getStringValue(uiInfoListItem)
                                    )
                                )

                                addSeparatorModel(20005)
                            }

                            // Travel documents are collected into their own list and appended
                            // last, so they always follow the info rows.
                            val travelDocumentItems = buildList {
                                val travelDocuments = matchedTransport.travelDocuments
                                if (travelDocuments != null) {
                                    // The icard and visa rows appear together whenever
                                    // travelDocuments exists: a check icon when the flag is true,
                                    // the delete icon when it is false.
                                    val validIcardIcon =
                                        if (travelDocuments.validIcard) R.drawable.check_icon else R.drawable.delete
                                    add(ListingViewModel(R.string.product_valid_icard, "", "", validIcardIcon))
                                    val validVisaIcon =
                                        if (travelDocuments.validVisa) R.drawable.check_icon else R.drawable.delete
                                    add(ListingViewModel(R.string.product_valid_visa, "", "", validVisaIcon))

                                    val passportDetails = travelDocuments.passportDetails
                                    if (passportDetails != null) {
                                        val validPassportIcon =
                                            if (passportDetails.validPassport) R.drawable.check_icon else R.drawable.delete
                                        add(ListingViewModel(R.string.product_valid_passport, "", "", validPassportIcon))

                                        val otherInfo = passportDetails.otherInfo
                                        // The separator is added as soon as otherInfo is
                                        // non-empty, even if no entry has a non-empty value. Only
                                        // the first entry with a value becomes a row.
                                        if (!otherInfo.isNullOrEmpty()) {
                                            addSeparatorModel(20005)
                                            otherInfo.firstOrNull { it.value.isNotEmpty() }?.let { info ->
                                                add(
                                                    ProductListingUiModel(
                                                        descriptionTitle = info.name,
                                                        description = info.value
                                                    )
                                                )
                                                // This separator uses a different value from the
                                                // 20005 used everywhere else in the file.
                                                addSeparatorModel(20007)
                                            }
                                        }
                                    }
                                }
                            }
                            addAll(travelDocumentItems)
                        }
                    )
                }
            }

            // The title falls back to an empty string when no transport matched and the title was
            // never set.
            ProductMappedData(mapperContext.items, mapperContext.iconRes, mapperContext.title.orEmpty(), mapperContext.carouselImages)
        }
    }

    /**
     * Follows the same find-then-fill pattern as getTransportDetails. The context here is an
     * AccommodationMapper that also takes the HTML formatter from the mapper's fonts.
     */
    fun getAccommodationDetails(
        bookingId: String?,
        index: Int,
        itemId: String
    ): Single<ProductMappedData> {
        return fetchBooking(bookingId) { booking ->
            val accommodations = booking.productDetails?.accommodations.orEmpty()

            val mapperContext = AccommodationMapper(
                selectedIndex = index,
                itemId = itemId,
                stringProvider = mapper.stringProvider,
                dateHelper = mapper.dateHelper,
                htmlFormatter = mapper.fonts,
                infoListItemMapper = mapper.infoListItemMapper,
                accommodationUtils = mapper.accommodationUtils,
                imageMapper = ImageDtoMapper
            )
            // The full accommodation list is handed to the context as well as being searched
            // below.
            mapperContext.accommodations = accommodations

            // The match key pairs serviceId with the accommodation's unique data id and compares
            // it with itemId, ignoring case. The first accommodation that matches is used.
            val matchedAccom = accommodations.firstOrNull {
                with(mapperContext) {
                    itemId.equals(
                        buildKey(it.serviceId, accommodationUtils.getUniqueDataId(it)),
                        ignoreCase = true
                    )
                }
            }

            if (matchedAccom != null) {
                with(mapperContext) {
                    title = stringProvider.getString(matchedAccom.productNameKey.orEmpty())
                    // iconRes must be set before the row list is built, because the first
                    // separator carries this icon.
                    iconRes = R.drawable.accommodation

                    items.addAll(
                        buildList {
                            add(SeparatorViewModel(20005, iconRes))
                            add(ProductTitleUiModel(stringProvider.getString(R.string.you_booked), matchedAccom.name.orEmpty())).also { _ ->
                                addSeparatorModel(20005)
                            }
                            // startDate is labelled as the arrival date and endDate as the
                            // departure date. A date that fails to format becomes an empty
                            // description.
                            matchedAccom.startDate?.let { startDate ->
                                add(
                                    ProductListingUiModel(
                                        descriptionTitle = stringProvider.getString(R.string.product_arrival_date),
                                        description = dateHelper.formatShort(startDate).orEmpty()
                                    )
                                )
                            }

                            // Only the end date row is followed by a separator, so a stay with
                            // just a start date has none here.
                            matchedAccom.endDate?.let { endDate ->
                                add(
                                    ProductListingUiModel(
                                        descriptionTitle = stringProvider.getString(R.string.product_departure_date),
                                        description = dateHelper.formatShort(endDate).orEmpty()
                                    )
                                )
                                addSeparatorModel(20005)
                            }
                            // The destination row is always added, joined by a bare comma:
                            // destination "Palma" and country "Spain" give "Palma,Spain".
                            add(
                                ProductListingUiModel(
                                    descriptionTitle = stringProvider.getString(R.string.destination),
                                    description = "${accommodationUtils.getDestinationName(matchedAccom)},${matchedAccom.countryName}"
                                )
                            )
                            addSeparatorModel(20005)

                            // Each room adds a room-type row, an optional board row, a passengers
                            // row and a separator. The room name is run through the HTML formatter
                            // and turned back into a plain string.
                            matchedAccom.rooms?.forEach { room ->

                                add(
                                    ProductListingUiModel(
                                        descriptionTitle = stringProvider.getString(R.string.product_accommodation_roomType),
                                        description = htmlFormatter.toSpanned(room.name.orEmpty()).toString()
                                    )
                                )
                                // The board row is added only when boardName is neither null nor
                                // empty.
                                if (room.boardName.isNullOrEmpty().not()) {
                                    add(
                                        ProductListingUiModel(
                                            descriptionTitle = stringProvider.getString(R.string.product_accommodation_boardType),
                                            description = room.boardName.orEmpty()
                                        )
                                    )
                                }
                                add(
                                    ProductListingUiModel(
                                        descriptionTitle = stringProvider.getString(R.string.holiday_summary_passengers),
                                        description = PassengerNameFormatter.formatPassengerNames(room.passengers)
                                    )
                                )
                                addSeparatorModel(20005)
                            }

                            val infoList = matchedAccom.infoList
                                ?.filter { uiInfoListItem ->
                                    uiInfoListItem.title.isNotEmpty() &&
                                            infoListItemMapper.getStringValue(uiInfoListItem).isNotEmpty()
                                }
                            infoList?.forEach { uiInfoListItem ->

                                add(
                                    ProductListingUiModel(
                                        descriptionTitle = stringProvider.getString(uiInfoListItem.title) + ":",
                                        description = infoListItemMapper.getStringValue(uiInfoListItem)
                                    )
                                )

                                addSeparatorModel(20005)
                            }
                        }
                    )
                    // Images are added after the rows and are not filtered for null entries,
                    // unlike the transport images.
                    matchedAccom.images?.forEach { image ->
                        carouselImages.add(
                            CarouselImageViewModel(
                                imageUrl = imageMapper.getImageUrl(image),
                                imageType = imageMapper.getOrientation(image)
                            )
                        )
                    }
                }
            }

            ProductMappedData(mapperContext.items, mapperContext.iconRes, mapperContext.title.orEmpty(), mapperContext.carouselImages)
        }
    }

    /**
     * Emits one insurance's rows, or the context's untouched values when no insurance matches
     * itemId.
     */
    fun getInsuranceDetails(
        bookingId: String?,
        index: Int,
        itemId: String
    ): Single<ProductMappedData> {
        return fetchBooking(bookingId) { booking ->
            val insurances = booking.productDetails?.insurances.orEmpty()

            val mapperContext = InsuranceMapper(
                selectedIndex = index,
                itemId = itemId,
                dateHelper = mapper.dateHelper,
                stringProvider = mapper.stringProvider,
                imageMapper = ImageDtoMapper
            )

            // The second part of the key is serviceId concatenated with startDate's string form.
            // An insurance with serviceId "S1" and a start date printing as "D" is matched against
            // buildKey("S1", "S1D").
            val matchedInsurance = insurances.firstOrNull {
                mapperContext.itemId.equals(
                    mapperContext.buildKey(
                        it.serviceId,
                        it.serviceId + it.startDate
                    ),
                    ignoreCase = true
                )
            }

            if (matchedInsurance != null) {
                with(mapperContext) {
                    // Here productName is looked up through stringProvider as a key, not shown
                    // as-is.
                    title = stringProvider.getString(matchedInsurance.productName)
                    iconRes = R.drawable.insurance

                    // Two separators open the list unconditionally, before the optional "you
                    // booked" block.
                    items.addSeparatorModel(20005)
                    items.addSeparatorModel(20005)
                    // The heading and the title row are added only together, and only when the
                    // insurance has a non-empty title.
                    if (matchedInsurance.title.isNullOrEmpty().not()) {
                        items.add(
                            ProductTitleUiModel(stringProvider.getString(R.string.product_insurance_you_booked))
                        )
                        items.add(
                            ProductListingUiModel(
                                descriptionTitle = "",
                                description = matchedInsurance.title.orEmpty()
                            )
                        )
                    }
                    items.addSeparatorModel(20005)

                    // Unlike the rows that follow, the insured amount brings its own separator in
                    // front of it.
                    if (matchedInsurance.insuredAmount.isNullOrEmpty().not()) {
                        items.addSeparatorModel(20005)
                        items.add(
                            ProductListingUiModel(
                                descriptionTitle = stringProvider.getString(R.string.product_insurance_amount),
                                description = matchedInsurance.insuredAmount.orEmpty()
                            )
                        )
                    }

                    // The bracket-escaped placeholder key is paired with the validity text, which
                    // is passed to getStringWithParams for the days string. The ?: "" cannot be
                    // reached, because validity was just checked to be non-empty.
                    if (matchedInsurance.validity.isNullOrEmpty().not()) {
                        items.add(
                            ProductListingUiModel(
                                descriptionTitle = stringProvider.getString(R.string.product_insurance_validity),
                                description = stringProvider.getStringWithParams(
                                    id = R.string.product_insurance_no_of_days,
                                    params = listOf(
                                        "\\[number_of_days\\]" to (matchedInsurance.validity ?: "")
                                    ).toTypedArray()
                                )
                            )
                        )
                    }

                    if (matchedInsurance.coverage.isNullOrEmpty().not()) {
                        items.add(
                            ProductListingUiModel(
                                descriptionTitle = stringProvider.getString(R.string.product_insurance_coverage),
                                description = matchedInsurance.coverage.orEmpty()
                            )
                        )
                    }

                    // Start and end dates are shown only for insurances that isTravelInsurance
                    // accepts, and only when the date is present.
                    if (isTravelInsurance(matchedInsurance) && matchedInsurance.startDate != null) {
                        items.add(
                            ProductListingUiModel(
                                descriptionTitle = stringProvider.getString(R.string.product_insurance_start_date),
                                description = dateHelper.formatShort(matchedInsurance.startDate).orEmpty()
                            )
                        )
                    }

                    if (isTravelInsurance(matchedInsurance) && matchedInsurance.endDate != null) {
                        items.add(
                            ProductListingUiModel(
                                descriptionTitle = stringProvider.getString(R.string.product_insurance_end_date),
                                description = dateHelper.formatShort(matchedInsurance.endDate).orEmpty()
                            )
                        )
                    }
                    items.addSeparatorModel(20005)
                    // Booking and departure dates are shown only when productSubType equals
                    // "Cancellation Insurance", ignoring case, and the date is not null.
                    if ("Cancellation Insurance".equals(
                            matchedInsurance.productSubType,
                            true
                        ) && matchedInsurance.bookingDate != null
                    ) {
                        items.add(
                            ProductListingUiModel(
                                R.string.product_insurance_booking_date,
                                dateHelper.formatShort(matchedInsurance.bookingDate).orEmpty()
                            )
                        )
                    }

                    if ("Cancellation Insurance".equals(
                            matchedInsurance.productSubType,
                            true
                        ) && matchedInsurance.departureDate != null
                    ) {
                        items.add(
                            ProductListingUiModel(
                                R.string.product_insurance_departure_date,
                                dateHelper.formatShort(matchedInsurance.departureDate).orEmpty()
                            )
                        )
                    }
                    items.addSeparatorModel(20005)
                    // This row is always added. A count of exactly 1 picks the singular string;
                    // any other value, 0 included, picks the plural. For example, 3 fills the
                    // plural string with "3".
                    items.add(
                        ProductListingUiModel(
                            R.string.product_insurance_for,
                            stringProvider.getStringWithParams(
                                if (matchedInsurance.insuredCount == 1) R.string.number_of_person else R.string.number_of_persons,
                                *listOf("\\[number_of_persons\\]" to matchedInsurance.insuredCount.toString()).toTypedArray()
                            )
                        )
                    )

                    // For non-travel insurance all insured people go into one passengers row. For
                    // travel insurance each person gets a name heading, optional birth date and
                    // cover rows, a separator, then one listing row per insurance cover entry.
                    if (!isTravelInsurance(matchedInsurance)) {
                        items.addSeparatorModel(20005)
                        items.add(
                            ProductListingUiModel(
                                R.string.holiday_summary_passengers,
                                PassengerNameFormatter.formatInsurancePassengerNames(
                                    matchedInsurance.personDetails
                                )
                            )
                        )
                    } else {
                        matchedInsurance.personDetails?.forEach { passenger ->
                            items.add(
                                ProductListingTitleUiModel(
                                    passenger.fullName.orEmpty()
                                )
                            )
                            if (passenger.dob != null) {
                                items.add(
                                    ProductListingUiModel(
                                        R.string.product_insurance_dob,
                                        dateHelper.formatShort(passenger.dob).orEmpty()
                                    )
                                )
                            }

                            if (passenger.cover.isNullOrEmpty().not()) {
                                items.add(
                                    ProductListingUiModel(
                                        R.string.product_insurance_cover,
                                        passenger.cover.orEmpty()
                                    )
                                )
                            }
                            items.addSeparatorModel(20005)
                            // Each cover name is a string key, looked up through stringProvider,
                            // with its value shown as the sub-text. A null insuranceCover adds
                            // nothing after the separator.
                            passenger.insuranceCover?.forEach { cover ->
                                items.add(
                                    ListingViewModel(
                                        text = stringProvider.getString(cover.name.orEmpty()),
                                        subText = cover.value.orEmpty()
                                    )
                                )
                            }
                        }
                    }

                    matchedInsurance.images?.forEach { image ->
                        carouselImages.add(
                            CarouselImageViewModel(
                                imageUrl = imageMapper.getImageUrl(image),
                                imageType = imageMapper.getOrientation(image)
                            )
                        )
                    }
                }
            }

            ProductMappedData(mapperContext.items, mapperContext.iconRes, mapperContext.title.orEmpty(), mapperContext.carouselImages)
        }
    }

    /**
     * Of the public methods, only this one turns a failure into a result.
     */
    fun getPreferencesDetails(
        bookingId: String?,
        index: Int,
        itemId: String
    ): Single<ProductMappedData> {
        return fetchBooking(bookingId) { booking ->
            mapper.mapBookingPreferences(booking.preferences, index, itemId)
        }.onErrorReturn {
            // Any error, whether from loading the booking or from mapPreferences itself, is
            // replaced by mapping an empty BookingPreferences with the same index and itemId.
            // Subscribers then always get a success.
            BookingPreferences(items = emptyList()).let { fallbackBookingPreferences ->
                mapper.mapBookingPreferences(fallbackBookingPreferences, index, itemId)
            }
        }
    }

    /**
     * block runs inside map, so an exception thrown while mapping reaches the subscriber as an
     * error of the returned Single. It is not thrown to the caller.
     */
    fun <V> fetchBooking(bookingId: String?, block: (Booking) -> V): Single<V> =
        retrieveBooking(bookingId).map { booking -> block(booking) }

    /**
     * Looks up the identifier stored for the reference and loads its booking, with the details
     * repository's fallback when the stored booking cannot be read.
     */
    private fun retrieveBooking(bookingId: String?): Single<Booking> =
        fetchBooking(bookingId).flatMap { accountRepository.fetchBookingWithFallback(it) }
}
