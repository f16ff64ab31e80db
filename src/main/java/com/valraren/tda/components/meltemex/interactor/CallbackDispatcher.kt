/*
 * Routes RxJava callbacks through one object that acts as a Consumer through accept and as a
 * Function through apply. The integer taskType picks the branch, and the stored resource is cast
 * to the type that branch expects. Most accept branches take the incoming value and write it to a
 * DAO, post it to view state, or call an action on a screen or view model. Each apply branch turns
 * a selection into a Single: it either builds an auth-then-selection chain or rejects a selection
 * that has no date or group code before handing it to ExcursionPickerMapper. All casts are
 * unchecked, so a taskType, resource and value that don't match fail with ClassCastException only
 * when the callback runs.
 */
package com.valraren.tda.components.meltemex.interactor

import app.drataza.cache.BookingSheetRepository
import app.drataza.DrataZaCache
import app.drataza.DrataZaDomain
import checklist.actions.ItemRemoveAction
import checklist.actions.ItemTapAction
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.database.models.Image
import com.valraren.database.models.TextItems
import com.valraren.database.models.excursions.details.Carousel
import com.valraren.database.models.excursions.details.CheckAvailabilityCta
import com.valraren.database.models.excursions.details.Comment
import com.valraren.database.models.excursions.details.ExcursionLocation
import com.valraren.database.models.excursions.details.Feature
import com.valraren.database.models.excursions.details.Included
import com.valraren.database.models.excursions.details.Media
import com.valraren.database.models.excursions.details.MediaGroup
import com.valraren.database.models.excursions.details.Rating
import com.valraren.database.models.excursions.details.ReviewStatistics
import com.valraren.database.models.excursions.details.Reviews
import com.valraren.database.models.excursions.details.Segment
import com.valraren.database.models.excursions.details.SegmentGroup
import com.valraren.database.models.excursions.details.TourGuideLanguage
import com.valraren.database.models.excursions.details.TuiCollectionCarousel
import com.valraren.database.models.excursions.details.WhatsIncluded
import com.valraren.database.models.summary.BookingSummary
import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.network.models.common.UserProfile
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.network.models.update.UpdateType
import com.valraren.tda.R
import com.valraren.tda.components.review.viewmodel.ReviewViewModel.Companion.triggerReviewRequest
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.extensions.subscribeIn
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.account.fragments.AccountInfoFragment
import com.valraren.tda.components.account.fragments.ProfileEmergencyContactFragment
import com.valraren.tda.components.account.presenters.ChangePasswordViewModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.BookingRepository2
import com.valraren.tda.components.account.repository.BookingSummaryRepository
import com.valraren.tda.components.account.repository.CustomerAccountRepository
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.account.norbetia.fragments.ManageNorbeTiaFragment
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.components.auth.viewmodels.CustomerAccountAuthViewModel
import com.valraren.tda.components.checklist.fragments.list.operations.CreateChecklistFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistBaseTabFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistTabsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.ChecklistItemDetailsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.AbstractChecklistItemFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.EditChecklistItemFragment
import com.valraren.tda.components.checklist.service.SendNotificationService
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmitViewModel
import com.valraren.tda.components.excursions.interactors.BookingDateSelectionFunction
import com.valraren.tda.components.excursions.interactors.CachedAuthSingle
import com.valraren.tda.components.excursions.interactors.DateSelectionWrapper
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRepository
import com.valraren.tda.components.excursions.viewmodels.ExcursionSummaryViewModel
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.components.meltemex.repository.GroupLanguagesLoader
import com.valraren.tda.components.meltemex.repository.GroupSlotsLoader
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.settings.SettingsEntity
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.date.TuiDateFormat
import app.meltemex.discount.DiscountEvent
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.viewconfig.EmptyStateViewConfig
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleFlatMap
import app.excursion.model.ExcursionPickup
import excursions.pickups.PickupsRepositoryImpl
import app.pickups.PickupsViewModel
import app.account.ProfilePhotoContext
import app.account.UserProfileRepository
import app.analytics2.NorbeTiaAnalytics
import app.rx.RxManagedTransformer
import app.profile2.UserProfileRepository as UserProfileSyncRepository

