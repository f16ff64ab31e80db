/*
 * Holds analytics event identifiers as fixed, shared values; nothing here sends or logs anything
 * itself. Most identifiers are androidx Pair objects whose first element is the event name string.
 * Their second element is null, except for a handful that carry a second string such as "event52".
 * Alongside them sit a mutable map from ancillary type to a prefixed label, plain string constants
 * for action names in the outer object and in Actions, and a second batch of pairs in
 * MoreAnalyticsEvents. Each pair is built once when its enclosing object is initialised, so every
 * read returns that same instance, and no call order is required.
 */
package com.valraren.tda.dataingestion.analytics

/**
 * The list of event naming constants to be used for logging events with analytics.
 */
@Suppress("StringLiteralDuplication", "TooManyFunctions")
object AnalyticsEvents {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: AnalyticsEvents
        get() = this


    @JvmField val prideVoTaps = androidx.core.util.Pair<String, String?>("prideVoTaps", null)

    @JvmField val prideVoExpand = androidx.core.util.Pair<String, String?>("prideVoExpand", null)

    @JvmField val prideVoHeader = androidx.core.util.Pair<String, String?>("prideVoHeader", null)

    @JvmField val prideVoView = androidx.core.util.Pair<String, String?>("prideVoView", null)

    /**
     * The name string is camel case ("deeplinkCampaign") while the field is upper snake case. Only
     * the string is carried in the pair, so renaming the field leaves the name string unchanged.
     */
    @JvmField val DEEPLINK_CAMPAIGN = androidx.core.util.Pair<String, String?>("deeplinkCampaign", null)

    @JvmField val NOTIFICATION_STATUS = androidx.core.util.Pair<String, String?>("notificationStatus", null)

    @JvmField val NAVIGATION_TAB = androidx.core.util.Pair<String, String?>("navigationTab", null)

    /** A tile of the trip dashboard was tapped; the tile is sent as dashboardElement. */
    @JvmField val TRIP_DASHBOARD_ELEMENT = androidx.core.util.Pair<String, String?>("tripDashboardElement", null)

    /** Sent when an excursion item of a hotel guide is selected. */
    @JvmField val EXCURSION_SELECTED = androidx.core.util.Pair<String, String?>("excursionSelected", null)

    /** Sent when a places item of a hotel guide is selected. */
    @JvmField val GOOGLE_PLACES_SELECTED = androidx.core.util.Pair<String, String?>("placesSelected", null)

    /**
     * Built with hashMapOf, so this is a mutable java.util.HashMap shared by every reader of this
     * singleton, and a put or remove anywhere changes what all later lookups see. Each of the
     * seven values is its key prefixed with "booked_ancillary:", so get("Boat") gives
     * "booked_ancillary:Boat". Keys match exactly and case-sensitively: get("boat") or any
     * unlisted type returns null. Iteration order does not follow the order written here.
     */
    val ancillaryTypeLabels = hashMapOf(
        "Transfer" to "booked_ancillary:Transfer",
        "Extra" to "booked_ancillary:Extra",
        "Boat" to "booked_ancillary:Boat",
        "Train" to "booked_ancillary:Train",
        "Car" to "booked_ancillary:Car",
        "Camper" to "booked_ancillary:Camper",
        "Insurance" to "booked_ancillary:Insurance"
    )

    val changeRoom = androidx.core.util.Pair<String, String?>("changeRoom", null)

    val changeBoard = androidx.core.util.Pair<String, String?>("changeBoard", null)

    val changeFlight = androidx.core.util.Pair<String, String?>("changeFlight", null)

    val changeSeats = androidx.core.util.Pair<String, String?>("changeSeats", null)

    val changeLuggage = androidx.core.util.Pair<String, String?>("changeLuggage", null)

    val changeTransfer = androidx.core.util.Pair<String, String?>("changeTransfer", null)

    val personaliseSummary = androidx.core.util.Pair<String, String?>("personaliseSummary", null)

    val personaliseDiscount = androidx.core.util.Pair<String, String?>("personaliseDiscount", null)

    /**
     * personaliseDiscountApply and personaliseDiscount are distinct pairs. androidx Pair.equals
     * compares both elements, so the differing names keep them unequal.
     */
    val personaliseDiscountApply = androidx.core.util.Pair<String, String?>("personaliseDiscountApply", null)

    val personaliseBookNow = androidx.core.util.Pair<String, String?>("personaliseBookNow", null)

    /**
     * The first pair in this object whose second element is not null. Code reading pair.second
     * gets "event52" here but null for most other entries, so it has to handle both cases.
     */
    val addAnotherBooking =
        androidx.core.util.Pair<String, String?>("addAnotherBooking", "event52")

    /**
     * Second element "event53". Like every numbered second value, it is written by hand and not
     * derived from the name string.
     */
    val bookingSelected =
        androidx.core.util.Pair<String, String?>("bookingSelected", "event53")

    /**
     * The name is snake case ("language_confirmation"), as are home_card, guides_excursion,
     * account_pass_change and excursion_confirmation. Most other names are camel case, so read the
     * string itself before matching on it.
     */
    val languageConfirmation = androidx.core.util.Pair<String, String?>("language_confirmation", null)

