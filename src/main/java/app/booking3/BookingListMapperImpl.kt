/*
 * Turns booking groups into card UI models for a booking list split into current-or-upcoming and
 * past sections. groupBookings sets aside groups whose bookings all lack a start date, passes the
 * rest to the time-based splitter, and maps each resulting group through mapGroupCards. The
 * undated groups are appended at the end of the past section. mapGroupCards builds one card per
 * booking, excursion and accommodation, sharing helpers for reference labels, date ranges and deep
 * links, and links pass through the URL formatter before reaching a card.
 */
package app.booking3

import app.bookings.ExcursionDependencies
import app.excursions.mapping.ExcursionsMapperImpl
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.accommodation.confirmation.mappers.FutureMarketsEnvironments
import com.valraren.tda.components.account.mapper.TimeBasedGroupMapper
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.viewmodels.Config
import com.valraren.tda.components.account.viewmodels.Content
import com.valraren.tda.components.account.viewmodels.DialogModel
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.components.account.viewmodels.ImageBooking
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class BookingListMapperImpl internal constructor(
    private val providers: ExcursionDependencies,
    private val stringProvider: StringProvider,
    private val dateHelper: DateUtils,
    private val bookingGroupSplitter: TimeBasedGroupMapper,
    private val deepLinkBuilder: IabUrlFormatter
) : BookingGroupsSource {
    override fun groupBookings(bookingsGroups: List<BookingGroup>): BookingListGroups {
        // split empty bookings group and items
        val emptyGroups = mutableListOf<BookingGroup>()
        val items = mutableListOf<BookingGroup>()
        bookingsGroups.forEach {
            // Null when bookings is null, so such groups go to items; an empty or entirely undated
            // booking list gives false and lands in emptyGroups.
            val groupWithDate = it.bookings?.any { booking -> booking.startDate != null }
            if (groupWithDate == false) {
                emptyGroups.add(it)
            } else {
                items.add(it)
            }
        }

        bookingGroupSplitter.splitByDate(items).let {
            // Undated groups are appended after the split past groups, so they always sit at the
            // end of the past section and never in the upcoming one.
            return BookingListGroups(
                currentOrUpcomingGroups = it.currentOrUpcomingGroups.flatMap { group ->
                    mapGroupCards(group)
                },
                pastGroups = it.pastGroups.flatMap { group ->
                    mapGroupCards(group)
                } + emptyGroups.flatMap { emptyGroup -> mapGroupCards(emptyGroup) }
            )
        }
    }

    /**
     * Concatenates cards in a fixed order: regular bookings, then excursions, then accommodations;
     * any null list contributes nothing via orEmpty, so a group with no lists yields an empty
     * result.
     */
    fun mapGroupCards(group: BookingGroup): List<GroupCardUiModel> =
        group.bookings?.map {
            // The package label falls back to secondaryPackageType when packageType is null; the
            // image is dropped only when both URL and type are blank, and a missing deep link is
            // encoded as an empty string.
            GroupCardUiModel(
                bookingReference = group.bookingReference,
                reservationCode = it.reservationCode,
                packageType = it.packageType,
                isGeneric = it.isGeneric,
                content = Content(
                    packageType = it.packageType?.let { type ->
                        stringProvider.getString(
                            type.id
                        )
                    } ?: it.secondaryPackageType,
                    destination = it.destinations,
                    dates = formatDateRange(it.startDate, it.endDate),
                    reference =
                    buildBookingReference(group, it.reservationCode),
                    imageBooking = if (it.imageUrl.isNullOrBlank() && it.imageType.isNullOrBlank()
                    ) null else ImageBooking(
                        imageUrl = it.imageUrl,
                        imageType = it.imageType
                    ),
                    excursionId = it.excursionIdentifier?.excursionId,
                    excursionOrderUuid = it.excursionIdentifier?.orderUuid,
                    bookingCancelledLabel = stringProvider.getString(R.string.excursions_booking_details_cancelled)
                ),
                config = Config(
                    isSelected = it.isSelected,
                    isDeletable = group.isDeletable,
                    removeMenuItem = stringProvider.getString(R.string.booking_list_remove),
                    deepLink = deepLinkBuilder.encodeUrl(it.deepLink ?: ""),
                    selectedLabel = if (it.isSelected) stringProvider.getString(R.string.booking_list_selected_bookings) else null,
                    bookingStatus = it.status?.statusId,
                    isGardaBooking = group.isGardaBooking,
                    dialogModel =
                    it.dialogModel?.let { dialog ->
                        DialogModel(
                            message = dialog.message,
                            ctaTitle = dialog.ctaTitle,
                            ctaType = dialog.ctaType,
                            ctaTarget = dialog.ctaTarget
                        )
                    }
                )
            )
        }.orEmpty() + group.excursions?.map {
            // Excursion cards are always marked selected and take their status from the group
            // rather than the item; the date string is parsed strictly before formatting.
            GroupCardUiModel(
                bookingReference = group.bookingReference,
                reservationCode = it.reference,
                packageType = PackageType.EXCURSION,
                isGeneric = false,
                content = Content(
                    packageType = stringProvider.getString(PackageType.EXCURSION.id),
                    destination = it.experienceTitle,
                    dates = formatDate(parseDate(it.experienceDate)),
                    reference = buildBookingReference(group, it.reference),
                    excursionOrderUuid = it.orderUuid,
                    excursionItems = it.items,
                    excursionId = it.experienceId,
                    bookingCancelledLabel = stringProvider.getString(R.string.excursions_booking_details_cancelled)
                ),
                config = Config(
                    isSelected = true,
                    deepLink = buildDeepLinkUrl(group),
                    isGardaBooking = group.isGardaBooking,
                    removeMenuItem = stringProvider.getString(R.string.booking_list_remove),
                    bookingStatus = group.excursionStatus
                )
            )
        }.orEmpty() + group.accommodations?.map {
            // Accommodation cards are always deletable, and their reference line uses the
            // accommodation's own booking reference as the reservation code.
            GroupCardUiModel(
                bookingReference = group.bookingReference,
                packageType = PackageType.ACCOMMODATION,
                content = Content(
                    packageType = stringProvider.getString(PackageType.ACCOMMODATION.id),
                    destination = it.hotelName,
                    dates = formatDateRange(parseDate(it.fromDate), parseDate(it.toDate)),
                    reference = buildBookingReference(group, it.bookingReference)
                ),
                config = Config(
                    isDeletable = true,
                    deepLink = buildDeepLinkUrl(group),
                    removeMenuItem = stringProvider.getString(R.string.booking_list_remove)
                )
            )
        }.orEmpty()

    /**
     * The first element joins the resolved label and the group reference, e.g. label "Ref" and
     * reference "X1" give "Ref X1"; the second is null whenever reservationCodeReferenceLabel is
     * null, otherwise its toInt value is resolved as a string resource and followed by the
     * reservation code.
     */
    fun buildBookingReference(group: BookingGroup, reservationCode: String?) =
        Pair(
            "${stringProvider.getString(group.bookingReferenceLabel)} ${group.bookingReference}",
            group.reservationCodeReferenceLabel?.toInt()?.let {
                stringProvider.getString(it)
            }?.let { "$it $reservationCode" }
        )

    /**
     * Both dates null gives null; a missing end shows only the start; otherwise both are formatted
     * and joined with " - ".
     */
    fun formatDateRange(startDate: Date?, endDate: Date?): String? =
        if (startDate == null && endDate == null) {
            null
        } else if (endDate == null) {
            formatDate(startDate)
        } else {
            "${formatDate(startDate)} - ${formatDate(endDate)}"
        }

    /**
     * Excursions take priority: only the first excursion of a non-empty list is used, and
     * accommodations are consulted only when that path yields null. The finished URL is passed
     * through the deep link encoder before being returned.
     */
    fun buildDeepLinkUrl(group: BookingGroup): String? {
        val deepLink = group.excursions?.takeIf {
            it.isNotEmpty()
        }?.first()?.let {
            val excursionMapper = providers.excursionMapper
            // only Meltemex excursions have a booking page
            if (it.provider != "MUS") {
                // Any provider other than MUS throws IllegalAccessException instead of falling
                // through to the accommodation link.
                throw IllegalAccessException("Invalid excursion provider. ${it.provider} is not supported")
            }
            val mapperImpl = ExcursionsMapperImpl(
                excursionMapper.stringProvider,
                excursionMapper.formatter
            )
            with(mapperImpl) {
                // Index 3 of the endpoints array is taken as the base URL; an array with fewer
                // than four entries throws here.
                val baseUrl = stringProvider.getStringArray(R.array.meltemex_confirmation_endpoints).get(3)

                val locale = localeConfig.locale

                // The market code comes from the locale country, e.g. en_GB gives "uk" and fr_BE
                // gives "fr-be"; with a blank country the language is used instead, with "sv"
                // mapped to "se". Any result absent from the available-locales array falls back to
                // "us".
                val country = with(locale) {
                    var market = this.country.lowercase(this)
                    market = when (market) {
                        "gb" -> "uk"
                        "be" -> "$language-be"
                        "ch" -> "$language-ch"
                        else -> market
                    }

                    if (market.isBlank()) {
                        market = this.language.lowercase(this)
                        market = when (market) {
                            "sv" -> "se"
                            else -> market
                        }
                    }

                    market.takeIf {
                        stringProvider.getStringArray(R.array.meltemex_confirmation_available_locales).contains(it)
                    } ?: "us"
                }
                "$baseUrl$country/booking/?orderIdentifier=${it.reference}"
            }
        } ?: if (group.accommodations.isNullOrEmpty()) {
            null
        } else {
            // Only the first accommodation is used: its env selects the base URL and the country
            // comes from the data source; the query separators are written as %26 before the whole
            // URL is encoded.
            val accommodation = group.accommodations.first()
            val countryHolder = providers.dataSource
            val baseUrl = FutureMarketsEnvironments.from(accommodation.env).baseUrl
            val country = countryHolder.countryProvider.country.lowercase()
            "$baseUrl$country/book/?order-id=${accommodation.orderUuid}%26tda=true%26webBookingDetails=true"
        }

        return deepLink?.let { deepLinkBuilder.encodeUrl(it) }
    }

    /**
     * Uses the results-date pattern through dateHelper's zone-aware formatting; this is the single
     * formatter behind every card date.
     */
    fun formatDate(date: Date?): String? =
        dateHelper.formatWithZone(date, TuiDateFormat.FORMAT_RESULTS_DATE)

    /**
     * Parsing is strict against FORMAT_DATE and takes a non-null string, so excursion and
     * accommodation dates must be present as text.
     */
    fun parseDate(input: String) =
        dateHelper.parseDateStrict(input, TuiDateFormat.FORMAT_DATE)
}
