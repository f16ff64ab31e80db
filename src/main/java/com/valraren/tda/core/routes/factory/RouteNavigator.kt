/*
 * Declares the navigation contract that callers use to open screens, links and flows, with each
 * route taking ids, Strings, Uris or feature extras objects. Most members are abstract and return
 * Unit. Only three have bodies, handleDeeplink, openTripSwitcher and openInAppBrowserWithId, and
 * each just forwards to another member, so the routes' behaviour lives in the implementation.
 * Default argument values declared here apply to every implementation, since a Kotlin override
 * cannot declare its own.
 */
package com.valraren.tda.core.routes.factory

import android.net.Uri
import androidx.annotation.IdRes
import com.valraren.tda.components.accommodation.confirmation.models.AccommodationHandBackModel
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.croppingtool.state.CropType
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RoomTypeExtras
import com.valraren.tda.components.search.recentsearches.extras.ZendeRaResultExtras
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import com.valraren.tda.core.routes.iab.Iab
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType


interface RouteNavigator {
    fun openSearchSuggestion(destinationId: String)

    /**
     * extras defaults to a fresh ZendeRaResultExtras() built on each call that omits it. Because
     * that parameter precedes requestKey, such calls must name requestKey, as in
     * openZendeRaResult(requestKey = 1).
     */
    fun openZendeRaResult(extras: ZendeRaResultExtras = ZendeRaResultExtras(), requestKey: Int)

    fun closeScreen()

    fun openNorbeTiaFlow(extras: NorbeTiaExtras)

    fun openUrl(url: String)

    /**
     * openBookingDetails, openBooking, openBookingDocuments and openVoucher(Long) take the booking
     * id as a Long, while openHotelCheckInPaxForm takes bookingId as a String.
     */
    fun openBookingDetails(bookingId: Long)

    fun openSearch(searchType: String, searchQuery: String, isFromToolbar: Boolean)

    fun openArticle(urlPath: String?)

    fun openOrderDetails(orderId: Long)

    fun openListWithFilters(destinationId: String, title: String, filters: List<String>)

    /**
     * Five positional values, four of them Strings, so swapping path, scheme, brochureBrand or
     * source still compiles; named arguments at call sites guard against that.
     */
    fun openDeepLink(
        path: String,
        scheme: String,
        brochureBrand: String,
        source: String,
        resetDeepLink: Boolean
    )

    /**
     * Accepts null; handleDeeplink feeds it the result of Uri.parse, which is never null for a
     * String argument.
     */
    fun openUri(deepLinkUri: Uri?)

    /**
     * Opens a deep link given as text, the way [openUri] opens it once parsed.
     */
    fun handleDeeplink(deeplink: String) = openUri(Uri.parse(deeplink))

    fun openHome()

    fun openSearchForm(
        cameFrom: String,
        origin: String,
        destination: String,
        roomType: String,
        startDate: String,
        endDate: String,
        isAmendRecentSearch: Boolean
    )

    /**
     * openConfiguration, openConfigurationStep, openConfigurationEdit, openConfigurationSummary,
     * openConfigurationReview and openJalbeLiaEntry each take a JalbeLiaExtras. The openJalbeLia
     * routes further down take one too, except openJalbeLiaRoomDetail and openJalbeLiaSummary.
     */
    fun openConfiguration(configurationExtras: JalbeLiaExtras)

    fun openMyTrips()

    /**
     * Opens the trip switcher, the list of the user's trips to pick the shown trip from.
     */
    fun openTripSwitcher(popLast: Boolean = false) = openMyTrips()

    fun openExcursions(extras: ExcursionsFragmentExtras?)

    fun openHelp()

    /**
     * Returns a nullable name, so callers must handle null. With getSelectedCountry, buildRouteUrl
     * and buildChecklistUrl, it is one of the four members that return a value rather than Unit.
     */
    fun getCurrentScreenName(): String?

    fun openRating()