    /**
     * Second element "event54", then "event55" on confirmDeleteBooking. Each value stands alone,
     * so changing one here leaves every other pair untouched.
     */
    val deleteBookings =
        androidx.core.util.Pair<String, String?>("deleteBookings", "event54")

    val confirmDeleteBooking =
        androidx.core.util.Pair<String, String?>("confirmDeleteBooking", "event55")

    /**
     * homeCard and homecardsCarousel carry the same second element, "event56", but different
     * names: "home_card" with an underscore and "homecardsCarousel" without one. They therefore
     * share pair.second yet are not equal under Pair.equals.
     */
    val homeCard = androidx.core.util.Pair<String, String?>("home_card", "event56")

    val homecardsCarousel = androidx.core.util.Pair<String, String?>("homecardsCarousel", "event56")

    /**
     * Second element "event57". ancillaryListing ("event59"), ancillaryDetail ("event60") and
     * addaBooking ("event62") follow, so the numbered strings are not consecutive and none can be
     * computed from another.
     */
    val destination = androidx.core.util.Pair<String, String?>("destination", "event57")

    val ancillaryListing =
        androidx.core.util.Pair<String, String?>("ancillaryListing", "event59")

    val ancillaryDetail =
        androidx.core.util.Pair<String, String?>("ancillaryDetail", "event60")

    val addaBooking =
        androidx.core.util.Pair<String, String?>("addaBooking", "event62")

    /**
     * Every login and account pair from here to newsletterOptin has a null second element.
     */
    val loginYes = androidx.core.util.Pair<String, String?>("loginYes", null)

    val loginNo = androidx.core.util.Pair<String, String?>("loginNo", null)

    val forgotPassword = androidx.core.util.Pair<String, String?>("forgotPassword", null)

    val loginNeedHelp = androidx.core.util.Pair<String, String?>("loginNeedHelp", null)

    /**
     * emailForgotPasswordSecond below holds the same two values, so both pairs carry the same name
     * and compare equal. Only the Kotlin field tells them apart.
     */
    val emailForgotPassword = androidx.core.util.Pair<String, String?>("emailForgotPassword", null)

    /**
     * Same contents as emailForgotPassword. A map or set keyed by these pairs would treat them as
     * one key, because androidx Pair takes its equality and hash code from both elements.
     */
    val emailForgotPasswordSecond = androidx.core.util.Pair<String, String?>("emailForgotPassword", null)

    val privacyPolicy = androidx.core.util.Pair<String, String?>("privacyPolicy", null)

    /**
     * The name is "termsofUse" with a lowercase o, unlike the field name. String comparison is
     * case-sensitive, so a check against "termsOfUse" would not match.
     */
    val termsOfUse = androidx.core.util.Pair<String, String?>("termsofUse", null)

    val logout = androidx.core.util.Pair<String, String?>("logout", null)

    val logoutPopup = androidx.core.util.Pair<String, String?>("logoutPopup", null)

    val newsletterOptin = androidx.core.util.Pair<String, String?>("newsletterOptin", null)

    /**
     * Second element "event63". The tripsSwitcher and globalNavigation pairs that follow have
     * null.
     */
    val tripsDashboard =
        androidx.core.util.Pair<String, String?>("tripsDashboard", "event63")

    val tripsSwitcher = androidx.core.util.Pair<String, String?>("tripsSwitcher", null)

    val globalNavigation = androidx.core.util.Pair<String, String?>("globalNavigation", null)

    /**
     * Second element "event64". The accommodationDetails pair just after it keeps null.
     */
    val accommodationFacilities =
        androidx.core.util.Pair<String, String?>("accommodationFacilities", "event64")

    /**
     * The name "accommodationDetails" is also held by accommodationDetailsCard further down, with
     * null second in both, so the two pairs are equal.
     */
    val accommodationDetails = androidx.core.util.Pair<String, String?>("accommodationDetails", null)

    /**
     * Second element "event66", the last non-null second element anywhere in this object, the
     * nested one included. flightDetailsFlag and flightDetailsSwitcher keep null.
     */
    val flightDetails =
        androidx.core.util.Pair<String, String?>("flightDetails", "event66")

    val flightDetailsFlag = androidx.core.util.Pair<String, String?>("flightDetailsFlag", null)

    val flightDetailsSwitcher = androidx.core.util.Pair<String, String?>("flightDetailsSwitcher", null)

    /** An item of the flight details screen's during-your-flight list was tapped. */
    val FLIGHT_DETAILS_CLICK = androidx.core.util.Pair<String, String?>("flightDetailsClick", null)

    val smsSubmit = androidx.core.util.Pair<String, String?>("smsSubmit", null)

    val documentName = androidx.core.util.Pair<String, String?>("documentName", null)

    val saveEmailButton = androidx.core.util.Pair<String, String?>("saveEmailButton", null)

    val changeEmailAddressSave = androidx.core.util.Pair<String, String?>("changeEmailAddressSave", null)

