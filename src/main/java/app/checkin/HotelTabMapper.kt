/*
 * Turns one accommodation from a booking into the content of one hotel detail tab, plus the header
 * data that goes with it. buildTabContent first finds the accommodation that matches
 * mainServiceId. It keeps only the info sections whose key maps to the requested tab index. It
 * then builds that tab's list of view models: index 0 is the overview, 1 the rooms, 2 the
 * facilities and 3 the location. After the list, the same call fills in the title, subtitle, image
 * carousel, share model and concept model; it uses createShareModel and createConceptViewModel for
 * the last two, and both are also public. The class keeps no mutable state between calls, so each
 * call depends only on its arguments and the injected helpers.
 */
package app.checkin

import android.graphics.Color
import app.hotel.servicelevel.HotelServiceLevelWrapper
import app.hotelcheckin.model.HotelCheckInAvailability
import app.welcome.TuiWelcomeWrapper
import com.google.android.gms.maps.model.LatLng
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.booking.garda.bookingproduct.Rating
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.text.TextContentResponse
import com.valraren.tda.R
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.ConceptViewModel
import com.valraren.tda.landetec.ui.viewmodels.CtaUiModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.Icon
import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.ui.viewmodels.TrapeziumBannerUiModel
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.hotel.uimodels.AverageTempUiwModel
import com.valraren.tda.components.hotel.uimodels.CheckInOutUiModel
import com.valraren.tda.components.hotel.uimodels.HotelBookingDetailsUiModel
import com.valraren.tda.components.hotel.uimodels.HotelBrandBannerUiModel
import com.valraren.tda.components.hotel.uimodels.HotelRatingUiModel
import com.valraren.tda.components.hotel.uimodels.HotelServiceLevelUiModel
import com.valraren.tda.components.hotel.uimodels.ResidentsCardUiModel
import com.valraren.tda.components.hotel.utils.HotelUtils
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.utils.BookingInfoHelper
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import convert.NumberUtils
import java.util.Locale
import kotlin.math.abs

/**
 * The constructor's stringProvider and dateHelper are used only by createShareModel.
 * buildTabContent resolves text and dates through the stringProvider and dateHelper that
 * textMapper carries, and it also uses textMapper's utils, fonts and serviceLevelMapper.
 */