    fun openPair(destinationId: String, brochureBrand: String)

    fun openExcursionsList(extras: ExcursionsFragmentExtras)

    fun openPromotion(extrasId: String, eventType: String)

    fun openTab(tabId: Int)

    fun openContactUs()

    fun openPrivacy()

    /**
     * openComplaintsEntry and openEntryComplaintScreen take a nullable screen name with
     * ComplaintsFragmentExtras. openComplaintDetail, openClaimDetailInRequest, openComplaint,
     * openComplaintForm and openComplaintAction take a nullable id with the same extras.
     */
    fun openComplaintsEntry(screenName: String?, extras: ComplaintsFragmentExtras)

    fun openSettings(brochure: String, screenFiredFrom: String)

    fun openTripDetails(tripId: Long)

    /**
     * A call with no argument passes RouteFactoryConstants.LaunchAction.LAUNCH_AND_CLEAR_STACK.
     */
    fun launchApp(action: RouteFactoryConstants.LaunchAction = RouteFactoryConstants.LaunchAction.LAUNCH_AND_CLEAR_STACK)

    fun openChat(chatId: String?, tag: String?)

    /**
     * openTabWithOption and openTabWithState add a Boolean to these three parameters, after
     * protocol in the first and before it in the second; openTab takes tabId alone.
     */
    fun openTabWithArgs(tabId: Int, logName: String?, protocol: String?)

    fun openGuide()

    fun openConfigurationStep(configurationExtras: JalbeLiaExtras)

    /**
     * Takes a non-null Uri, as do openInternalUri, openUriAndClearStack and openUriScreen;
     * openUri, openExternalUri, openLanguagePicker and openAppSelection accept null instead.
     */
    fun openUriLink(deepLinkUri: Uri)

    fun openSafetyDocument(url: String, travelDocument: BrareNiaDocumentType)

    fun openWelcome()

    fun returnFromAccommodation(accommodationConfirmationModel: AccommodationHandBackModel)

    fun openBooking(bookingId: Long)

    /**
     * openCroppingToolEditPhoto has the same parameter types, a String image URI plus a
     * CropType.CropTypeName.
     */
    fun openCropTool(uri: String, cropTypeName: CropType.CropTypeName)

    fun openSearchResults(cameFrom: String)

    /**
     * Returns a String? rather than Unit, as buildChecklistUrl does; callers of either must handle
     * a null result.
     */
    fun buildRouteUrl(pathType: String, originUrl: String): String?

    fun openSignOut()

    fun openSignIn()

    fun openConfigurationEdit(configurationExtras: JalbeLiaExtras)

    fun openExcursionFilter(extras: ExcursionsFragmentExtras)

    fun openBookedExcursionThankyouScreen(model: BookedExcursionHandbackModel)

    fun openRefresh()

    fun openBookedExcursionEntryPoint(model: BookedExcursionHandbackModel)

    fun openPrideVo(prideVoExtras: PrideVoExtras, requestKey: Int)

    fun openConfigurationSummary(configurationExtras: JalbeLiaExtras)

    fun openFavourites()

    fun openMyBookings()

    fun openExcursion(excursionId: String?, extras: ExcursionsFragmentExtras)

    fun openAssistance(screenName: String?)

    fun openTermsPage(documentType: String)

    /**
     * openHolidayForm, openHolidayFormStart, openHolidayFormReview and openHolidayFormEdit take a
     * HolidayFormType, as do openWhereToPicker, openPassengersPicker, openDorveVan and
     * openDatePicker.
     */
    fun openHolidayForm(state: HolidayFormType)

    fun openPassport()

    fun openLogin()

    fun openHolidayFormStart(state: HolidayFormType)

    fun openHolidayFormReview(state: HolidayFormType)

    fun openShare(brochure: String, shareURL: String, screenName: String)