    val hotelRichContent = androidx.core.util.Pair<String, String?>("hotelRichContent", null)

    val guidesGoogleMaps = androidx.core.util.Pair<String, String?>("guides_googlemaps", null)

    val hotelCheckIn = androidx.core.util.Pair<String, String?>("hotelCheckIn", null)

    /**
     * Both elements duplicate accommodationDetails. The field name differs, but anything carried
     * or compared through either pair is identical.
     */
    val accommodationDetailsCard = androidx.core.util.Pair<String, String?>("accommodationDetails", null)

    val accommodationContact = androidx.core.util.Pair<String, String?>("accommodationContact", null)

    val selectYourRoomCta = androidx.core.util.Pair<String, String?>("selectYourRoomCta", null)

    val alternativeTimesCta = androidx.core.util.Pair<String, String?>("alternativeTimesCta", null)

    val excursionBottomBanner = androidx.core.util.Pair<String, String?>("excursionBottomBanner", null)

    val roomCheckIn = androidx.core.util.Pair<String, String?>("roomCheckIn", null)

    val pickUpTimes = androidx.core.util.Pair<String, String?>("pickUpTimes", null)

    val savePasswordButton = androidx.core.util.Pair<String, String?>("savePasswordButton", null)

    val passwordSave = androidx.core.util.Pair<String, String?>("passwordSave", null)

    val details = androidx.core.util.Pair<String, String?>("details", null)

    /**
     * The name is "searchandBook" with a lowercase a, not the field's camel case.
     */
    val searchAndBook = androidx.core.util.Pair<String, String?>("searchandBook", null)

    val guidesExcursion = androidx.core.util.Pair<String, String?>("guides_excursion", null)

    /**
     * MoreAnalyticsEvents.accountProfileOut holds an equal pair. The two are separate instances in
     * separate objects but compare equal under Pair.equals.
     */
    val accountProfileOut = androidx.core.util.Pair<String, String?>("accountProfileOut", null)

    /**
     * The name is snake case ("account_pass_change"), while the related passwordSave and
     * savePasswordButton above are camel case.
     */
    val accountPassChange = androidx.core.util.Pair<String, String?>("account_pass_change", null)

    val editCustomerProfile = androidx.core.util.Pair<String, String?>("editCustomerProfile", null)

    val moreTabsPage = androidx.core.util.Pair<String, String?>("moreTabsPage", null)

    val errorMessageShown = androidx.core.util.Pair<String, String?>("errorMessageShown", null)

    val submitFlightOnly = androidx.core.util.Pair<String, String?>("submitFlightOnly", null)

    /** Taps on the flight search form's fields. */
    val DEPARTURE_AIRPORT_CLICK = androidx.core.util.Pair<String, String?>("flightDepartureAirport", null)
    val RETURN_AIRPORT_CLICK = androidx.core.util.Pair<String, String?>("flightReturnAirport", null)
    /**
     * The name is "flightDates", so the field's CLICK suffix never appears in the string.
     */
    val DATES_CLICK = androidx.core.util.Pair<String, String?>("flightDates", null)
    /**
     * The name is "flightPassengers". All four flight form pairs start their strings with
     * "flight", though the field names do not.
     */
    val PASSENGERS_CLICK = androidx.core.util.Pair<String, String?>("flightPassengers", null)

    /** Taps on the holiday departure picker's nearby airports, and the tapped item's position. */
    val AIRPORT_NEARBY = androidx.core.util.Pair<String, String?>("airportNearby", null)
    val SEARCH_POSITION = androidx.core.util.Pair<String, String?>("searchPosition", null)

    /**
     * Flight search picker pairs run through submitZendeRa. The holiday set from holidayDatePicker
     * on repeats several of these names with a "holiday" prefix, so flight and holiday taps remain
     * distinct strings.
     */
    val datePicker = androidx.core.util.Pair<String, String?>("datePicker", null)

    val paxPicker = androidx.core.util.Pair<String, String?>("paxPicker", null)

    val clearSearch = androidx.core.util.Pair<String, String?>("clearSearch", null)

    val flyingFrom = androidx.core.util.Pair<String, String?>("flyingFrom", null)

    val flyingTo = androidx.core.util.Pair<String, String?>("flyingTo", null)

    /**
     * arrivalDorveVan and departureDorveVan sit beside the two airport search pairs. All four
     * differ only in their name strings and have null second elements.
     */
    val arrivalDorveVan = androidx.core.util.Pair<String, String?>("arrivalDorveVan", null)

    val arrivalAirportSearch = androidx.core.util.Pair<String, String?>("arrivalAirportSearch", null)

    val departureDorveVan = androidx.core.util.Pair<String, String?>("departureDorveVan", null)

    val departureAirportSearch = androidx.core.util.Pair<String, String?>("departureAirportSearch", null)

    val submitPax = androidx.core.util.Pair<String, String?>("submitPax", null)

    val datePick = androidx.core.util.Pair<String, String?>("datePick", null)

    val clearDate = androidx.core.util.Pair<String, String?>("clearDate", null)

