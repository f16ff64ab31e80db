/*
 * Turns booking data into lists of view models for a product detail screen. mapProductDetails
 * finds the extra whose key matches the requested item id. It then appends, in a fixed order: PDF
 * calls to action, a booked-product description, a block of labelled dates, info values and
 * passengers, the info sections, travel document checks and carousel images. Each call creates its
 * own helper mapper, whose mutable title, icon, item id and carousel images are written by these
 * steps and read when the final ProductMappedData is built. mapBookingPreferences follows the same
 * pattern for booking preferences, producing header images, a title and a bulleted HTML
 * description.
 */
package com.valraren.tda.components.solrotor.mapper

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.BookingPreferences
import com.valraren.network.models.response.booking.garda.bookingproduct.InfoListItem
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.ListingViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.solrotor.uimodels.containers.ProductMappedData
import com.valraren.tda.components.solrotor.uimodels.product.BookedAncillaryInformationUiModel
import com.valraren.tda.components.solrotor.uimodels.product.BookedAncillaryTitleDescriptionUiModel
import com.valraren.tda.components.solrotor.uimodels.product.BookedAncillaryTitleInfoUiModel
import com.valraren.tda.components.solrotor.uimodels.product.BookedAncillaryTitleListingUiModel
import com.valraren.tda.components.solrotor.uimodels.product.ProductListingUiModel
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.api.booking.TransportUtils
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

/**
 * Holds only read-only helpers, and each public method builds its own short-lived mapper, so calls
 * on one instance share no mutable state.
 */
