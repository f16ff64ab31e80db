/*
 * Runs one deferred side effect, selected by kind, using the target and argument fixed at
 * construction. The same object can be run as an RxJava Action or as a plain Runnable, and both
 * paths lead into the single run method. Most kinds write to or delete from a DAO. Others evict
 * cached data, store auth info, fire analytics events or push a value into LiveData. The instance
 * holds only its three constructor values. Each call to run repeats the whole effect, and no
 * result is returned.
 */
package com.valraren.tda.landetec.extensions

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.auth.GroupCustomerAccountAuthInfo
import app.checklist3.ChecklistStore
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.model.success.AuthResult
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.tda.components.account.repository.BookingRepositoryImpl
import com.valraren.tda.components.account.repository.CustomerAccountRepository
import com.valraren.tda.components.account.repository.GenericBookingRepositoryImpl
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthenticationResultHandler
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.components.excursions.repository.BookedExcursionRepositoryImpl
import com.valraren.tda.components.filters.FiltersRepositoryImpl
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepositoryImpl
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import com.valraren.tda.components.recentlyviewed.holidays.viewmodels.RecentlyViewedHolidaysViewModel
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.components.search.excursion.uimodels.ExcursionSearchHolidayDestinationUIModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel2
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.landetec.location.valueOrInvalid
import com.valraren.tda.data.models.checklist.ChecklistItem
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaEntity
import com.valraren.tda.data.storage.provider.tables.location.LocationEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import app.complaints.ComplaintsRepository
import app.excursion.search.ExcursionSearchDependencies
import app.excursion.search.ExcursionSearchFormInteractorImpl
import app.excursion.search.ExcursionSearchRepository
import app.files.FileData
import app.search.dispatch.FlightSearchMappers
import flightsearch.FlightSearchRepository
import search.flight.data.FlightSearchRepository as FlightSearchFormRepository
import app.search.pax2.PaxRepositoryImpl
import app.account.ProfilePhotoContext
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import app.recentlyviewed.model.RecentlyViewedDependencies
import io.reactivex.functions.Action
import kotlin.jvm.functions.Function1