    /**
     * The adult names are not symmetric: the increase name is "increaseAdultPassengers" (plural)
     * while the decrease name is "decreaseAdultPassenger" (singular). Match each string exactly.
     */
    val increaseAdultPassengers = androidx.core.util.Pair<String, String?>("increaseAdultPassengers", null)

    val decreaseAdultPassenger = androidx.core.util.Pair<String, String?>("decreaseAdultPassenger", null)

    /**
     * The name begins with a capital I ("IncreaseChildPassenger"), unlike decreaseChildPassenger.
     * Comparisons on the string are case-sensitive.
     */
    val increaseChildPassenger = androidx.core.util.Pair<String, String?>("IncreaseChildPassenger", null)

    val decreaseChildPassenger = androidx.core.util.Pair<String, String?>("decreaseChildPassenger", null)

    val submitZendeRa = androidx.core.util.Pair<String, String?>("submitZendeRa", null)

    /**
     * The holiday search pairs run through holidayPreviousSearch. submitHolidayPax and
     * zendeRaPosition sit among them without the "holiday" prefix.
     */
    val holidayDatePicker = androidx.core.util.Pair<String, String?>("holidayDatePicker", null)

    val holidayPaxPicker = androidx.core.util.Pair<String, String?>("holidayPaxPicker", null)

    val holidayClearSearch = androidx.core.util.Pair<String, String?>("holidayClearSearch", null)

    val holidayFrom = androidx.core.util.Pair<String, String?>("holidayFrom", null)

    val holidayTo = androidx.core.util.Pair<String, String?>("holidayTo", null)

    val holidayFlexibility = androidx.core.util.Pair<String, String?>("holidayFlexibility", null)

    val holidayDuration = androidx.core.util.Pair<String, String?>("holidayDuration", null)

    val holidayDatePick = androidx.core.util.Pair<String, String?>("holidayDatePick", null)

    val holidayFlyingFrom = androidx.core.util.Pair<String, String?>("holidayFlyingFrom", null)

    val holidayFromNear = androidx.core.util.Pair<String, String?>("holidayFromNear", null)

    val zendeRaPosition = androidx.core.util.Pair<String, String?>("zendeRaPosition", null)

    val submitHolidayPax = androidx.core.util.Pair<String, String?>("submitHolidayPax", null)

    val holidayWhereTo = androidx.core.util.Pair<String, String?>("holidayWhereTo", null)

    val holidayPreviousSearch = androidx.core.util.Pair<String, String?>("holidayPreviousSearch", null)

    // Search and book results screen events
    val holResultsCta = androidx.core.util.Pair<String, String?>("holResultsCta", null)

    val errorRetryApi = androidx.core.util.Pair<String, String?>("errorRetryApi", null)

    /**
     * searchCardsCarouselFirst and searchCardsCarousel hold identical values, so they compare
     * equal and carry the same name. The First suffix exists only in the Kotlin field name.
     */
    val searchCardsCarouselFirst = androidx.core.util.Pair<String, String?>("searchCardsCarousel", null)

    val searchCardsCarousel = androidx.core.util.Pair<String, String?>("searchCardsCarousel", null)

    val largeCardCarousel = androidx.core.util.Pair<String, String?>("largeCardCarousel", null)

    val merchandisingMappingJson = androidx.core.util.Pair<String, String?>("merchandisingMappingJson", null)

    val flightPreviousSearch = androidx.core.util.Pair<String, String?>("flightPreviousSearch", null)

    val recentlyViewedSearch = androidx.core.util.Pair<String, String?>("recentlyViewedSearch", null)

    /**
     * Holiday results pairs run through holResultsMap, with names mixing the prefixes "hol" and
     * "holiday". They are matched exactly as written.
     */
    val holidayResultsSelect = androidx.core.util.Pair<String, String?>("holidayResultsSelect", null)

    val holidayResultsFiltersSelected = androidx.core.util.Pair<String, String?>("holidayResultsFiltersSelected", null)

    val zendeRaFilter = androidx.core.util.Pair<String, String?>("zendeRaFilter", null)

    val holidayResultsSort = androidx.core.util.Pair<String, String?>("holidayResultsSort", null)

    val holidayResultsLoad = androidx.core.util.Pair<String, String?>("holidayResultsLoad", null)

    val holidayResultsEmpty = androidx.core.util.Pair<String, String?>("holidayResultsEmpty", null)

    val holResultsMap = androidx.core.util.Pair<String, String?>("holResultsMap", null)

    /**
     * Excursion pairs run through excursionsViewBooking, with names varying among the prefixes
     * "excursion", "excursions" and "excur". A filter on one prefix string would miss some of
     * them.
     */
    val excursionsList = androidx.core.util.Pair<String, String?>("excursionsList", null)

    val excursionAvailability = androidx.core.util.Pair<String, String?>("excursionAvailability", null)

    val excursionVideo = androidx.core.util.Pair<String, String?>("excursionVideo", null)

    val excursionReadMore = androidx.core.util.Pair<String, String?>("excursionReadMore", null)