class HotelTabMapper(
    private val stringProvider: StringProvider,
    private val textMapper: TextContentMapper2,
    private val dateHelper: DateUtils,
    private val accommodationUtils: AccommodationUtils,
    private val bookingInfoHelper: BookingInfoHelper
) {

    /**
     * If accommodations is null or none of them match, the result is an empty
     * TabContentMappedData. A tabIndex outside 0..3 gives an empty list, but the title, carousel,
     * share and concept fields are still filled.
     */
    @Suppress("LongMethod")
    fun buildTabContent(
        tabIndex: Int,
        mainServiceId: String?,
        booking: Booking?,
        accommodations: List<Accommodation>?,
        hotelCheckIn: HotelCheckInAvailability,
        hotelServiceLevelData: HotelServiceLevelWrapper,
        tuiWelcomeResponse: TuiWelcomeWrapper
    ): TabContentMappedData {
        // The first accommodation wins when mainServiceId equals, ignoring case, either its unique
        // data id from accommodationUtils or its serviceId. For example, "ab12" matches an
        // accommodation whose serviceId is "AB12".
        val currentAccommodation = accommodations?.firstOrNull { it ->
            (
                mainServiceId.equals(
                    accommodationUtils.getUniqueDataId(it),
                    ignoreCase = true
                ) || mainServiceId.equals(it.serviceId, ignoreCase = true)
                )
        }
            ?: return TabContentMappedData()

        // The whole infoSections list is read again at 232 to find the overview section, whichever
        // tab is being built.
        val inFoSections = currentAccommodation.infoSections

        // Keeps the sections whose key HotelUtils.tabIndexOf maps to this tabIndex and flattens
        // their content items in section order. A null infoSections list gives an empty
        // contentList, and each tab branch reads contentList in its own way.
        val contentList = inFoSections?.filter {
            val index = HotelUtils.tabIndexOf(it.key)
            val isCurrentTab = tabIndex == index
            isCurrentTab
        }?.flatMap {
            it.content
        } ?: listOf()

        // Each branch builds its list inside apply, so the calls to add and addAll act on that new
        // list. The numbers passed as separatorId and type are given to ContainerHelpers and
        // SeparatorViewModel exactly as written.
        val tabContent: List<BaseViewModel> = when (tabIndex) {
            // Overview
            0 -> {
                // Both dates are kept for the check-in/out card at 282. Only startDate is tested
                // there; endDate goes to the formatters as it is, and formatShort's result falls
                // back to an empty string.
                val startDate = currentAccommodation.startDate
                val endDate = currentAccommodation.endDate
                mutableListOf<BaseViewModel>().apply {
                    // True when the contact details have at least one of address, email or phone;
                    // missing contact details count as false. This flag decides whether the
                    // overview button at 363 is shown.
                    val hasContactDetails = currentAccommodation.hotelContactDetails?.let {
                        it.address != null || it.email != null || it.phone != null
                    } ?: false

                    // Gathers the brand banner and the horizontal cards together with their
                    // separators. The whole group is added to the tab only at 344, after the
                    // check-in section.
                    val tertiaryButtonModel = ArrayList<BaseViewModel>()
                    val hotelBrandInfo = currentAccommodation.hotelBrandInfo
                    // The brand title and subtitle are resource keys resolved through
                    // stringProvider; when there is no brand info, an empty key is looked up.
                    val brandTitle = textMapper.stringProvider.getString(
                        hotelBrandInfo?.title.orEmpty()
                    )
                    val brandSubtitle = textMapper.stringProvider.getString(
                        hotelBrandInfo?.subtitle.orEmpty()
                    )
                    // The banner is built only when both resolved texts are non-blank. Colour
                    // codes that fail to parse, or are missing, fall back to black text on a white
                    // background.
                    val brandBannerUiModel =
                        hotelBrandInfo?.takeIf { brandTitle.isNotBlank() && brandSubtitle.isNotBlank() }
                            ?.let { info ->
                                val textColor = with(textMapper.utils) { info.textColorCode.parseColorOrNull() }
                                    ?: Color.BLACK
                                val bgColor = with(textMapper.utils) { info.backgroundColorCode.parseColorOrNull() }
                                    ?: Color.WHITE
                                HotelBrandBannerUiModel(
                                    title = brandTitle,
                                    subtitle = brandSubtitle,
                                    foregroundColor = textColor,
                                    backgroundColor = bgColor
                                )
                            }

                    // The icon colours come from the same codes but have no fallback. When the
                    // brand info or a code is missing, the card icons receive null colours.
                    val iconTextColor = with(textMapper.utils) { hotelBrandInfo?.textColorCode.parseColorOrNull() }
                    val iconBgColor = with(textMapper.utils) {
                        hotelBrandInfo?.backgroundColorCode.parseColorOrNull()
                    }

                    var horizontalCardList: ArrayList<ImageTitleSubtitleUiModel>? = ArrayList()
                    val hotelItems = currentAccommodation.hotelItems
                    // These are the guide types that may become horizontal cards. associateWith
                    // returns a LinkedHashMap, so the cards follow this list's order and not the
                    // order of hotelItems. A type that hotelItems lacks maps to null.
                    val guideTypesToCheck = listOf(
                        GuidesEnumTypes.HOTEL_RICH_CONTENT.guideTypeId,
                        GuidesEnumTypes.HOTEL_ACTIVITIES.guideTypeId,
                        GuidesEnumTypes.HOTEL_BOOKINGS.guideTypeId,
                        GuidesEnumTypes.HOTEL_OFFERS.guideTypeId,
                        GuidesEnumTypes.MEET_THE_TEAM.guideTypeId,
                        GuidesEnumTypes.HOTEL_SERVICES_BOOKINGS.guideTypeId
                    )

                    val result = guideTypesToCheck.associateWith { type -> hotelItems?.get(type) }

                    // The guide type id of each entry becomes the card's icon type. The two
                    // branches below differ only in where the action type, target and headers come
                    // from.
                    result.forEach { (key, value) ->

                        when (value) {
                            is RichCallToAction -> {
                                // A RichCallToAction with no action adds no card, even if it has a
                                // title.
                                if (value.action != null) {
                                    val title = textMapper.stringProvider.getString(
                                        value.title.orEmpty()
                                    )
                                    val subtitle = textMapper.stringProvider.getString(
                                        value.subtitle.orEmpty()
                                    )
                                    // When iabHeaders is null, the CTA gets an empty mutable map
                                    // of headers.
                                    val cta = CtaUiModel(
                                        type = value.action?.type,
                                        target = value.action?.target.orEmpty(),
                                        headers = value.iabHeaders ?: mutableMapOf(),
                                        layoutStyle = value.layoutStyle
                                    )
                                    horizontalCardList?.add(
                                        ImageTitleSubtitleUiModel(
                                            title = title,
                                            subtitle = subtitle,
                                            cta = cta,
                                            icon = Icon(
                                                type = key,
                                                shape = R.drawable.bg_rectangular_with_round_corner,
                                                backgroundColor = iconBgColor,
                                                foregroundColor = iconTextColor
                                            )
                                        )
                                    )
                                }
                            }

                            else -> {
                                // For other values, both title and target must be non-null. A null
                                // value, meaning the guide type is absent, fails this test and
                                // adds nothing.
                                if (value?.title != null && value.target != null) {
                                    val title = textMapper.stringProvider.getString(
                                        value.title.orEmpty()
                                    )
                                    val subtitle = textMapper.stringProvider.getString(
                                        value.subtitle.orEmpty()
                                    )
                                    val cta = CtaUiModel(
                                        type = value.type,
                                        target = value.target.orEmpty(),
                                        headers = value.iabHeaders,
                                        layoutStyle = value.layoutStyle
                                    )
                                    horizontalCardList?.add(
                                        ImageTitleSubtitleUiModel(
                                            title = title,
                                            subtitle = subtitle,
                                            cta = cta,
                                            icon = Icon(
                                                type = key,
                                                shape = R.drawable.bg_rectangular_with_round_corner,
                                                backgroundColor = iconBgColor,
                                                foregroundColor = iconTextColor
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // The block is dropped only when there are no cards and no banner, so a banner
                    // with zero cards is still shown.
                    if (horizontalCardList?.isEmpty() == true &&
                        brandBannerUiModel == null
                    ) {
                        horizontalCardList = null
                    }
                    // Inside run, "this" is the card list. The block is laid out as separator
                    // 20005, then the banner if any, then the cards, then separator 20008 only
                    // when there is at least one card. For example, a banner with no cards gives
                    // [20005, banner].
                    horizontalCardList?.run{
                        ContainerHelpers.addSeparatorModel(
                            separatorId = 20005,
                            container = tertiaryButtonModel
                        )

                        brandBannerUiModel?.let {
                            tertiaryButtonModel.add(it)
                        }

                        tertiaryButtonModel.addAll(
                            this
                        )
                        if (this.isNotEmpty()) {
                            ContainerHelpers.addSeparatorModel(
                                separatorId = 20008,
                                container = tertiaryButtonModel,
                            )
                        }
                    }

                    // The section key is upper-cased with the default locale before it is compared
                    // with "OVERVIEW", so keys such as "overview" or "Overview" match too.
                    val hotelOverView = currentAccommodation.infoSections?.firstOrNull {
                        it.key.uppercase(
                            Locale.getDefault()
                        ) == "OVERVIEW"
                    }
                    val list = hotelOverView
                        ?.content
                    // Only the CTA of the first content item in that section is used. Its title
                    // comes from layout.title through stringProvider, and its target falls back to
                    // an empty string.
                    val tertiaryButton = list?.firstOrNull()
                        ?.cta?.let {
                            TertiaryButtonViewModel(
                                title = textMapper.stringProvider.getString(
                                    it.layout?.title ?: ""
                                ),
                                targetType = it.action?.type,
                                target = it.action?.target.orEmpty(),
                            )
                        }

                    // Built only when hotelServiceLevel is present. When valleZa is null, the rep
                    // name and rep description resolve empty keys, the avatar URL is empty and the
                    // CTA is null.
                    val hotel =
                        hotelServiceLevelData.hotelServiceLevel?.let {
                            val hotelTitle = textMapper.stringProvider.getString(it.title)
                            val description = textMapper.stringProvider.getString(it.description)
                            val valleZa = it.valleZa
                            val repTitle = textMapper.stringProvider.getString(
                                valleZa?.name ?: ""
                            )
                            val repDescription = textMapper.stringProvider.getString(
                                valleZa?.description ?: ""
                            )
                            val imageUrl = valleZa?.imageUrl.orEmpty()
                            // The CTA is null whenever valleZa or its cta is null.
                            val cta = valleZa?.cta?.let {
                                HotelServiceLevelUiModel.CtaUiModel(
                                    target = it.target.orEmpty(),
                                    title = textMapper.stringProvider.getString(it.title.orEmpty())
                                )
                            }.takeIf { valleZa != null }
                            HotelServiceLevelUiModel(
                                title = hotelTitle,
                                description = description,
                                repName = repTitle,
                                repDescription = repDescription,
                                repAvatarUrl = imageUrl,
                                ctaUiModel = cta,
                                modelType = 24
                            )
                        }
                    // The welcome model comes from textMapper.serviceLevelMapper and is added at
                    // 354 only when it is non-null.
                    val tuiWelcomeResponce = textMapper.serviceLevelMapper.toViewModel(
                        tuiWelcomeResponse
                    )

                    // When startDate is present, the check-in/out card is the first item in the
                    // overview list. Both week days are formatted with
                    // TuiDateFormat.FORMAT_DAY_OF_WEEK.
                    if (currentAccommodation.startDate != null) {
                        add(
                            CheckInOutUiModel(
                                checkInDate = textMapper.dateHelper.formatShort(startDate)
                                    .orEmpty(),
                                checkOutDate = textMapper.dateHelper.formatShort(endDate)
                                    .orEmpty(),
                                checkInWeekDay = textMapper.dateHelper.formatWithZone(
                                    startDate,
                                    TuiDateFormat.FORMAT_DAY_OF_WEEK
                                ),
                                checkOutWeekDay = textMapper.dateHelper.formatWithZone(
                                    endDate,
                                    TuiDateFormat.FORMAT_DAY_OF_WEEK
                                ),
                                checkInLabel = textMapper.stringProvider.getString(
                                    R.string.core_check_in_label
                                ),
                                checkOutLabel = textMapper.stringProvider.getString(
                                    R.string.core_check_out_label
                                ),
                            )
                        )
                    }

                    // This element exists only when the booking's start date is in the future
                    // according to dateHelper. A check-in CTA whose title and target are both
                    // non-empty becomes a primary button. Otherwise the hotel banner becomes an
                    // info banner, and if neither applies the result is null. Only the first
                    // additionalInfo entry's text is passed on.
                    val checkInEntity = booking?.startDate
                        ?.takeIf { textMapper.dateHelper.isInFuture(it) }
                        ?.let {
                            hotelCheckIn.cta
                                ?.takeIf { !it.title.isNullOrEmpty() &&
                                    !it.target.isNullOrEmpty()
                                }
                                ?.let { cta ->
                                    PrimaryButtonUiModel(
                                        title = textMapper.stringProvider.getString(cta.title.orEmpty()),
                                        targetType = cta.type,
                                        target = cta.target.orEmpty(),
                                        additionalInfo = cta.additionalInfo?.firstOrNull()?.text
                                    )
                                } ?: hotelCheckIn.hotelBanner?.let {
                                // The tick icon is set only when the raw title key equals
                                // "hotel_checkin_checkedin"; the key is compared before it is
                                // resolved. The banner has a top margin of 8.
                                InfoBannerUiModel(
                                    title = textMapper.stringProvider.getString(it.title),
                                    subTitle = textMapper.stringProvider.getString(it.subtitle.orEmpty()),
                                    iconRes = R.drawable.ic_tick_circle.takeIf { _ ->
                                        it.title == "hotel_checkin_checkedin"
                                    },
                                    margins = BaseViewModel.Margins(
                                        top = 8
                                    )
                                )
                            }
                        }

                    checkInEntity?.let {
                        add(it)
                    }

                    // This separator is added even when neither a check-in card nor a check-in
                    // element was added above.
                    ContainerHelpers.addSeparatorModel(
                        separatorId = 20008,
                        container = this,
                    )

                    // The brand and card block built at 211 goes here, after the check-in section
                    // and before the service-level card.
                    addAll(tertiaryButtonModel)

                    // Each optional section from here on is followed by its own 20008 separator.
                    // The closing step at 482 removes a trailing separator.
                    hotel?.let {
                        add(it)
                        ContainerHelpers.addSeparatorModel(
                            separatorId = 20008,
                            container = this,
                        )
                    }

                    tuiWelcomeResponce?.let {
                        add(it)
                        ContainerHelpers.addSeparatorModel(
                            separatorId = 20008,
                            container = this,
                        )
                    }

                    // The overview button is only shown when the hotel has contact details
                    tertiaryButton?.takeIf { hasContactDetails }?.let {
                        add(it)
                        ContainerHelpers.addSeparatorModel(
                            separatorId = 20008,
                            container = this,
                        )
                    }

                    // The booking reference is shown only when it is non-null and not empty.
                    currentAccommodation.hotelBookingReference
                        ?.takeIf { !it.isEmpty() }
                        ?.let {
                            add(HotelBookingDetailsUiModel(bookingReference = it))
                            ContainerHelpers.addSeparatorModel(
                                separatorId = 20008,
                                container = this,
                            )
                        }

                    // For each content item of this tab, its descriptions come first and then its
                    // content view models. A separator follows only when the two mappers produced
                    // at least one model.
                    val mappedContentModels = mutableListOf<BaseViewModel>()
                    contentList.forEach { content ->
                        mappedContentModels.addAll(
                            textMapper.toDescriptionViewModels(content.descriptions.orEmpty())
                        )
                        mappedContentModels.addAll(textMapper.toContentViewModels(content))
                    }
                    mappedContentModels.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        addAll(it)
                        ContainerHelpers.addSeparatorModel(
                            separatorId = 20008,
                            container = this,
                        )
                    }

                    // Ratings
                    mutableListOf<BaseViewModel>().apply {
                        // The TripAdvisor entry is the first rating whose category is exactly
                        // "Trip advisor" (case-sensitive) and whose value is greater than 0.
                        val ratingsCardUiModel =
                            currentAccommodation.ratings?.let { ratingList ->
                                val tripAdvisorRating: Rating? = ratingList.firstOrNull {
                                    it.category.equals(
                                        "Trip advisor",
                                        ignoreCase = false
                                    ) && it.value > 0
                                }
                                val showTripAdvisor =
                                    tripAdvisorRating != null
                                val tripAdvisorLogo =
                                    tripAdvisorRating?.image.takeIf { showTripAdvisor }
                                // The text is built only when reviewCount converts to a positive
                                // number through toIntOrZero. The escaped bracket tokens are
                                // paired with value.toString() and reviewCount.toString() for
                                // getStringWithParams. A count of "0" or one that cannot be
                                // converted gives "", but the logo can still be shown.
                                val tripAdvisorDescription =
                                    tripAdvisorRating?.let { tripAdvisorItem ->
                                        if (tripAdvisorItem.value > 0 &&
                                            NumberUtils.toIntOrZero(tripAdvisorItem.reviewCount) > 0
                                        ) {
                                            val params = arrayOf(
                                                "\\[tripadvisor_average\\]" to tripAdvisorItem.value
                                                    .toString(),
                                                "\\[tripadvisor_count\\]" to tripAdvisorItem.reviewCount.toString()
                                            )
                                            textMapper.stringProvider.getStringWithParams(
                                                R.string.search_results_tripadvisor_text,
                                                *params
                                            )
                                        } else {
                                            ""
                                        }
                                    }
                                // TUI Review logic
                                val tuiRating =
                                    ratingList.firstOrNull {
                                        it.category.equals(
                                            "TUI",
                                            ignoreCase = false
                                        ) && it.value > 0
                                    }
                                val showTui =
                                    tuiRating?.image != null
                                val tuiReviewLogo = tuiRating?.image

                                // A card is created when the TUI logo or the TripAdvisor logo
                                // exists; otherwise the result is null. For example, a TripAdvisor
                                // rating with zero reviews gives a card with its logo and an empty
                                // description.
                                if (showTui || tripAdvisorLogo != null) {
                                    HotelRatingUiModel(
                                        title = textMapper.stringProvider.getString(R.string.hotelResort_ratings),
                                        tuiRatingImageUrl = tuiReviewLogo.orEmpty(),
                                        tripAdvisorDescriptionText = tripAdvisorDescription.orEmpty(),
                                        tripAdvisorImageUrl = tripAdvisorLogo.orEmpty()
                                    )
                                } else {
                                    null
                                }
                            }

                        // The rating card and its separator are collected in a temporary list, and
                        // let adds that list to the overview list.
                        ratingsCardUiModel?.let { it ->
                            add(ratingsCardUiModel)
                            ContainerHelpers.addSeparatorModel(
                                separatorId = 20008,
                                container = this,
                            )
                        }
                    }.let {
                        addAll(it)
                    }

                    // A primary button is added whenever hotelCheckInEntity exists. Its CTA's
                    // title and target are not checked, and missing ones become empty strings. No
                    // separator follows it.
                    mutableListOf<BaseViewModel>().apply {
                        currentAccommodation.hotelCheckInEntity
                            ?.let {
                                PrimaryButtonUiModel(
                                    title = textMapper.stringProvider.getString(
                                        it.cta.title.orEmpty()
                                    ),
                                    target = it.cta.target.orEmpty()
                                )
                            }
                            ?.let {
                                add(it)
                            }
                    }.let {
                        addAll(it)
                    }

                    // When the list ends in a SeparatorViewModel, for example the one after the
                    // booking reference, that separator is removed so the tab closes only with the
                    // 20005 separator added next.
                    if (lastOrNull() is SeparatorViewModel) {
                        removeAt(lastIndex)
                    }
                    ContainerHelpers.addSeparatorModel(
                        separatorId = 20005,
                        container = this,
                    )
                }
            }

            // Rooms
            1 -> {
                // For each room, the tab adds a residents card, a 20005 separator and then the
                // content items for that room's type.
                mutableListOf<BaseViewModel>().apply {
                    val allRooms = currentAccommodation.rooms
                    val swipeUpRoomName = currentAccommodation.name
                        ?: ""

                    // This banner is handled after the room loop, at 545.
                    val selectYourRoomBanner = currentAccommodation.selectYourRoom

                    // When the looked-up room name is empty, the accommodation name is used. When
                    // it is not empty, the looked-up text is shown.
                    allRooms?.forEachIndexed { _, item ->
                        val roomName =
                            textMapper.stringProvider.getString(item.name.orEmpty())
                                .takeIf { it.isNotEmpty() }
                                ?: swipeUpRoomName
                        // The residents line is built by HotelUtils.joinPassengerNames, and a
                        // missing board name becomes an empty string.
                        add(
                            ResidentsCardUiModel(
                                residents = HotelUtils.joinPassengerNames(
                                    item.passengers.orEmpty()
                                ),
                                roomName = roomName.orEmpty(),
                                boardName = item.boardName.orEmpty()
                            )
                        )
                        add(
                            SeparatorViewModel(
                                type = 20005,
                            )
                        )

                        val list =
                            mutableListOf<TextContentResponse>()

                        // Content items are matched to the room by comparing roomTypeId with the
                        // item id, ignoring case. Rooms that share a roomTypeId each show the same
                        // matching content.
                        contentList.forEach { roomInfoContentItem ->
                            val roomTypeId = item.roomTypeId
                            val id = roomInfoContentItem.id
                            if (roomTypeId.equals(id, ignoreCase = true)) {
                                list.add(roomInfoContentItem)
                            }
                        }
                        val roomsTabContent = mutableListOf<BaseViewModel>()
                        list.forEach { content ->
                            roomsTabContent.addAll(textMapper.toContentViewModels(content))
                        }

                        // The takeIf fallback adds nothing when no content matched, so a room
                        // without content ends with its 20005 separator.
                        addAll(
                            roomsTabContent.takeIf {
                                it.isNotEmpty()
                            } ?: listOf()
                        )
                    }

                    // Shown only when the banner target is non-null and non-empty: a 20008
                    // separator, then a banner whose three texts are fixed string resources. In
                    // that case the rooms tab ends with the banner, and otherwise it ends with the
                    // closing 20005 separator.
                    if (selectYourRoomBanner?.target.isNullOrEmpty().not()) {
                        listOf(
                            SeparatorViewModel(
                                type = 20008,
                            ),
                            TrapeziumBannerUiModel(
                                sectionHeader = textMapper.stringProvider.getString(
                                    R.string.hotels_recommended_for_you_title
                                ),
                                bannerTitle = textMapper.stringProvider.getString(
                                    R.string.hotels_select_your_room_text
                                ),
                                bannerDescription = textMapper.stringProvider.getString(
                                    R.string.hotels_select_your_room_description
                                ),
                                bannerUrl = selectYourRoomBanner?.target.orEmpty()

                            ),
                        ).run { addAll(this.filterNotNull()) }
                    } else {
                        ContainerHelpers.addSeparatorModel(
                            separatorId = 20005,
                            container = this,
                        )
                    }
                }
            }

            // Facilities
            2 -> {
                // For each content item, a 20004 separator carrying the icon resource as its tint
                // comes first, then the item's descriptions and content. When DrawableMapper
                // returns -1 for the icon name, no icon separator is added.
                mutableListOf<BaseViewModel>().apply {
                    contentList.forEach {
                        val iconName = it.icon
                        val iconResource = DrawableMapper.nameToIconResource(iconName)
                        if (iconResource != -1) {
                            ContainerHelpers.addSeparatorModel(
                                separatorId = 20004,
                                tint = iconResource,
                                container = this,
                            )
                        }
                        addAll(textMapper.toDescriptionViewModels(it.descriptions.orEmpty()))
                        addAll(textMapper.toContentViewModels(it))
                    }

                    /*add extra features*/
                    currentAccommodation.keyFeatures
                        .let { list ->
                            list?.joinToString(System.lineSeparator())?.let {
                                if (it.isNotEmpty()) {
                                    add(
                                        SeparatorViewModel(
                                            type = 20008,
                                        )
                                    )
                                    add(
                                        DescriptionViewModel(
                                            title = textMapper.fonts.toParcelable(
                                                textMapper.stringProvider.getString(
                                                    R.string.hotel_details_facilities_other
                                                )
                                            ),
                                            paragraph = textMapper.fonts.toParcelable(it)
                                        )
                                    )
                                }
                            }
                        }

                    // Every facilities tab ends with this separator, including one with no
                    // content.
                    ContainerHelpers.addSeparatorModel(
                        separatorId = 20005,
                        container = this,
                    )
                }
            }

            // Location
            3 -> {
                // Only the booking's first weather entry is used, for the temperature card.
                val coordinates = currentAccommodation.geoCoords
                val weather = booking?.weathers?.firstOrNull()

                mutableListOf<BaseViewModel>().apply {
                    // The location content items come first, with each item's descriptions before
                    // its content, just as in the overview.
                    contentList.forEach { destinationItem ->
                        addAll(textMapper.toDescriptionViewModels(destinationItem.descriptions.orEmpty()))
                        addAll(textMapper.toContentViewModels(destinationItem))
                    }
                    // The map group is added only when geoCoords exists: a 20008 separator, a
                    // title with padding (0, 0, 16, 0), and a map card with an empty address.
                    if (coordinates != null) {
                        coordinates.run {
                            LatLng(
                                latitude,
                                longitude
                            )
                        }.also { latLong ->
                            add(
                                SeparatorViewModel(
                                    type = 20008,
                                )
                            )
                            add(
                                TitleViewModel(
                                    title = textMapper.stringProvider.getString(
                                        R.string.hotel_details_location_map
                                    ),
                                    padding = TitleViewModel.Padding(0, 0, 16, 0)
                                )
                            )
                            add(
                                MapInfoCardViewModel(
                                    locationLatLng = latLong,
                                    mapAddress = "",
                                )
                            )
                        }
                    }
                    // Collects avgMax for each month in the climate data, in order. The card is
                    // added only when at least one month exists.
                    weather?.climate?.months?.map { month ->
                        month.temperature.avgMax
                    }?.takeIf { it.isNotEmpty() }?.let { list ->
                        add(
                            AverageTempUiwModel(
                                temperatureList = list
                            )
                        )
                    }
                    ContainerHelpers.addSeparatorModel(
                        separatorId = 20005,
                        container = this,
                    )
                }
            }

            else -> {
                // Indexes other than 0..3 get no list items, but the header fields below are still
                // built.
                emptyList()
            }
        }

        // The title is the accommodation's name and the subtitle comes from
        // accommodationUtils.getDestinationName.
        val destinationName = currentAccommodation.name.orEmpty()
        val fullLocation = accommodationUtils.getDestinationName(
            currentAccommodation
        )

        // Without a carousel, the accommodation's own images are wrapped in a CarouselResponse.
        // When the images are also null, the carousel list is empty.
        val carousel = currentAccommodation.carousel
            ?: CarouselResponse(
                images = currentAccommodation.images
            )

        val imageCarousels = carousel.images?.map {
            // Each image URL is produced by the mapper that HotelUtils.imageMapperProvider
            // supplies.
            CarouselImageViewModel(
                imageUrl = HotelUtils.imageMapperProvider.value.getImageUrl(it),
            )
        } ?: listOf()

        // This value is the accommodation's name, and createShareModel puts it in place of the
        // hotel name token.
        val amount = currentAccommodation.name.orEmpty()
        val shareModel = createShareModel(
            booking, amount
        )
        val conceptId = createConceptViewModel(
            currentAccommodation.concept?.id
        )
        // The caption is the brand banner image and can be null.
        val hotelBrandBanner = currentAccommodation.hotelBrandBanner?.image
        // sortOrder is the tab index itself, so tabs sort in the order 0..3.
        return TabContentMappedData(
            list = tabContent,
            title = destinationName,
            subTitle = fullLocation,
            sortOrder = tabIndex,
            carouselImages = imageCarousels,
            share = shareModel,
            caption = hotelBrandBanner,
            conceptViewModel = conceptId
        )
    }

    /**
     * Turns a concept id into a drawable index by exact, case-sensitive string match. The five ids
     * in the first branch give -1, and the listed brands give their mipmap. A null or unknown id
     * gives 0; for example "riu" gives R.mipmap.hotel_riu, but "RIU" gives 0. The raw id is stored
     * in text after the model is built.
     */
    @Suppress("CyclomaticComplexMethod")
    fun createConceptViewModel(conceptId: String?): ConceptViewModel {
        val param = when (conceptId) {
            "holiday_villages", "scene", "magic_life", "blue_couples", "blue_village_exotic" -> -1
            "splashworld" -> R.mipmap.hotel_splash_world
            "sensatori" -> R.mipmap.hotel_sensatori
            "robinson" -> R.mipmap.hotel_robinson
            "riu" -> R.mipmap.hotel_riu
            "suneo_club" -> R.mipmap.hotel_suneo_club
            "sensimar" -> R.mipmap.hotel_sensimar
            "tui_magic_life" -> R.mipmap.hotel_tui_magic_life
            "blue_star" -> R.mipmap.hotel_blue_star
            "blue_village", "blue_village_family_life", "family_life" ->
                R.mipmap.hotel_blue_village_family_life

            else -> 0
        }

        return ConceptViewModel(
            index = param
        ).apply { text = conceptId }
    }

    /**
     * The share text depends on the status from bookingInfoHelper. Statuses 1 and 3 pick
     * hotel_share_today, 2 and 4 pick hotel_share_during, and 0 picks hotel_share_pre. Any other
     * value, including -1 for a null booking, picks hotel_share_post. Every branch uses the
     * "Hotel" tag and the same escaped hotel name token.
     */
    fun createShareModel(booking: Booking?, amount: String): ShareModel {
        val bookingStatus = booking?.let { bookingInfoHelper.getBookingStatus(it) } ?: -1
        return when (bookingStatus) {
            1, 3 -> {
                ShareModel(
                    stringProvider,
                    "Hotel",
                    R.string.hotel_share_today,
                    Pair(
                        "\\[hotel_name\\]",
                        amount
                    )
                )
            }
            2, 4 -> {
                ShareModel(
                    stringProvider,
                    "Hotel",
                    R.string.hotel_share_during,
                    Pair(
                        "\\[hotel_name\\]",
                        amount
                    )
                )
            }
            // Status 0 can come only from a non-null booking, because a null booking gives -1. The
            // day count is the absolute number of days between today and the travel date, so a
            // travel date 10 days ahead gives "10" whichever sign daysBetween returns.
            0 -> {
                ShareModel(
                    stringProvider,
                    "Hotel",
                    R.string.hotel_share_pre,
                    Pair(
                        "\\[hotel_name\\]",
                        amount
                    ),
                    Pair(
                        "\\[number_of_days\\]",
                        "${
                            abs(
                                dateHelper.daysBetween(
                                    dateHelper.getCurrentDate(),
                                    bookingInfoHelper.getTravelDate(booking)
                                )
                            )
                        }"
                    )
                )
            }
            else -> {
                // Statuses not listed above, and bookings that are null, get the hotel_share_post
                // text with only the hotel name filled in.
                ShareModel(
                    stringProvider,
                    "Hotel",
                    R.string.hotel_share_post,
                    Pair(
                        "\\[hotel_name\\]",
                        amount
                    )
                )
            }
        }
    }
}