/**
 * Task dispatcher implementation.
 *
 * @param resource the object the task works on
 * @param taskType selects the task run by [accept] and [apply]
 */
class CallbackDispatcher(
    val resource: Any,
    val taskType: Int,
) : Consumer<Any>, Function<Any, Any> {

    /**
     * Each taskType from 0 to 28 has its own branch. Every other value, including negative ones,
     * falls to the boarding pass branch at the end, so a wrong number there still casts resource
     * to BoardingPassRepository.
     */
    override fun accept(t: Any) {
        when (taskType) {
            // The value goes through a safe cast, so anything other than a NetworkErrorModel only
            // logs a null cause and stops. For a CRITICAL update the current dialog is dismissed
            // first. The error is then stamped with versionWhenReceived, and only after that is it
            // passed to showUpdate.
            0 -> with(resource as RxManagedTransformer<*>) {
                val throwable = t as? NetworkErrorModel
                logUtils.logInfo("CriticalUpdateHandlingTransformer", "Api error: ${throwable?.cause?.message}")
                // If the safe cast gave null, the left side is null and the whole condition is
                // false. An error with no updateType, or with any type other than CRITICAL, is
                // logged and nothing more.
                if (throwable?.updateType != null && throwable.updateType == UpdateType.CRITICAL) {
                    manager.dismiss()
                    throwable.versionWhenReceived = 1408062
                    manager.showUpdate(throwable)
                }

            }
            // The value must be an EmptyStateViewConfig. It is bound to the view as is.
            1 -> (resource as EmptyStateView).bindConfig(t as EmptyStateViewConfig)
            2 -> {
                val event = t as Pair<Boolean, Boolean>
                event.first
                event.second
            }
            // This does the same work as task 7, on a different repository type. The network
            // UserProfile is wrapped in a UserProfileEntity and inserted through that repository's
            // DAO.
            3 -> (resource as UserProfileSyncRepository).userProfileDao.insertProfile(
                UserProfileEntity(t as UserProfile)
            )
            // The value is ignored. The callback only forwards the click to the screen's view
            // model.
            4 -> (resource as ProfileEmergencyContactFragment).viewModel.onEditEmergencyContactClicked()
            // The confirm action of the account info screen is its log out.
            5 -> (resource as AccountInfoFragment).viewModel.logout()
            // The safe cast means a non-AuthException value is ignored. Only
            // AuthError.SessionNotFound reaches the logout listener, with reason DEAUTH. Every
            // other auth error passes through without effect.
            6 -> with(resource as ProfilePhotoContext) {
                val throwable = t as? AuthException
                if (throwable?.authError is AuthError.SessionNotFound) {
                    userStorage.logoutListener.onLogout(LogoutReason.DEAUTH)
                }
            }
            7 -> (resource as UserProfileRepository).userProfileDao.insertProfile(
                UserProfileEntity(t as UserProfile)
            )
            // This cast is not safe, so a value that is not an AuthException throws. Three error
            // kinds reset the state to ValidState: invalid credentials, a missing parameter, and
            // an old password equal to the new one. Any other auth error leaves the state as it
            // was.
            8 -> with(resource as ChangePasswordViewModel) {
                val authError = (t as AuthException).authError
                if (authError is AuthError.InvalidLoginCredentials ||
                    authError is AuthError.MissingParameterRequired ||
                    authError is AuthError.OldPasswordEqualNewPassword
                ) {
                    state.setValue(ChangePasswordViewModel.ChangePasswordState.ValidState)
                }
            }
            // For each booking, in list order, authStore is told the booking reference first, and
            // then the cached reservation with that reservationCode is evicted. An empty
            // bookingList does nothing.
            9 -> with(resource as BookingRepository2) {
                for (booking in (t as GardaData).bookingList) {
                    authStore.onEvent(booking.bookingReference)
                    cacheManager.evictReservation(booking.reservationCode)
                }
            }
            // A single BookingEntity is wrapped in a one-element list because insertBookings takes
            // a list.
            10 -> (resource as BookingDetailsRepository).gardaDao.insertBookings(listOf(t as BookingEntity))
            11 -> with(resource as CustomerAccountRepository) {
                // Generic types are erased at run time, so this cast checks only that the value is
                // a List. The element types are left to buildQuery.
                customerAccountDao.insert(customerAccountMapper.buildQuery(t as List<Nothing>))
            }
            12 -> with(resource as SettingsRepository) {
                val response = t as SettingsResponse
                // SettingsEntity is built by position. These nine response fields must stay in the
                // constructor's parameter order, or values end up in the wrong columns without any
                // error.
                settingsDao.insertSettings(
                    SettingsEntity(
                        response.flightCheckInSettings,
                        response.weblinks,
                        response.analytics,
                        response.review,
                        response.abTests,
                        response.carriers,
                        response.shortListing,
                        response.inFlightEntertainment,
                        response.geolocation
                    )
                )
            }
            // Null or empty summaries leave the stored data untouched. Otherwise the summaries are
            // mapped to database models, stamped with the current time in epoch milliseconds, and
            // passed to replaceAll as one UserCentricBookingEntity.
            13 -> with(resource as BookingSummaryRepository) {
                val bookingSummaries = (t as BookingSummariesResponse).bookingSummaries
                if (!bookingSummaries.isNullOrEmpty()){
                    val summaries: List<BookingSummary> = summaryMapper.toDatabaseBookingSummaries(bookingSummaries.toList())
                    val bookingEntity = UserCentricBookingEntity(
                        summaries,
                        System.currentTimeMillis()
                    )
                    bookingSummaryDao.replaceAll(bookingEntity)
                }
            }
            14 -> with((resource as ManageNorbeTiaFragment).viewModel) {
                // extraData is set before trackEvent, so the edit event is sent carrying
                // norbeTiaOption = edit_travel_companion.
                analytics.extraData = mapOf("norbeTiaOption" to "edit_travel_companion")
                analytics.trackEvent(NorbeTiaAnalytics.Events.editEvent)
                // The date of birth is passed to the form already formatted as FORMAT_SIMPLE_DATE
                // (the companion keeps it in that format), not as the raw value.
                val dateOfBirth = companion.dateOfBirth
                // The form opens with the edit header string and the companion's title, names and
                // date of birth. The final argument is always true in this branch.
                router.openNorbeTiaFlow(
                    NorbeTiaExtras(
                        R.string.customer_account_edit_companion_header,
                        companion.title,
                        companion.firstName,
                        companion.lastName,
                        dateOfBirth,
                        true
                    )
                )
            }
            // The value must be an Int. It is wrapped in ErrorState.DefaultError and posted
            // through setError.
            15 -> (resource as CustomerAccountAuthViewModel).errorState.setError(
                ErrorState.DefaultError(t as Int)
            )
            16 -> with(resource as CreateChecklistFragment) {
                val viewModel = operationsViewModel
                // The name is read from the text field when the callback fires, not when the
                // callback was created.
                val checklistName = binding.etChecklistName.text.toString()
                // For an invalid name nothing is inserted and no event or analytics is sent. A
                // valid one is stored for the current booking, tracked as checklistCreate and
                // then opened by the view model.
                if (viewModel.isLengthValid(checklistName)) {
                    viewModel.createChecklist(checklistName)
                }
                // This sits outside the length check, so the review request fires whether or not a
                // checklist was created.
                reviewViewModel.triggerReviewRequest()
            }
            17 -> with(resource as ChecklistBaseTabFragment) {
                viewModel
                // A review request fires only when the emitted Boolean is true. A false value does
                // nothing.
                if (t as Boolean) reviewViewModel.triggerReviewRequest()
            }
            // The more-options action of the checklist tabs opens the checklist for editing.
            18 -> (resource as ChecklistTabsFragment).onEditChecklistClicked()
            19 -> with(resource as ChecklistItemDetailsFragment) {
                // An id of -1L skips the action. Any other id sends an ItemRemoveAction for that
                // item to the nav handler.
                if (checklistItemId != -1L) {
                    navHandler.handleAction(ItemRemoveAction(checklistItemId))
                }
            }
            // The value is ignored. The fragment saves its current item.
            20 -> (resource as AbstractChecklistItemFragment).saveItem()
            // The fragment is passed to a static helper on EditChecklistItemFragment, not called
            // as a receiver.
            21 -> EditChecklistItemFragment.showDeleteConfirmation(resource as EditChecklistItemFragment)
            22 -> with(resource as SendNotificationService) {
                // The value must be a Throwable. It is logged under the service's tag.
                utilsProvider.logError("SendNotificationService", t as Throwable)
            }
            // The value is ignored. The view model shows its error whatever arrived.
            23 -> (resource as ComplaintsSubmitViewModel).showError()
            24 -> with(resource as BookingSheetRepository) {
                // The domain value is stored together with the market's current date, taken as
                // epoch milliseconds when this runs.
                storage.saveTestBookings(DrataZaCache(market.currentDate().time, t as DrataZaDomain))
            }
            25 -> with(resource as ExcursionDetailsRepository) {
                // Copies an ExcursionDetailsResponse into an ExcursionDetailsEntity section by
                // section and inserts it. The list-type segments and tourGuideLanguages become
                // empty lists when missing. Other optional sections stay null. mediaGroup and
                // checkAvailabilityCta are read without null checks.
                val response = t as ExcursionDetailsResponse
                val id = response.id
                val checkAvailabilityDeepLink = response.checkAvailabilityDeepLink
                val mediaGroupResponse = response.mediaGroup
                // The images and media lists keep their nulls. A missing list stays null rather
                // than becoming empty.
                val mediaGroup = MediaGroup(
                    mediaGroupResponse.images?.map { mapper.imageMapper.mapImageDb(it) },
                    mediaGroupResponse.media?.map { Media(it.type, it.url) }
                )
                val title = response.title
                val description = mapper.genericContentMapper.mapToEntity(response.description)
                // Missing codes and descriptions become empty strings, and a null inner list
                // becomes empty. For example, a group with groupCode null and segments null maps
                // to SegmentGroup("", "", []).
                val segments = response.segments?.map { group ->
                    SegmentGroup(
                        group.groupCode ?: "",
                        group.groupDescription ?: "",
                        (group.segments ?: emptyList()).map { segment ->
                            Segment(segment.code ?: "", segment.description ?: "")
                        }
                    )
                } ?: emptyList()
                val priceDetails = mapper.priceDetailsMapper.mapPriceDetailsToEntity(response.priceDetails)
                // Optional content blocks go through the generic content mapper only when present.
                // A null block stays null in the entity.
                val pricePromise = response.pricePromise?.let { mapper.genericContentMapper.mapToEntity(it) }
                val availability = response.availability
                // Both the included items and the content come from the same block. A null block
                // leaves whatsIncluded null.
                val whatsIncluded = response.whatsIncluded?.let { included ->
                    WhatsIncluded(
                        included.included?.map { Included(it.included, it.image, it.tag) },
                        mapper.genericContentMapper.mapToEntity(included.content)
                    )
                }
                val exclusiveToTui = response.exclusiveToTUI?.let { mapper.genericContentMapper.mapToEntity(it) }
                val furtherInfo = response.furtherInfo?.let { mapper.genericContentMapper.mapToEntity(it) }
                val howETicketsWork = response.howETicketsWork?.let { mapper.genericContentMapper.mapToEntity(it) }
                val whyTui = response.whyTui?.let { mapper.genericContentMapper.mapToEntity(it) }
                val shareUrl = response.shareUrl
                // These three blocks are mapped from their nested content field, not from the
                // block itself.
                val whatsNotIncluded = response.whatsNotIncluded?.let {
                    mapper.genericContentMapper.mapToEntity(it.content)
                }
                val cancellationPolicy = response.cancellationPolicy?.let {
                    mapper.genericContentMapper.mapToEntity(it.content)
                }
                val covid19Information = response.covid19Information?.let {
                    mapper.genericContentMapper.mapToEntity(it.content)
                }
                val tags = response.tags
                val location = response.excursionLocation?.let { ExcursionLocation(it.id, it.code, it.name) }
                // A missing language list becomes an empty list, not null.
                val tourGuideLanguages = response.tourGuideLanguage?.map {
                    TourGuideLanguage(it.code, it.name)
                } ?: emptyList()
                // A carousel object is always created. When the response has no carousel, its
                // title, subtitle and item list are all null. In each item, a missing textFormat
                // becomes plain and missing items become an empty list.
                val tuiCollectionCarousel = TuiCollectionCarousel(
                    response.tuiCollectionCarousel?.title,
                    response.tuiCollectionCarousel?.subtitle,
                    response.tuiCollectionCarousel?.carousel?.map { item ->
                        Carousel(
                            Image(item.imageResponse?.url, item.imageResponse?.orientation),
                            TextItems(
                                item.text?.title,
                                item.text?.textFormat ?: "plain",
                                item.text?.items ?: emptyList(),
                                item.text?.icon
                            )
                        )
                    }
                )
                val tuiCollection = response.isTuiCollection
                val checkAvailabilityCta = CheckAvailabilityCta(
                    response.checkAvailabilityCta.enabled,
                    response.checkAvailabilityCta.text
                )
                // The comment type is converted by enum name. A name missing from Comment.Type
                // makes valueOf throw IllegalArgumentException, and the whole insert is abandoned.
                val reviews = response.reviews?.map { review ->
                    Reviews(
                        review.customerNickname,
                        review.customerCountry,
                        review.date,
                        Comment(
                            review.comment.text,
                            Comment.Type.valueOf(review.comment.type.name),
                            review.comment.truncateWhen,
                            review.comment.truncateTo
                        ),
                        review.ratingValue
                    )
                }
                // Each per-rating bucket becomes a Rating holding the rating and its count.
                // reviewsPerRating is mapped without a null check.
                val reviewStatistics = response.reviewStatistics?.let { statistics ->
                    ReviewStatistics(
                        statistics.reviewInfo,
                        statistics.reviewsNumber,
                        statistics.overallRating,
                        statistics.reviewsPerRating.map { Rating(it.rating, it.reviewsCount) }
                    )
                }
                val excursionProviderName = response.excursionProviderName
                val features = response.features?.map {
                    // The icon is matched by enum name, so an icon name unknown to FeatureIcon
                    // throws IllegalArgumentException.
                    Feature(it.text, Feature.FeatureIcon.valueOf(it.icon.name))
                }
                // The arguments follow the constructor's positional order, not the order the
                // values were computed in. For example, pricePromise comes after exclusiveToTui,
                // and shareUrl comes before whyTui.
                excursionDetailsDao.insert(
                    ExcursionDetailsEntity(
                        id,
                        checkAvailabilityDeepLink,
                        mediaGroup,
                        title,
                        description,
                        segments,
                        priceDetails,
                        availability,
                        whatsIncluded,
                        exclusiveToTui,
                        pricePromise,
                        furtherInfo,
                        howETicketsWork,
                        shareUrl,
                        whyTui,
                        whatsNotIncluded,
                        cancellationPolicy,
                        covid19Information,
                        tags,
                        tuiCollection,
                        location,
                        tuiCollectionCarousel,
                        tourGuideLanguages,
                        checkAvailabilityCta,
                        reviews,
                        reviewStatistics,
                        excursionProviderName,
                        features
                    )
                )
            }
            26 -> with(resource as PickupsRepositoryImpl) {
                // The pickup type is stored by its ordinal, so reordering that enum's constants
                // would change the meaning of rows already stored.
                dao.insertAll((t as List<ExcursionPickup>).map {
                    ExcursionPickupEntity(it.items, it.type.ordinal, it.typeTitle)
                })
            }
            // The value must be a DiscountEvent. It is forwarded unchanged.
            27 -> (resource as ExcursionSummaryViewModel).onExcursionDiscount(
                t as DiscountEvent
            )
            // The whole list replaces the state. An empty list still produces PickUps.
            28 -> (resource as PickupsViewModel).state.setValue(
                PickupsViewModel.ViewState.PickUps(
                    t as List<BaseViewModel>
                )
            )
            else -> with(resource as BoardingPassRepository) {
                // This is reached for every taskType with no branch of its own. The response is
                // converted by the mapper and inserted as one entity.
                boardingPassDao.insert(mapper.toEntity(t as BoardingPassResponse))
            }
        }
    }

    /**
     * Every branch returns a Single, typed as Any. Nothing in it runs until someone subscribes.
     */
    override fun apply(t: Any): Any {
        return when (taskType) {
            // Builds the equivalent of create, then flatMap, then map, then onErrorResumeNext,
            // directly from RxJava's internal operator classes. Both auth steps use
            // CachedAuthSingle on the same interactor. BookingDateSelectionFunction serves as both
            // the mapper and the error handler, told apart only by its last argument, 0 or 1.
            0 -> with(resource as ExcursionDatePickerInteractor) {
                val selection = t as DateSelectionWrapper
                val interactor = interactor
                val fromCache = fromCache
                val authSingle = SingleCreate(CachedAuthSingle(interactor))
                val checkedAuthSingle = SingleFlatMap(authSingle, CachedAuthSingle(interactor))
                val selectionSingle = SingleMap(
                    checkedAuthSingle,
                    BookingDateSelectionFunction(interactor, selection, fromCache, 0)
                )
                // The same function class is cast here to an error handler. The cast is unchecked,
                // so the compiler does not verify that it accepts a Throwable and returns a
                // SingleSource.
                SingleResumeNext(
                    selectionSingle,
                    BookingDateSelectionFunction(interactor, selection, fromCache, 1)
                        as Function<Throwable, io.reactivex.SingleSource<Any>>
                )
            }
            // A null, empty or whitespace-only selectedIsoDate produces an erroring Single, and
            // the mapper is never reached. For example, "  " fails, and any non-blank date goes on
            // to ExcursionPickerMapper with task 1.
            1 -> with(resource as MeltemexProductPickerInteractor) {
                val selection = t as MeltemexConfigurationCurrentSelectionEntity
                if (selection.selectedIsoDate.isNullOrBlank()) {
                    Single.error<Any>(IllegalStateException("Cannot open Groups picker without a selected date!"))
                } else {
                    ExcursionPickerMapper(this, 1).apply(selection)
                }
            }
            // Languages need a group code. If it is null or blank, the Single fails with
            // IllegalStateException. Otherwise the selection is passed to ExcursionPickerMapper
            // with task 2.
            2 -> with(resource as ExcursionPickerInteractor) {
                val meltemexSelection = t as MeltemexConfigurationCurrentSelectionEntity
                if (meltemexSelection.selectedGroupCode.isNullOrBlank()) {
                    Single.error<Any>(
                        IllegalStateException(
                            "Cannot fetch languages if Group isn't selected first."
                        )
                    )
                } else {
                    ExcursionPickerMapper(this, 2).apply(meltemexSelection)
                }
            }
            else -> with(resource as MeltemexTimeSlotInteractor) {
                // Every taskType other than 0, 1 and 2 lands here. It uses the same group-code
                // check and error message as the languages branch, then passes the selection to
                // ExcursionPickerMapper with task 3.
                val meltemexSelection = t as MeltemexConfigurationCurrentSelectionEntity
                if (meltemexSelection.selectedGroupCode.isNullOrBlank()) {
                    Single.error<Any>(
                        IllegalStateException(
                            "Cannot fetch languages if Group isn't selected first."
                        )
                    )
                } else {
                    ExcursionPickerMapper(this, 3).apply(meltemexSelection)
                }
            }
        }
    }
}