    /**
     * Three Strings then two Booleans. A positional call like (a, b, c, true, false) hides which
     * flag is isMultiCenters and which is isFilter, so named arguments are clearer.
     */
    fun openBookingFlow(
        departureIATACode: String,
        arrivalIATACode: String,
        cabinClass: String,
        isMultiCenters: Boolean,
        isFilter: Boolean
    )

    /**
     * setLoadingVisible() with no argument passes false, not true; the same holds for
     * setToolbarVisible().
     */
    fun setLoadingVisible(visible: Boolean = false)

    fun openMap(mapType: String, entityId: String, screenName: String)

    fun openInsurance(insuranceWebDeepLinkUrl: String)

    fun openCancel()

    fun openComplaintDetail(caseId: String?, complaints: ComplaintsFragmentExtras)

    fun openMessages()

    fun openExcursionsBooking(extras: ExcursionsFragmentExtras)

    fun goBack()

    fun openVoucher(screenName: String)

    fun openInbox()

    fun openPaymentUrl(payUrl: String)

    fun openSysConfig(eventType: String?, path: String)

    fun openUrlIndex(position: Int)

    fun setNavigationEnabled(navigationEnabled: Boolean)

    fun openWebPage(urlToSpecs: String)

    fun openDestination(destinationId: String, title: String)

    fun openModals(modalType: String, moduleID: String, urlPath: String)

    fun openHolidayList()

    fun setToolbarVisible(visible: Boolean = false)

    fun openConfigurationReview(configurationExtras: JalbeLiaExtras)

    fun openFlightOffer(orderId: String)

    fun openOffers()

    fun openCart()

    fun openNotifications()

    fun openIndex(index: Int)

    /**
     * Unlike openUrl, accepts a null url, so each implementation decides what null does.
     */
    fun openLink(url: String?)

    fun openExternalUri(externalUri: Uri?)

    fun openJalbeLiaEntry(configurationExtras: JalbeLiaExtras)

    fun openProfile()

    fun openMenu()

    fun openSupport()

    fun openDashboard()

    fun openSplash()

    /**
     * A one-argument call always picks this overload, since the two-argument openInAppBrowser has
     * no default for targetId.
     */
    fun openInAppBrowser(iab: Iab)

    fun openNorbeTiaEntry(extras: NorbeTiaExtras)

    fun openFlightCategory(categoryExtras: ValmeLioCategoryExtras)

    fun openFlightSearch()

    fun openInAppBrowserInContainer(iab: Iab, @IdRes containerId: Int? = null)

    fun openFlightProduct(categoryExtras: ValmeLioCategoryExtras, productExtras: ValmeLioProductExtras)

    fun openFilter(pageTitle: String)

    fun openTabWithOption(tabId: Int, logName: String?, protocol: String?, hasQuery: Boolean)

    fun openInternalUri(uri: Uri)

    fun openClaimDetailInRequest(claimId: String?, claimsFragmentExtras: ComplaintsFragmentExtras)

    fun openList(destinationId: String, brochureBrand: String, region: List<String>)

    fun openExcursionComponent(extras: ExcursionsFragmentExtras)

    fun openContent(contentId: String, title: String)

    fun getSelectedCountry(): String?

    fun openRoomType(details: RoomTypeExtras)

    fun openComposableNotifications()

    fun openTabWithState(tabId: Int, logName: String?, isEnabled: Boolean, protocol: String?)

    /**
     * Takes the same extras and requestKey as openZendeRaResult, but the extras have no
     * default here.
     */
    fun replaceZendeRaResult(extras: ZendeRaResultExtras, requestKey: Int)

    fun openCustomerAccount(extras: CustomerAccountFragmentExtras)

    fun openEntryComplaintScreen(screenName: String?, extras: ComplaintsFragmentExtras)

    fun openBookingDocuments(bookingId: Long)

    fun openHolidayFormEdit(state: HolidayFormType)

    fun openAccount()

    fun openPassportWith(rule: String?, country: String?)

    fun openSearchHome()