    val excursionResultLoad = androidx.core.util.Pair<String, String?>("excursionResultLoad", null)

    val excurDateSubmit = androidx.core.util.Pair<String, String?>("excurDateSubmit", null)

    val excursionResultsSort = androidx.core.util.Pair<String, String?>("excursionResultsSort", null)

    val excursionsFilters = androidx.core.util.Pair<String, String?>("excursionsFilters", null)

    /**
     * The name is snake case ("excursion_confirmation") while excursionConfirmationError is camel
     * case. The error name is not the confirmation name with a suffix added.
     */
    val excursionConfirmation = androidx.core.util.Pair<String, String?>("excursion_confirmation", null)

    val excursionConfirmationError = androidx.core.util.Pair<String, String?>("excursionConfirmationError", null)

    val excursionsViewBooking = androidx.core.util.Pair<String, String?>("excursionsViewBooking", null)

    // Meltemex events.
    val meltemexDate = androidx.core.util.Pair<String, String?>("meltemexDate", null)

    /**
     * Every meltemex pair name begins with "meltemex" and has a null second element.
     * MoreAnalyticsEvents adds meltemexPaxProgress and meltemexPaxError to this set.
     */
    val meltemexProduct = androidx.core.util.Pair<String, String?>("meltemexProduct", null)

    val meltemexTourLanguage = androidx.core.util.Pair<String, String?>("meltemexTourLanguage", null)

    val meltemexTimeSlot = androidx.core.util.Pair<String, String?>("meltemexTimeSlot", null)

    val meltemexDatePicker = androidx.core.util.Pair<String, String?>("meltemexDatePicker", null)

    val meltemexProductSelected = androidx.core.util.Pair<String, String?>("meltemexProductSelected", null)

    val meltemexLanguageSelected = androidx.core.util.Pair<String, String?>("meltemexLanguageSelected", null)

    val meltemexTimeSelected = androidx.core.util.Pair<String, String?>("meltemexTimeSelected", null)

    val meltemexSelectTickets = androidx.core.util.Pair<String, String?>("meltemexSelectTickets", null)

    val meltemexSummaryBook = androidx.core.util.Pair<String, String?>("meltemexSummaryBook", null)

    val meltemexBookNow = androidx.core.util.Pair<String, String?>("meltemexBookNow", null)

    val meltemexCode = androidx.core.util.Pair<String, String?>("meltemexCode", null)

    val meltemexApplyCode = androidx.core.util.Pair<String, String?>("meltemexApplyCode", null)

    // Push Notifications and messages
    val pushNotificationOpened = androidx.core.util.Pair<String, String?>("pushNotificationOpened", null)

    /**
     * The push pairs share the "pushNotification" prefix in both field and string.
     */
    val pushNotificationStatus = androidx.core.util.Pair<String, String?>("pushNotificationStatus", null)

    val pushNotificationCta = androidx.core.util.Pair<String, String?>("pushNotificationCta", null)

    /**
     * MoreAnalyticsEvents.preferenceSettingsTap holds an equal pair.
     */
    val preferenceSettingsTap = androidx.core.util.Pair<String, String?>("preferenceSettingsTap", null)

    val golMessenger = androidx.core.util.Pair<String, String?>("golMessenger", null)

    val chatAlertShowAll = androidx.core.util.Pair<String, String?>("chatAlertShowAll", null)

    val chatAlertInbox = androidx.core.util.Pair<String, String?>("chatAlertInbox", null)

    /**
     * MoreAnalyticsEvents.excursionPickupTab holds an equal pair. excursionPickupSelected below
     * has no counterpart there.
     */
    val excursionPickupTab = androidx.core.util.Pair<String, String?>("excursionPickupTab", null)

    val excursionPickupSelected = androidx.core.util.Pair<String, String?>("excursionPickupSelected", null)

    val reviewsCta = androidx.core.util.Pair<String, String?>("reviewsCta", null)

    /**
     * Checklist pairs run from here to checklistItemDetail, and every checklist name starts with
     * "checklist". ANCILLARY_LEAD is placed among them.
     */
    val checklistItemFilter = androidx.core.util.Pair<String, String?>("checklistItemFilter", null)

    val checklistItemTap = androidx.core.util.Pair<String, String?>("checklistItemTap", null)

    val checklistItemCreate = androidx.core.util.Pair<String, String?>("checklistItemCreate", null)

    val checklistAccessed = androidx.core.util.Pair<String, String?>("checklistAccessed", null)

    val checklistItemDelete = androidx.core.util.Pair<String, String?>("checklistItemDelete", null)

    val checklistItemEdit = androidx.core.util.Pair<String, String?>("checklistItemEdit", null)

    val checklistItemStatus = androidx.core.util.Pair<String, String?>("checklistItemStatus", null)

    val checklistCreate = androidx.core.util.Pair<String, String?>("checklistCreate", null)
    val ANCILLARY_LEAD = androidx.core.util.Pair<String, String?>("ancillaryLead", null)

    val checklistDelete = androidx.core.util.Pair<String, String?>("checklistDelete", null)