class SolroTorMapper2(
    internal val stringProvider: StringProvider,
    internal val dateHelper: DateUtils,
    internal val fonts: HtmlTextFormatter,
    internal val infoListItemMapper: InfoListItemDtoMapper,
    internal val accommodationUtils: AccommodationUtils,
    internal val transportUtils: TransportUtils
) {

    /**
     * Returns the mapped data paired with the item id as it stands after mapping: the matched
     * extra's productSubType, or the mapper's unchanged item id when no extra matches.
     */
    fun mapProductDetails(booking: Booking, productIcon: Int, itemId: String): Pair<ProductMappedData, String?> {
        // A missing product details or extras list becomes empty, which leads straight to the
        // empty fallback result at the end.
        val extras = booking.productDetails?.extras ?: listOf()
        val mapper = SeparatorMapper(productIcon, itemId, dateHelper, stringProvider, fonts, infoListItemMapper, ImageDtoMapper)

        // the requested item is matched against a key built from the extra's identifying fields
        val extra = extras.firstOrNull {
            // The comparison ignores case, and only the first matching extra is used, so later
            // duplicates with the same key are ignored. The product name is resolved through the
            // string provider before it becomes part of the key.
            mapper.itemId.equals(mapper.buildKey(it.serviceId, it.serviceId + it.startDate + stringProvider.getString(it.productName.orEmpty()) + it.productType), true)
        }

        // Without a match, the elvis branch returns an empty list with no carousel images, keeping
        // whatever title and icon the mapper was created with.
        return extra?.let {
            mapper.title = stringProvider.getString(it.productName.orEmpty())

            // nameToIconResource signals an unknown sub type with -1, which is replaced by the
            // transfer icon; any other value is used as given.
            val iconResource = DrawableMapper.instance.nameToIconResource(it.productSubType)
            mapper.iconRes = when (iconResource) {
                -1 -> R.drawable.ic_transfer
                else -> iconResource
            }
            // From here on itemId holds the product sub type, not the requested key. The date
            // label choice below and the returned pair both read this new value, so this
            // assignment must stay before them.
            mapper.itemId = it.productSubType

            buildList<BaseViewModel> {
                addSeparatorModel(20005)
                // Only PDF calls to action whose target contains "viewFullTermsConditions" are
                // kept. A call to action without a target is dropped.
                addAll(
                    it.ctas.orEmpty().asSequence().filter { cta ->
                        cta.type == "PDF" && cta.target?.contains("viewFullTermsConditions") == true
                    }.map(CallToActionMapper2(mapper)).toList()
                )
                add(SeparatorViewModel(20005))
                // The body joins whichever of title, subTitle and description are non-null with
                // the platform line separator. For example, title "Cover", no subTitle and
                // description "Full" give "Cover", a separator, then "Full". The joined text is
                // then passed through the string provider.
                add(
                    BookedAncillaryTitleDescriptionUiModel(
                        stringProvider.getString(R.string.product_insurance_you_booked),
                        stringProvider.getString(listOf(it.title, it.subTitle, it.description).filterNotNull().joinToString(separator = System.lineSeparator()))
                    )
                )

                // Matching is exact and case-sensitive: "Car" and "Camper" share pickup and drop
                // labels, while a sub type such as "train" falls to the generic start and end
                // labels.
                val labels = when (mapper.itemId) {
                    "Train" -> Pair(
                        stringProvider.getString(R.string.product_outboundDate),
                        stringProvider.getString(R.string.product_returnDate)
                    )
                    "Insurance" -> Pair(
                        stringProvider.getString(R.string.product_insurance_start_date),
                        stringProvider.getString(R.string.product_insurance_end_date)
                    )
                    "Car",
                    "Camper" -> Pair(
                        stringProvider.getString(R.string.product_pickupDate),
                        stringProvider.getString(R.string.product_dropDate)
                    )
                    else -> Pair(
                        stringProvider.getString(R.string.product_startDate),
                        stringProvider.getString(R.string.product_endDate)
                    )
                }

                val labelledBookingStrings = mutableListOf<Pair<String,String>>()
                // Each date is added only when present and when formatShort returns a value, so a
                // booking with only a start date shows just the start line.
                it.startDate?.let { dateHelper.formatShort(it) }?.let { labelledBookingStrings.add(Pair(labels.first, it)) }
                it.endDate?.let { dateHelper.formatShort(it) }?.let { labelledBookingStrings.add(Pair(labels.second, it)) }

                // Only entries with a non-empty title and a non-empty string value are shown.
                it.infoList?.filter { it.title.isNotEmpty() && infoListItemMapper.getStringValue(it).isNotEmpty() }?.forEach { infoListItem ->
                    // values holding a timestamp are shown as a formatted date, others as they are
                    val infoListStringValue =
                        string@{ infoListItem: InfoListItem ->
                            val date = try {
                                // A value that fails to parse, whether by returning null or by
                                // throwing, falls back to the raw string, so non-date values pass
                                // through unchanged.
                                dateHelper.parseDateOrNull(
                                    infoListItemMapper.getStringValue(
                                        infoListItem
                                    ), TuiDateFormat.FORMAT_WITHOUT_ZONE_TIMESTAMP
                                )
                            } catch (e: Exception) {
                                null
                            }
                            return@string if (date != null) {
                                dateHelper.formatDefault(date)
                            } else {
                                infoListItemMapper.getStringValue(infoListItem)
                            }
                        }
                    labelledBookingStrings.add(Pair(
                        stringProvider.getString(infoListItem.title), infoListStringValue(infoListItem).orEmpty()))
                }

                // Passenger names are joined with the default ", " separator. With no passengers
                // the value is empty, and the filter below drops the line.
                labelledBookingStrings.add(Pair(
                    stringProvider.getString(R.string.passengers_label),
                    it.passengers.orEmpty().joinToString(transform = PassengerNameExtractor)
                ))

                // Pairs with an empty label or value are removed. Each remaining pair becomes one
                // templated line ending in a newline, which newlinesToBreaks then converts. The
                // choice between the two templates depends only on whether the label already
                // contains a colon. All lines end up in one parcelable text.
                val strings = labelledBookingStrings
                    .filter { it.first.isNotEmpty() && it.second.isNotEmpty() }
                    .fold(StringBuilder()) { acc, string ->
                        acc.append(
                            fonts.newlinesToBreaks(
                                stringProvider.getStringWithArgs(
                                    if (!string.first.contains(":")) {
                                        R.string.two_string_bold_first_with_colon
                                    } else {
                                        R.string.two_string_bold_first
                                    },
                                    string.first,
                                    string.second
                                ) + "\n"
                            )
                        )
                        acc
                    }.let { fonts.toParcelable(it.toString()) }

                // All date, info and passenger lines share this single information model.
                add(BookedAncillaryInformationUiModel(strings))

                val infoSectionListItemList = it.infoSectionList ?: listOf()

                // True when infoList has entries; only then are separators placed before the first
                // info section.
                val infoSectionListItem = !it.infoList.isNullOrEmpty()
                val detailsList = mutableListOf<BaseViewModel>()
                if (infoSectionListItemList.isNotEmpty()) {
                    if (infoSectionListItem) {
                        mapper.addSeparators(detailsList)
                    }
                    for (listIndex in 0 until infoSectionListItemList.size) {
                        // A separator precedes every even index after the first, giving groups of
                        // two: with five sections, separators go before indexes 2 and 4. This runs
                        // before the empty check, so a skipped even-indexed section still leaves
                        // its separator.
                        if (listIndex > 0 && listIndex % 2 == 0) {
                            mapper.addSeparators(detailsList)
                        }
                        // Only the first and third components are used: the section title and its
                        // list of entries.
                        val (title, _, infoSectionItem) = infoSectionListItemList[listIndex]
                        // A section with an empty, non-null entry list is skipped, and later
                        // sections are still shown. A null list is treated as empty and processing
                        // carries on.
                        if (infoSectionItem != null && infoSectionItem.isEmpty())
                            continue
                        val infoSectionItemSafe = infoSectionItem ?: listOf()

                        // a section is shown as a listing when any of its entries has more than one line
                        var multiline = false
                        // The scan ends at the first entry whose line list is null or empty,
                        // through the plain break below, so entries after it are never checked for
                        // multiple lines.
                        texts@ for (infoSectionText in infoSectionItemSafe) {
                            val (_, infoSectionInfoList) = infoSectionText
                            if (infoSectionInfoList != null && infoSectionInfoList.isNotEmpty()) {
                                for (infoLine in infoSectionInfoList) {
                                    val (infoLines) = infoLine
                                    // One line with two or more parts is enough, and the labelled
                                    // break leaves the whole scan.
                                    if (infoLines != null && infoLines.size > 1) {
                                        multiline = true
                                        break@texts
                                    }
                                }
                            } else {
                                break
                            }
                        }

                        // A listing section gets a header model that carries only the title, with
                        // an empty description.
                        if (multiline) {
                            detailsList.add(
                                BookedAncillaryTitleDescriptionUiModel(title, "")
                            )
                        }
                        val strings = mutableListOf<Pair<String, String>>()
                        for (infoSectionText in infoSectionItemSafe) {
                            val (infoTitle, infoSectionInfoList) = infoSectionText
                            if (infoSectionInfoList != null && infoSectionInfoList.isNotEmpty()) {
                                for (infoLine in infoSectionInfoList) {
                                    if (multiline) {
                                        // In listing mode only the first line of each entry is
                                        // used, because of the break below. Each of its parts is
                                        // followed by a newline before conversion, and a null part
                                        // list gives empty content.
                                        val stringBuilder = infoLine.infoList?.fold(StringBuilder()) { acc, string ->
                                            acc.append(
                                                fonts.newlinesToBreaks("$string\n")
                                            )
                                        }
                                        val content = fonts.toParcelable(stringBuilder?.toString().orEmpty())
                                        detailsList.add(
                                            BookedAncillaryTitleListingUiModel(infoTitle, content)
                                        )
                                        break
                                    } else {
                                        // Otherwise every line becomes its own pair, its parts
                                        // joined with no separator under the entry title, which is
                                        // empty when null. One entry with two lines therefore
                                        // yields two pairs with the same title.
                                        val pair = Pair(infoTitle.orEmpty(), infoLine.infoList?.joinToString("").orEmpty())
                                        strings.add(pair)
                                    }
                                }
                            }
                        }
                        if (!multiline) {
                            // Unlike the information block above, these pairs are not filtered for
                            // empty parts and always use the colon template. A section with no
                            // usable lines still adds a model with empty content.
                            val stringBuilder = strings.fold(StringBuilder()) { acc, string ->
                                acc.append(
                                    fonts.newlinesToBreaks(
                                        stringProvider.getStringWithArgs(
                                            R.string.two_string_bold_first_with_colon,
                                            string.first,
                                            string.second
                                        ) + "\n"
                                    )
                                )
                            }
                            val content = fonts.toParcelable(stringBuilder.toString())
                            detailsList.add(
                                BookedAncillaryTitleInfoUiModel(title, content)
                            )
                        }
                    }
                }

                // Section models are appended after the information block, in the order they were
                // collected.
                addAll(detailsList)

                addAll(
                    it.travelDocument
                        ?.let { travelDocument ->
                            buildList<BaseViewModel> {
                                // Without a travel document nothing is added. With one, the ID
                                // card and visa rows are always shown. Each row passes its string
                                // resource as priority and, as position, a check or delete icon
                                // chosen by the valid flag.
                                add(
                                    ListingViewModel(
                                        priority = R.string.product_valid_icard,
                                        position = if (travelDocument.validIcard) R.drawable.check_icon else R.drawable.delete,
                                    )
                                )
                                add(
                                    ListingViewModel(
                                        priority = R.string.product_valid_visa,
                                        position = if (travelDocument.validVisa) R.drawable.check_icon else R.drawable.delete,
                                    )
                                )
                                // The passport row appears only when passport details exist.
                                travelDocument.passportDetails
                                    ?.let {
                                        add(
                                            ListingViewModel(
                                                priority = R.string.product_valid_passport,
                                                position = if (it.validPassport) R.drawable.check_icon else R.drawable.delete,
                                            )
                                        )
                                    }

                                // When otherInfo exists, a separator is added first, even if every
                                // entry is then filtered out for an empty value. Each kept entry
                                // is followed by its own separator.
                                travelDocument.passportDetails
                                    ?.otherInfo
                                    ?.let { passportOtherInfos ->
                                        add(
                                            SeparatorViewModel(20005)
                                        )
                                        passportOtherInfos
                                            .filter { it.value.isNotEmpty() }
                                            .forEach { passportOtherInfo ->
                                                add(
                                                    ProductListingUiModel(
                                                        description = passportOtherInfo.value,
                                                        descriptionTitle = passportOtherInfo.name,
                                                    )
                                                )
                                                addSeparatorModel(20007)
                                            }
                                    }
                            }
                        } ?: emptyList()
                )

                // Images go into the mapper's carousel list as a side effect rather than into the
                // built list, and the result below reads them as backgroundImageUrl. Inside this
                // loop, it refers to an image, not the extra.
                it.images?.forEach {
                    mapper.carouselImages += CarouselImageViewModel(
                        imageUrl = mapper.imageMapper.getImageUrl(it),
                        imageType = mapper.imageMapper.getOrientation(it)
                    )
                }

            }.let {
                ProductMappedData(
                    list = it,
                    iconId = mapper.iconRes,
                    title = mapper.title.orEmpty(),
                    backgroundImageUrl = mapper.carouselImages
                )
            } to mapper.itemId
        } ?: ProductMappedData(
            list = listOf(),
            iconId = mapper.iconRes,
            title = mapper.title.orEmpty(),
            backgroundImageUrl = listOf()
        ) to mapper.itemId
    }


    /**
     * bookingPreferences may be null; then no images or description are added and the title is
     * empty.
     */
    fun mapBookingPreferences(bookingPreferences: BookingPreferences?, productIcon: Int, itemId: String): ProductMappedData {
        val mapper = BookingPreferencesMapper(productIcon, itemId, bookingPreferences, fonts, ImageDtoMapper)

        // Missing header images add nothing to the carousel.
        mapper.carouselImages.addAll(
            mapper.bookingPreferences?.headerImages?.map {
                CarouselImageViewModel(
                    imageUrl = mapper.imageMapper.getImageUrl(it),
                    imageType = mapper.imageMapper.getOrientation(it)
                )
            } ?: emptyList()
        )
        // The result always carries 0 as its icon id, whatever productIcon was passed in.
        mapper.iconRes = 0
        mapper.title = mapper.bookingPreferences?.productTitle.orEmpty()

        mapper.bookingPreferences?.let {
            mapper.items.addAll(buildList<BaseViewModel> {
                // The description pairs the body title with an HTML unordered list of the item
                // descriptions, and the formatter converts both. For descriptions "Quiet room" and
                // "Late check-out" the paragraph is <ul><li>Quiet room</li><li>Late
                // check-out</li></ul>. With no items it is just <ul></ul>.
                add(
                    DescriptionViewModel(
                        title = mapper.htmlFormatter.toParcelable(it.bodyTitle),
                        paragraph = mapper.htmlFormatter.toParcelable(
                            buildString {
                                append("<ul>")
                                for (description in it.items?.map { it.description }
                                    .orEmpty()) {
                                    append("<li>").append(description).append("</li>")
                                }
                                append("</ul>")
                            }
                        )
                    )
                )
                addSeparatorModel(20005)
            })
        }

        // The returned list is the mapper's own items list: whatever the mapper started with, plus
        // the description block.
        return ProductMappedData(
            list = mapper.items,
            iconId = mapper.iconRes,
            title = mapper.title.orEmpty(),
            backgroundImageUrl = mapper.carouselImages
        )
    }

}