    // The routes the app opens, as RouteFactoryImpl implements them
    fun openZendeRaResults(extras: ZendeRaResultExtras, count: Int)

    fun openManageNorbeTia(extras: NorbeTiaExtras)

    fun openRalraTixAddEditChild(id: String)

    fun openChecklistItemDetails(checklistId: Long)

    fun openBookedHotelActivity(bookingCode: String, filter: String, bookingFlowSuccess: Boolean)

    fun openContacts(reservationCode: String?)

    fun openChecklistItemCreate(checklistId: Long)

    /**
     * openBookedExcursionDetails takes the same orderUuid, excursionId and items.
     */
    fun openBookedExcursionCancellation(orderUuid: String, excursionId: String, items: List<String>)

    /**
     * Four Strings then a Boolean; named arguments stop fullName, availabilityId, activityName and
     * startDate from being swapped unnoticed.
     */
    fun openRalraTixChildRegister(fullName: String, availabilityId: String, activityName: String, startDate: String, editRegister: Boolean)

    fun openLanguagePicker(destinationUri: Uri?)

    /**
     * Six String parameters in a row, so positional calls still compile when dates or ids are
     * swapped.
     */
    fun openHotelActivityDetail(startDate: String, endDate: String, brandSlug: String, venueSlug: String, activityId: String, venueId: String, popLastFragment: Boolean)

    fun openJalbeLiaFlight(extras: JalbeLiaExtras)

    fun openTripsTab()

    fun openJalbeLiaRoomDetail(element: String, roomIndex: String)

    fun openCountrySelector(ctaTarget: String, categoryName: String)

    fun openFlightSearchFromTo(index: Int)

    fun openBookingCydaTia()

    fun openComplaint(reservationId: String?, complaintsFragmentExtras: ComplaintsFragmentExtras)

    fun openMeltemexPax(cartId: String, totalPrice: String)

    fun openChecklistItems(checklistId: Long)

    fun openTripsProductDetails(id: String?, reservationCode: String?)

    fun openImportantInformationDetails(index: Int, id: String?, reservationCode: String?)

    fun openJalbeLiaRooms(extras: JalbeLiaExtras)

    fun openUriAndClearStack(uri: Uri)

    fun openCroppingToolEditPhoto(imageUri: String, cropTypeName: CropType.CropTypeName)

    /**
     * Like handleDeeplink and replaceWithDeepLink, takes the link as a String rather than a parsed
     * Uri.
     */
    fun openDeepLinkAndPopLast(deepLink: String)

    fun buildChecklistUrl(bookingRef: String, gardaId: String): String?

    fun openExcursionShortlist()

    fun openSignature()

    fun openJalbeLiaBoard(extras: JalbeLiaExtras)

    fun openExcursionDetail(extras: ExcursionsFragmentExtras)

    fun returnFromBookedExcursion(bookedExcursionHandbackModel: BookedExcursionHandbackModel)

    fun returnFromBookedExcursionFlow(bookedExcursionHandbackModel: BookedExcursionHandbackModel)

    fun openJalbeLiaLuggage(extras: JalbeLiaExtras)

    fun openExcursionSearch()

    fun openExcursionDetails(id: String?, extras: ExcursionsFragmentExtras)

    fun openTripsHotelDetails(id: String?)

    fun replaceWithDeepLink(deepLink: String)

    fun openWhereToPicker(formType: HolidayFormType)

    fun openPassengersPicker(formType: HolidayFormType)

    fun openDorveVan(formType: HolidayFormType)

    fun openHotelCheckInPaxForm(paxId: String, cmdId: String, bookingId: String)

    fun openHotelActivityBooking(availabilityId: String, startDate: String, activityName: String, isRalraTix: Boolean, popLastFragment: Boolean)

    fun openAmendmentDetails(toolbarTitle: String, date: String, description: String)

    fun openDestinationWelcomeSchedule(destinationId: String)

    fun openChecklist()