    val checklistChange = androidx.core.util.Pair<String, String?>("checklistChange", null)

    val checklistItemDetail = androidx.core.util.Pair<String, String?>("checklistItemDetail", null)

    val managePayment = androidx.core.util.Pair<String, String?>("managePayment", null)

    val socialShare = androidx.core.util.Pair<String, String?>("socialShare", null)

    val countryPicker = androidx.core.util.Pair<String, String?>("countryPicker", null)

    val searchIcons = androidx.core.util.Pair<String, String?>("searchIcons", null)

    val searchCtaWeb = androidx.core.util.Pair<String, String?>("searchCtaWeb", null)

    /**
     * appLaunch and the retrieve booking pairs are ordinary name pairs with null second elements,
     * like every pair from flightDetailsFlag down.
     */
    val appLaunch = androidx.core.util.Pair<String, String?>("appLaunch", null)

    val retrieveBookingIntent = androidx.core.util.Pair<String, String?>("retrieveBookingIntent", null)

    val retrieveBookingSubmit = androidx.core.util.Pair<String, String?>("retrieveBookingSubmit", null)

    val transferDetails = androidx.core.util.Pair<String, String?>("transferDetails", null)

    val transferBanner = androidx.core.util.Pair<String, String?>("transferBanner", null)

    val liveTrackerCta = androidx.core.util.Pair<String, String?>("liveTrackerCta", null)

    val transfersMap = androidx.core.util.Pair<String, String?>("transfersMap", null)

    val transferLegs = androidx.core.util.Pair<String, String?>("transferLegs", null)

    val contentfulScreen = androidx.core.util.Pair<String, String?>("contentfulScreen", null)

    val searchCta = androidx.core.util.Pair<String, String?>("searchCta", null)

    /**
     * This is the last pair of the outer object, and the plain string constants follow. Because
     * they are const vals, they are inlined into callers at compile time, so changing one requires
     * recompiling those callers.
     */
    val openImageCarousel = androidx.core.util.Pair<String, String?>("openImageCarousel", null)

    /** Action name sent through trackAction when a travel document is downloaded. */
    const val DOCUMENT_DOWNLOAD = "document_download"

    /**
     * Names of custom actions, sent through trackAction.
     */
    object Actions {
        /** The reserve button of an in-flight menu product was tapped. */
        const val IN_FLIGHT_RESERVE_NOW = "in_flight_reserve_now"

        /** A product of an in-flight menu category was selected. */
        const val IN_FLIGHT_PRODUCT_SELECT = "in_flight_product_select"
    }