/**
 * Runs one of several deferred actions, selected by [kind], on [target] using [argument].
 */
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Action, Runnable {

    /**
     * Action and Runnable each declare a no-argument run, so this one override serves both. For
     * each kind, target and argument are cast without a check. A pair of the wrong type, or a null
     * where a non-null type is expected, throws at the cast before any work is done.
     */
    override fun run() {
        // Kinds 0 to 28 each have their own branch. Any other value, including a negative one,
        // falls into the else branch.
        when (kind) {
            0 -> {
                val instance = target as MutableLiveData<Any?>
                // The stored function is always called with false, and its result becomes the new
                // value. LiveData.setValue must be called on the main thread, so this kind has to
                // run there.
                instance.setValue((argument as Function1<Boolean, Any?>).invoke(false))
                return
            }
            1 -> {
                val instance = target as ProfilePhotoContext
                instance.photoRepository.showEditedBanner(argument as NorbeTia)
                return
            }
            2 -> {
                val instance = target as ProfilePhotoContext
                // Profile photos are limited to 6 MB
                if ((argument as FileData).size > 6291456L) {
                    throw AuthException(AuthError.ProfilePhotoTooLarge)
                }
                return
            }
            3 -> {
                val instance = target as BookingResponse
                val repository = argument as BookingRepositoryImpl
                val itinerary = instance.garda
                // If the response has no garda, nothing is written.
                if (itinerary != null) {
                    val entity = GardaEntity()
                    entity.bookingReference = itinerary.bookingRef
                    // If status is null, the entity keeps the status that GardaEntity() gives it.
                    // Otherwise the raw status is turned into display text through stringProvider.
                    if (itinerary.status != null) {
                        val stringProvider = repository.stringProvider
                        val status = itinerary.status
                        entity.status = stringProvider.getString(status ?: "")
                    }
                    // The bookings are converted using the itinerary's bookingRef, the same
                    // reference stored on the parent entity. Parent and children are then saved in
                    // one DAO call.
                    val bookingList = repository.bookingDao.toEntities(itinerary.bookings, itinerary.bookingRef)
                    repository.gardaDao.insertGardaWithBookings(entity, bookingList)
                }
                return
            }
            4 -> {
                val instance = target as GenericBookingRepositoryImpl
                // The argument is the reservation code that selects the rows to delete.
                instance.genericBookingDao.deleteBookingByReservationCode(argument as String)
                return
            }
            5 -> {
                val instance = target as GenericBookingRepositoryImpl
                // The booking's own reservationCode becomes the entity's first value, and the
                // whole booking is stored alongside it.
                val entity = GenericBookingEntity((argument as GenericBooking).reservationCode, argument)
                instance.genericBookingDao.insertBooking(entity)
                return
            }
            6 -> {
                val instance = target as CustomerAccountRepository
                val id = argument as String
                // The steps run in this order: the auth session gets the id, then that
                // reservation's cache entry is evicted, then the cached "/v2/bookingsummaries"
                // endpoint is evicted.
                instance.authSession.onEvent(id)
                val repository = instance.cacheManager
                repository.evictReservation(id)
                repository.evictEndpoints(listOf("/v2/bookingsummaries"))
                return
            }
            7 -> {
                val instance = target as CustomerAccountAuthenticationResultHandler
                val result = argument as AuthResult
                // The subject is parsed from the same token that is then stored, so the saved auth
                // info always pairs a token with the id taken from it.
                val id = instance.sessionProvider.parseSubject(result.authToken)
                instance.authSettings.setAuthInfo(
                    GroupCustomerAccountAuthInfo(
                        result.authToken,
                        id
                    )
                )
                return
            }
            8 -> {
                val instance = target as ChecklistStore
                // The item is first converted by the store's mapper, and the DAO then updates that
                // entity.
                instance.checklistItemsDao.updateItem(instance.mapper.toEntity(argument as ChecklistItem))
                return
            }
            9 -> {
                val instance = target as ComplaintsRepository
                val userInfo = argument as ComplaintsUserInfo
                val dao = instance.complaintsDao
                val dependencies = instance.uiFormatter
                val referenceCode = userInfo.reservationCode
                val complaintStatus = ComplaintsEntity.ComplaintStatus.SUBMITTED
                // A row is written under the reservation code with the current date and the
                // SUBMITTED status id. contentMapper is cleared only after the insert, so if the
                // insert throws, its content is left as it was.
                dao.insert(
                    ComplaintsEntity(referenceCode, dependencies.dateUtils.getCurrentDate(), complaintStatus.statusId)
                )
                instance.contentMapper.clear()
                return
            }
            10 -> {
                val instance = target as BookedExcursionRepositoryImpl
                // The entity passed in is inserted unchanged.
                instance.bookedExcursionsDao.insert(argument as BookedExcursionsEntity)
                return
            }
            11 -> {
                val instance = target as BookedExcursionRepositoryImpl
                // The argument is the reference whose booked excursions are deleted.
                instance.bookedExcursionsDao.deleteByReference(argument as String)
                return
            }
            12 -> {
                val instance = target as FiltersRepositoryImpl
                instance.dao.insertFilters(argument as FiltersEntity)
                return
            }
            13 -> {
                val instance = target as ValmeLioImageRepositoryImpl
                // The argument string is passed to deleteImages unchanged.
                instance.deleteImages(argument as String)
                return
            }
            14 -> {
                val instance = target as BraneRixRepository
                instance.saveConfigurationSync(argument as ConfigurationPackage)
                return
            }
            15 -> {
                val instance = target as NavigationActivity
                // A null Uri is not filtered out here. It is handed to handleDeepLink as is.
                instance.handleDeepLink(argument as Uri?)
                return
            }
            16 -> {
                val instance = target as RecentlyViewedHolidayRepository
                val id = argument as String
                val repository = instance.dataSource
                // The id is the only input, and the data source's DAO does the removal in a single
                // call.
                repository.recentlyViewedPrideVoDao.removeRecentlyViewedPrideVoAndUpdateMainForm(id)
                return
            }
            17 -> {
                val instance = target as RecentlyViewedPrideVoUiModel
                // This local shadows the argument property with its cast type.
                val argument = argument as RecentlyViewedHolidaysViewModel
                val shortListExtras = instance.shortlistExtras
                // Analytics fire only when both shortlistExtras and its packageId are non-null. In
                // that case two events go out: a carousel tap marked "unselected", then a
                // shortlist removal for a one-element list holding that id.
                if (shortListExtras != null) {
                    val packageId = shortListExtras.packageId
                    if (packageId != null) {
                        val analytics = argument.shortlistAnalytics
                        analytics.trackSaveCarouselTap(packageId, "unselected")
                        analytics.trackRemoveFromShortlist(listOf(packageId))
                    }
                }
                return
            }
            18 -> {
                val instance = target as RecentlyViewedDependencies
                val holidayUiModel = argument as ShortlistHolidayItemUiModel
                val repository = instance.storage
                val dependencies = instance.dateHolder
                // The entity's first value is the current time from dateHelper. Fields the
                // shortlist item has no value for are filled with empty strings, nulls and 0. The
                // package id, pax count, sortTime, booking reference and coordinate are copied
                // into both extras objects.
                val recentlyViewedPrideVo = RecentlyViewedHolidayDetailEntity(
                    dependencies.dateHelper.currentTimeMillis(),
                    holidayUiModel.holidayImageUrl,
                    holidayUiModel.holidayHotelName,
                    holidayUiModel.holidayHotelDestination,
                    "",
                    "",
                    PrideVoExtras(
                        holidayUiModel.holidayPackageId,
                        holidayUiModel.hotelId,
                        holidayUiModel.coordinate,
                        null,
                        null,
                        null,
                        holidayUiModel.bookingReference,
                        holidayUiModel.sortTime,
                        holidayUiModel.paxCount,
                        holidayUiModel.adults,
                        holidayUiModel.children,
                        holidayUiModel.infants
                    ),
                    ZendeRaFormEntity(
                        departureDate = dependencies.dateHelper.fromMillis(holidayUiModel.sortTime),
                        passengers = listOf(PaxPassengerModel("", PaxPassengerModel.Type.ADULT, -1))
                    ),
                    RecentlyViewedShortListExtras(
                        holidayUiModel.holidayPackageId,
                        holidayUiModel.holidayHotelBoard,
                        holidayUiModel.holidayHotelDestination,
                        holidayUiModel.holidayPrice,
                        holidayUiModel.hotelReviewText,
                        holidayUiModel.hotelReviewUrl,
                        holidayUiModel.hotelReviewValue,
                        holidayUiModel.paxCount,
                        holidayUiModel.sortTime,
                        holidayUiModel.holidayHotelRoom,
                        0,
                        holidayUiModel.bookingReference,
                        holidayUiModel.coordinate
                    ),
                    holidayUiModel.hotelId
                )
                // The DAO is reached through storage.dataSource, and the entity is inserted as
                // built.
                val recentlyViewedDao = repository.dataSource.recentlyViewedPrideVoDao
                recentlyViewedDao.insert(recentlyViewedPrideVo)
                return
            }
            19 -> {
                val instance = target as DetailUiModel
                val repository = argument as ExcursionSearchRepository
                // The search form is upserted from the model's dataId, title, description and
                // destination type.
                repository.excursionSearchFormDao.upsertSearchForm(instance.dataId, instance.title, instance.description, instance.destinationType)
                return
            }
            20 -> {
                val instance = target as ExcursionSearchFormInteractorImpl
                val entity = argument as String
                // Only the title and the CURRENT_LOCATION type are passed, so every other upsert
                // parameter keeps its default.
                instance.searchFormDao.upsertSearchForm(
                    title = entity,
                    type = DestinationType.CURRENT_LOCATION
                )
                return
            }
            21 -> {
                val instance = target as ExcursionSearchDependencies
                val entity = argument as ExcursionSearchHolidayDestinationUIModel
                val repository = instance.excursionSearchFormDao
                val analytics = instance.dateUtils
                // A start date in the past is replaced with today, and the end date is kept. For
                // example, a destination running from yesterday to next week is saved as today to
                // next week.
                val startDate = if (analytics.isPast(entity.startDate)) {
                    analytics.getCurrentDate()
                } else {
                    entity.startDate
                }
                repository.upsertDates(startDate, entity.endDate)
                return
            }
            22 -> {
                val instance = target as ExcursionSearchFormInteractorImpl
                val coordinate = argument as Coordinate?
                instance.locationDao.insert(
                    LocationEntity(
                        coordinate?.latitude.valueOrInvalid(), coordinate?.longitude.valueOrInvalid()
                    )
                )
                return
            }
            23 -> {
                val instance = target as ExcursionSearchViewModel
                val argument = argument as ExcursionSearchHolidayDestinationUIModel
                // The search is tracked under a fixed label together with the destination's name.
                instance.trackSearch("your_holiday_destination", argument.name)
                return
            }
            24 -> {
                val instance = target as ExcursionSearchViewModel
                val entity = argument as String
                // Three items are emitted in a fixed order: where, when, then the button. The
                // button is enabled only when the text is not blank, so "" or "   " disables it.
                // setValue must run on the main thread.
                instance.searchItems.setValue(
                    listOf<ExcursionSearchViewModel.SearchItem>(
                        ExcursionSearchViewModel.SearchItem.WhereTo(entity, null),
                        ExcursionSearchViewModel.SearchItem.When(instance.getDefaultDateText()),
                        ExcursionSearchViewModel.SearchItem.SearchButton(!entity.isBlank())
                    )
                )
                return
            }
            25 -> {
                val instance = target as FlightSearchMappers
                val entity = argument as FlightSearchLatestFormEntity
                // The form entity is inserted unchanged through the service's formDao.
                instance.service.formDao.insertSearch(entity)
                return
            }
            26 -> {
                val instance = target as FlightSearchRepository
                val entity = argument as FlightSearchLatestFormEntity
                // The form entity is inserted unchanged through the API's formDao.
                instance.flightSearchApi.formDao.insertSearch(entity)
                return
            }
            27 -> {
                val instance = target as FlightSearchRepository
                // Unlike kinds 25, 26, 28 and else, this kind converts a configuration model first
                // and then upserts it instead of inserting.
                val entity = instance.flightSearchLocalSource.toStorageModel(argument as FlightSearchConfigurationModel)
                instance.flightSearchApi.formDao.upsertSearch(entity)
                return
            }
            28 -> {
                val instance = target as FlightSearchFormRepository
                val entity = argument as FlightSearchLatestFormEntity
                // The form entity is inserted unchanged through the data source's formDao.
                instance.dataSource.formDao.insertSearch(entity)
                return
            }
            else -> {
                // Every kind outside 0 to 28 arrives here and needs a PaxRepositoryImpl target.
                val instance = target as PaxRepositoryImpl
                val dao = argument as FlightSearchLatestFormEntity
                instance.dataSource.formDao.insertSearch(dao)
                return
            }
        }
    }
}