    fun openComplaintForm(reservationId: String?, complaintsFragmentExtras: ComplaintsFragmentExtras)

    fun openHolidayLocationAndMap(packageId: String)

    fun openRatingReviews(excursionId: String)

    fun openTransferLiveTracking(date: String?, legExternalId: String)

    fun openFilters(index: Int)

    fun openBookingSummaries(flipAnimation: Boolean)

    fun openSmsAssistant(phoneNumber: String, faqMessage: String)

    fun openRalraTixBookerDetailsForm(availabilityId: String, activityName: String, startDate: String)

    fun openHolidayShortlist(openedFromDeepLink: Boolean)

    fun openJalbeLiaSeats(extras: JalbeLiaExtras)

    fun openExternalLink(cartId: String?)

    fun openAppSelection(destinationUri: Uri?)

    fun openJalbeLiaTransfers(extras: JalbeLiaExtras)

    fun openVeldeLixTab()

    fun openZendeRa()

    fun openAddNorbeTia(extras: NorbeTiaExtras)

    fun openHolidayFacilities(packageId: String)

    /**
     * openDestinationGuide takes the same index, id, reservationCode and popLastFragment but puts
     * popLastFragment before reservationCode. The types differ, so a call copied between them
     * fails to compile rather than misroutes.
     */
    fun openMyCyroviaDetails(index: Int, id: String?, reservationCode: String?, popLastFragment: Boolean)

    fun openUriScreen(screenPath: Uri)

    fun openBookedExcursionDetails(orderUuid: String, excursionId: String, items: List<String>)

    fun openTicketSelection(extras: ExcursionsFragmentExtras)

    fun openRalraTixAddEditGuardian(fullName: String, id: String)

    fun returnToContacts()

    fun openDestinationGuide(index: Int, id: String?, popLastFragment: Boolean, reservationCode: String?)

    fun openZendeRaResultsMap(extras: ZendeRaResultExtras, count: Int)

    fun openEmailVerification(extras: CustomerAccountFragmentExtras)

    fun openComplaintAction(reservationId: String?, complaintsFragmentExtras: ComplaintsFragmentExtras)

    fun openChecklistItemUpdate(checklistId: Long)

    fun openDatePicker(formType: HolidayFormType)

    fun openTripsDashboardOnboarding()

    fun openExcursionSearchDatePicker()

    fun openRetrieveBooking()

    fun openPreferences()

    fun openRepVisitingHours()

    fun openEditMyDetails()

    fun openChecklistCreate()

    fun openJalbeLiaSummary()

    fun openFlightSearchDatePicker()

    fun openBookingMigration()

    fun openEditEmergencyContact()

    fun openRegister()

    fun openWelcomeSchedule()

    fun openRecoverAccount()

    fun openForgotPassword()

    fun openPriceBreakdown()

    fun openCountryMenu()

    fun openCustomerAccountLogin()

    fun openFlightSearchPassengers()

    fun openExcursionSearchVelriNia()

    fun openReportIssue()

    fun openOpenSourceLicenses()

    /**
     * Overloads openVoucher(screenName: String); the argument type picks the method, so a Long id
     * cannot reach the String form.
     */
    fun openVoucher(bookingId: Long)

    /**
     * Overload of openMyBookings(); a call with no argument picks the other form, because
     * flipAnimation has no default.
     */
    fun openMyBookings(flipAnimation: Boolean)

    /**
     * Overload of openPassport(); both nullable Strings must be passed, even as null, to reach
     * this form. openPassportWith takes the same two types.
     */
    fun openPassport(discountType: String?, countryRegionCode: String?)

    /**
     * targetId has no default and must be passed, even as null.
     */
    fun openInAppBrowser(iab: Iab, @IdRes targetId: Int?)

    /**
     * Implementations inherit this forwarding body unless they override it.
     */
    fun openInAppBrowserWithId(id: Iab, @IdRes targetId: Int?) = openInAppBrowser(id, targetId)
}