    /**
     * Further event naming constants for analytics.
     */
    @Suppress("StringLiteralDuplication", "TooManyFunctions")
    object MoreAnalyticsEvents {
        /**
         * MoreAnalyticsEvents compiles to its own class, so its pairs are built on first access to
         * it, not when AnalyticsEvents is initialised. Every pair here has a null second element.
         */
        val accountLauncher = androidx.core.util.Pair<String, String?>("accountLauncher", null)
        val accountVerification = androidx.core.util.Pair<String, String?>("accountVerification", null)
        val accountLogin = androidx.core.util.Pair<String, String?>("accountLogin", null)
        val accountRegister = androidx.core.util.Pair<String, String?>("accountRegister", null)
        val accountVerificationNotification =
            androidx.core.util.Pair<String, String?>("accountVerificationNotification", null)
        val accountRetrieveBooking = androidx.core.util.Pair<String, String?>("accountRetrieveBooking", null)
        val accountRetrieveBookingError =
            androidx.core.util.Pair<String, String?>("accountRetrieveBookingError", null)
        val accountPasswordRecover =
            androidx.core.util.Pair<String, String?>("accountPasswordRecover", null)
        val accountPasswordNotification =
            androidx.core.util.Pair<String, String?>("accountPasswordNotification", null)
        val accountBookingMigrationSync =
            androidx.core.util.Pair<String, String?>("accountBookingMigrationSync", null)
        val accountProfileIn = androidx.core.util.Pair<String, String?>("accountProfileIn", null)
        /**
         * Equal to the outer AnalyticsEvents.accountProfileOut. The two fields are distinct
         * instances, but they compare equal and carry the same name.
         */
        val accountProfileOut = androidx.core.util.Pair<String, String?>("accountProfileOut", null)
        /**
         * accountLoginError and accountRetrieveBookingError are the only account names here ending
         * in "Error".
         */
        val accountLoginError = androidx.core.util.Pair<String, String?>("accountLoginError", null)
        val accountSocialTap = androidx.core.util.Pair<String, String?>("accountSocialTap", null)
        /**
         * Excursion search pairs. Their names start with "excursion", matching the outer excursion
         * set's prefix.
         */
        val excursionSearchSelection = androidx.core.util.Pair<String, String?>("excursionSearchSelection", null)
        val excursionWhereTo = androidx.core.util.Pair<String, String?>("excursionWhereTo", null)
        val excursionSelectedDate = androidx.core.util.Pair<String, String?>("excursionSelectedDate", null)
        val excursionNativeCta = androidx.core.util.Pair<String, String?>("excursionNativeCta", null)
        /**
         * Equal to the outer AnalyticsEvents.excursionPickupTab. Reading either gives the same two
         * values.
         */
        val excursionPickupTab = androidx.core.util.Pair<String, String?>("excursionPickupTab", null)
        val viewedExcursion = androidx.core.util.Pair<String, String?>("viewedExcursion", null)
        /**
         * Shortlist and saved holiday pairs run through holidaySavedEdit. The holidaySaved names
         * share that prefix, while tapMapResultsShortlist and tapCarouselShortlist do not start
         * with "holiday".
         */
        val holidayShortlist = androidx.core.util.Pair<String, String?>("holidayShortlist", null)
        val tapMapResultsShortlist = androidx.core.util.Pair<String, String?>("tapMapResultsShortlist", null)
        val tapCarouselShortlist = androidx.core.util.Pair<String, String?>("tapCarouselShortlist", null)
        val holidaySavedView = androidx.core.util.Pair<String, String?>("holidaySavedView", null)
        val holidaySavedTap = androidx.core.util.Pair<String, String?>("holidaySavedTap", null)
        val holidaySavedMore = androidx.core.util.Pair<String, String?>("holidaySavedMore", null)
        val holidaySavedSwipe = androidx.core.util.Pair<String, String?>("holidaySavedSwipe", null)
        val holidaySavedEdit = androidx.core.util.Pair<String, String?>("holidaySavedEdit", null)
        /**
         * Saved excursion pairs run through noSavedExcursions. The word order varies (mySaved,
         * viewSaved, saveExcursion), so no single fixed prefix finds them all.
         */
        val mySavedExcursion = androidx.core.util.Pair<String, String?>("mySavedExcursion", null)
        val viewSavedExcursion = androidx.core.util.Pair<String, String?>("viewSavedExcursion", null)
        val saveExcursion = androidx.core.util.Pair<String, String?>("saveExcursion", null)
        val swipeSavedExcursion = androidx.core.util.Pair<String, String?>("swipeSavedExcursion", null)
        val editSavedExcursion = androidx.core.util.Pair<String, String?>("editSavedExcursion", null)
        val deleteSavedExcursion = androidx.core.util.Pair<String, String?>("deleteSavedExcursion", null)
        val noSavedExcursions = androidx.core.util.Pair<String, String?>("noSavedExcursions", null)
        val excursionBookingDetails = androidx.core.util.Pair<String, String?>("excursionBookingDetails", null)
        val excursionBookingContact = androidx.core.util.Pair<String, String?>("excursionBookingContact", null)
        val excursionBookingSwitch = androidx.core.util.Pair<String, String?>("excursionBookingSwitch", null)
        /**
         * These in-flight identifiers, and inFlightCategory below, are Pair values.
         * Actions.IN_FLIGHT_RESERVE_NOW and IN_FLIGHT_PRODUCT_SELECT are plain snake case String
         * constants, so the two kinds have different types and cannot replace one another.
         */
        val inFlightEntertainment = androidx.core.util.Pair<String, String?>("inFlightEntertainment", null)
        val inFlightCta = androidx.core.util.Pair<String, String?>("inFlightCta", null)
        /**
         * Equal to the outer AnalyticsEvents.preferenceSettingsTap.
         */
        val preferenceSettingsTap = androidx.core.util.Pair<String, String?>("preferenceSettingsTap", null)
        val editEmergencyContact = androidx.core.util.Pair<String, String?>("editEmergencyContact", null)
        val editSearch = androidx.core.util.Pair<String, String?>("editSearch", null)
        val contactUs = androidx.core.util.Pair<String, String?>("contactUs", null)
        /**
         * These extend the outer meltemex set and keep its "meltemex" name prefix.
         */
        val meltemexPaxProgress = androidx.core.util.Pair<String, String?>("meltemexPaxProgress", null)
        val meltemexPaxError = androidx.core.util.Pair<String, String?>("meltemexPaxError", null)
        /**
         * The names start with lowercase "tdx" and are used exactly as written.
         */
        val tdxIntroDestination = androidx.core.util.Pair<String, String?>("tdxIntroDestination", null)
        val tdxExploreInfo = androidx.core.util.Pair<String, String?>("tdxExploreInfo", null)
        val tdxExploreDetails = androidx.core.util.Pair<String, String?>("tdxExploreDetails", null)
        val tdxExploreTabs = androidx.core.util.Pair<String, String?>("tdxExploreTabs", null)
        val tdxTravelAdvice = androidx.core.util.Pair<String, String?>("tdxTravelAdvice", null)
        val tdxDestinationCarousel = androidx.core.util.Pair<String, String?>("tdxDestinationCarousel", null)
        val tdxDestinationViewAll = androidx.core.util.Pair<String, String?>("tdxDestinationViewAll", null)
        /**
         * Complaint pairs run through complaintFileDelete, and every name starts with "complaint".
         */
        val raiseComplaint = androidx.core.util.Pair<String, String?>("raiseComplaint", null)
        val complaintDetails = androidx.core.util.Pair<String, String?>("complaintDetails", null)
        val complaintNotification = androidx.core.util.Pair<String, String?>("complaintNotification", null)
        val complaintCompletion = androidx.core.util.Pair<String, String?>("complaintCompletion", null)
        val complaintSummaryBack = androidx.core.util.Pair<String, String?>("complaintSummaryBack", null)
        val complaintManagement = androidx.core.util.Pair<String, String?>("complaintManagement", null)
        val complaintDeletion = androidx.core.util.Pair<String, String?>("complaintDeletion", null)
        val complaintSubmission = androidx.core.util.Pair<String, String?>("complaintSubmission", null)
        /**
         * The file-related complaint names share the "complaintFile" prefix, from complaintFile to
         * complaintFileDelete.
         */
        val complaintFile = androidx.core.util.Pair<String, String?>("complaintFile", null)
        val complaintFileUpload = androidx.core.util.Pair<String, String?>("complaintFileUpload", null)
        val complaintFileError = androidx.core.util.Pair<String, String?>("complaintFileError", null)
        val complaintFileRetry = androidx.core.util.Pair<String, String?>("complaintFileRetry", null)
        val complaintFileDelete = androidx.core.util.Pair<String, String?>("complaintFileDelete", null)
        val widgetBannerTap = androidx.core.util.Pair<String, String?>("widgetBannerTap", null)
        /**
         * languageChange here and the outer languageConfirmation ("language_confirmation") are
         * different strings in different case styles.
         */
        val appInitializationLanguage = androidx.core.util.Pair<String, String?>("appInitializationLanguage", null)
        val countryChange = androidx.core.util.Pair<String, String?>("countryChange", null)
        val languageChange = androidx.core.util.Pair<String, String?>("languageChange", null)
        val countrySelection = androidx.core.util.Pair<String, String?>("countrySelection", null)
        val countrySelectionConfirm = androidx.core.util.Pair<String, String?>("countrySelectionConfirm", null)
        val brazeContentCard = androidx.core.util.Pair<String, String?>("brazeContentCard", null)
        val inAppMessage = androidx.core.util.Pair<String, String?>("inAppMessage", null)
        val digitalServiceIntro = androidx.core.util.Pair<String, String?>("digitalServiceIntro", null)
        val digitalServiceFlow = androidx.core.util.Pair<String, String?>("digitalServiceFlow", null)
        /**
         * Travel wallet pairs run through travelWalletError. The names place "TravelWallet" at the
         * start, middle or end, so no single prefix matches them all.
         */
        val travelWalletCta = androidx.core.util.Pair<String, String?>("travelWalletCta", null)
        val editTravelWallet = androidx.core.util.Pair<String, String?>("editTravelWallet", null)
        val swipeTravelWalletDoc = androidx.core.util.Pair<String, String?>("swipeTravelWalletDoc", null)
        val tapTravelWalletDoc = androidx.core.util.Pair<String, String?>("tapTravelWalletDoc", null)
        val saveToTravelWallet = androidx.core.util.Pair<String, String?>("saveToTravelWallet", null)
        val travelWalletEditSave = androidx.core.util.Pair<String, String?>("travelWalletEditSave", null)
        val travelWalletError = androidx.core.util.Pair<String, String?>("travelWalletError", null)
        /**
         * A second in-flight group, separate from inFlightEntertainment and inFlightCta above.
         */
        val inFlightCategory = androidx.core.util.Pair<String, String?>("inFlightCategory", null)
        val inFlightResults = androidx.core.util.Pair<String, String?>("inFlightResults", null)
        val inFlightDetails = androidx.core.util.Pair<String, String?>("inFlightDetails", null)
        /**
         * The meet the team names share the "meetTheTeam" prefix.
         */
        val meetTheTeam = androidx.core.util.Pair<String, String?>("meetTheTeam", null)
        val meetTheTeamDetails = androidx.core.util.Pair<String, String?>("meetTheTeamDetails", null)
        val meetTheTeamRetry = androidx.core.util.Pair<String, String?>("meetTheTeamRetry", null)
        /**
         * reportIssueCta and the two sendFeedback pairs have null second elements like their
         * neighbours.
         */
        val reportIssueCta = androidx.core.util.Pair<String, String?>("reportIssueCta", null)
        val sendFeedbackIssue = androidx.core.util.Pair<String, String?>("sendFeedbackIssue", null)
        val sendFeedbackError = androidx.core.util.Pair<String, String?>("sendFeedbackError", null)
        val accommodationBooked = androidx.core.util.Pair<String, String?>("accommodationBooked", null)
        /**
         * The name "lanbeRo" is matched exactly as written, including the capital R.
         */
        val lanbeRo = androidx.core.util.Pair<String, String?>("lanbeRo", null)
        /**
         * This is the last entry. A new pair given a name and second value that already exist,
         * here or in the outer object, would compare equal to that existing pair under
         * Pair.equals.
         */
        val transfersContactUs = androidx.core.util.Pair<String, String?>("transfersContactUs", null)
    }
}
