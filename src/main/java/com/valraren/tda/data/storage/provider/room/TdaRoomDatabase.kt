/*
 * Declares the schema of the Room database that TdaDatabaseProvider builds, and how callers reach
 * its tables. The @Database entity list becomes the set of tables, the type converters turn
 * non-column field types into stored values, and the version constant is what the provider's
 * migration chain must end at. Room generates the concrete subclass, implementing every abstract
 * DAO getter here and those inherited from RoomDaoProvider. The Transactional methods wrap a
 * caller's lambda in runInTransaction and hand it this database typed as RoomDaoProvider, so
 * writes made through it on the calling thread commit or roll back together.
 */
package com.valraren.tda.data.storage.provider.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.database.tables.accommodation.form.AccommodationFormEntity
import com.valraren.database.tables.boardingpass.BoardingPassEntity
import com.valraren.database.tables.boardingpass.BoardingPassStatusEntity
import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.database.tables.calltoaction.CallToActionEntity
import com.valraren.database.tables.contentcard.ContentCardEntity
import com.valraren.database.tables.destinations.content.DestinationEntity
import com.valraren.database.tables.destinations.details.DestinationDetailsEntity
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.database.tables.excursions.list.ExcursionEntity
import com.valraren.database.tables.excursions.list.ExcursionMetaDataEntity
import com.valraren.database.tables.excursions.reviews.RatingReviewEntity
import com.valraren.database.tables.excursions.reviews.remotekey.RemoteKeyEntity
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultPagingConfigEntity
import com.valraren.tda.components.brarenia.BrareNiaWalletEntity
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaEntity
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsEntity
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsEntity
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioCategoryImageEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaEntity
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapEntity
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesEntity
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity
import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledBookingHighlightsEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInEntity2
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.tda.data.storage.provider.tables.interim.InterimEntity
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity
import com.valraren.tda.data.storage.provider.tables.location.LocationEntity
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsEntity
import com.valraren.tda.data.storage.provider.tables.settings.SettingsEntity
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlEntity
import com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationStatusEntity
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoEntity
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileEntity
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import account.bookings.CustomerAccountBookingSummaryEntity
import io.reactivex.Completable
import com.valraren.database.tables.accommodation.form.AccommodationFormDao
import com.valraren.database.tables.destinations.content.AlraNiaDao
import com.valraren.database.tables.boardingpass.BoardingPassStatusDao
import com.valraren.database.tables.accommodation.confirmation.BookedAccommodationDao
import com.valraren.database.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.booking.BookingDao
import com.valraren.database.tables.bookingsummary.BookingSummaryDao
import com.valraren.tda.components.brarenia.BrareNiaWalletDao
import com.valraren.database.tables.calltoaction.CallToActionDao
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemDao
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao
import com.valraren.database.tables.contentcard.ContentCardDao
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaDao
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsDao
import com.valraren.database.tables.destinations.details.DestinationDetailsDao
import com.valraren.database.tables.excursions.list.ExcursionDao
import com.valraren.database.tables.excursions.details.ExcursionDetailsDao
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupDao
import com.valraren.database.tables.excursions.reviews.remotekey.ExcursionReviewsRemoteKeyDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchDao
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesDao
import com.valraren.database.tables.search.filters.FiltersDao
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistDao
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaDao
import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapDao
import com.valraren.tda.data.storage.provider.tables.location.LocationDao
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInDao
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao
import com.valraren.database.tables.excursions.reviews.RatingReviewDao
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.RecentSearchDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedPrideVoDao
import com.valraren.tda.data.storage.provider.tables.search.results.SearchResultsDao
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao
import com.valraren.tda.data.storage.provider.tables.settings.SettingsDao
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDao
import com.valraren.tda.data.storage.provider.tables.tims.TimsDao
import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledHighlightsDao
import com.valraren.tda.data.storage.provider.tables.transfer.TransferDao
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioCategoryImageDao
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch.ZendeRaFormAndSearchesDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseDao
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao2
import com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigDao
import app.typeconverters.DateConverter
import app.typeconverters.DateListConverter
import app.typeconverters.StringStringMapConverter
import app.search.serialization.FlightAirportGroupTypeToken
import app.search.serialization.PaxPassengerListType
import holiday.search.serialization.DurationOptionTypeProvider
import holiday.search.serialization.StringListTypeProvider

/**
 * Every class listed becomes a table, so adding, removing or changing an entity alters the schema.
 * Room compares a hash of this schema with the one stored in the file and throws when they differ
 * at the same version, so any such change needs version raised and a matching migration added in
 * TdaDatabaseProvider. exportSchema = true makes the annotation processor write each version's
 * schema as JSON, which needs a schema location set in the build.
 */
@Database(
    entities = [
        FlightSearchLatestFormEntity::class,
        FlightSearchResponseEntity::class,
        FlightSearchConfigEntity::class,
        ZendeRaConfigEntity::class,
        ZendeRaFormConfigEntity::class,
        ZendeRaDeparturePickerConfigEntity::class,
        ZendeRaVelriNiaConfigEntity::class,
        ZendeRaDatePickerConfigEntity::class,
        ZendeRaResponseEntity::class,
        ZendeRaFormEntity::class,
        ZendeRaResultsResponseEntity::class,
        RecentlyViewedHolidayDetailEntity::class,
        GardaEntity::class,
        BookingEntity::class,
        BoardingPassEntity::class,
        UserCentricBookingEntity::class,
        FlightCheckInEntity::class,
        HomeCardEntity::class,
        MessageOnlineEntity::class,
        InterimEntity::class,
        SettingsEntity::class,
        UserProfileEntity::class,
        ExcursionEntity::class,
        ExcursionDetailsEntity::class,
        BookedExcursionsEntity::class,
        ZendeRaResultsConfigEntity::class,
        PreferencesEntity::class,
        ItineraryEntity::class,
        ChecklistEntity::class,
        ChecklistItemEntity::class,
        LocationAndMapEntity::class,
        CallToActionEntity::class,
        FacilitiesEntity::class,
        MeltemexConfigurationCurrentSelectionEntity::class,
        MeltemexConfigurationGroupEntity::class,
        MeltemexConfigurationExperienceEntity::class,
        MeltemexConfigurationInterfaceElementsEntity::class,
        JalbeLiaSelectionEntity::class,
        CustomerAccountBookingSummaryEntity::class,
        LocationEntity::class,
        ExcursionSearchFormEntity::class,
        ExcursionPickupEntity::class,
        FiltersEntity::class,
        ShortlistHolidayEntity::class,
        ExcursionOrderEntity::class,
        FlightRecentSearchEntity::class,
        HolidayRecentSearchEntity::class,
        GenericBookingEntity::class,
        ShortUrlEntity::class,
        RecentlyViewedExcursionEntity::class,
        TransferInfoEntity::class,
        ZendeRaResultEntity::class,
        ZendeRaResultPagingConfigEntity::class,
        ZendeRaResultFilterEntity::class,
        DestinationEntity::class,
        DestinationDetailsEntity::class,
        CydaTiaEntity::class,
        CydaTiaWidgetsEntity::class,
        ComplaintsEntity::class,
        ShortlistExcursionEntity::class,
        SearchTabsEntity::class,
        SeasonSelectorEntity::class,
        HotelCheckInEntity2::class,
        HotelCheckInPaxEntity::class,
        HotelCheckInPaxSavedFieldEntity::class,
        FlightDetailsEntity::class,
        ExcursionMetaDataEntity::class,
        TimsNotificationStatusEntity::class,
        NotificationOptInEntity::class,
        BrareNiaWalletEntity::class,
        TrackCancelledBookingHighlightsEntity::class,
        ValmeLioEntity::class,
        ValmeLioProductImageEntity::class,
        ValmeLioCategoryImageEntity::class,
        AccommodationEntity::class,
        ContentCardEntity::class,
        AccommodationFormEntity::class,
        BoardingPassStatusEntity::class,
        RatingReviewEntity::class,
        RemoteKeyEntity::class
    ],
    version = TdaRoomDatabase.version,
    exportSchema = true
)
/**
 * Converters declared on the database apply to every entity and DAO in it; Room picks a converter
 * method by matching the field's type, so a new entity field of a type none of these classes
 * handles fails at compile time.
 */
@TypeConverters(
    DateListConverter::class,
    DateConverter::class,
    FlightAirportGroupTypeToken::class,
    StringListTypeProvider::class,
    PaxPassengerListType::class,
    DurationOptionTypeProvider::class,
    StringStringMapConverter::class
)
/**
 * Implementing RoomDaoProvider lets the database itself serve as the narrow view passed into
 * transaction bodies, and Transactional is the type callers can depend on for atomic multi-DAO
 * writes.
 */
abstract class TdaRoomDatabase :
    RoomDatabase(),
    RoomDaoProvider,
    Transactional {

    // The DAOs beyond those of RoomDaoProvider, under the names the modules use. Room generates
    // each getter; the second names hand out the same DAO instance as the first.
    abstract fun valmeLioProductImageDao(): ValmeLioProductImageDao
    abstract fun valmeLioCategoryImageDao(): ValmeLioCategoryImageDao
    abstract fun boardingPassStatusDao(): BoardingPassStatusDao
    abstract fun trackCancelledBookingDao(): TrackCancelledHighlightsDao
    // getAccommodationConfirmationDao, further down, returns this same BookedAccommodationDao
    // type.
    abstract fun accommodationConfirmationDao(): BookedAccommodationDao
    abstract fun accommodationFormDao(): AccommodationFormDao
    abstract fun alraNiaDao(): AlraNiaDao
    abstract fun destinationDetailsDao(): DestinationDetailsDao
    // bookedExcursionDao, without the s, returns this same type.
    abstract fun bookedExcursionsDao(): BookedExcursionsDao
    // getExcursionDetailsDao returns this same type.
    abstract fun excursionDetailsDao(): ExcursionDetailsDao
    abstract fun excursionOrderDao(): ExcursionOrderDao
    abstract fun excursionPickupDao(): ExcursionPickupDao
    // excursionSuggestionDao and searchFormDao return this same ExcursionSearchDao type.
    abstract fun excursionSearchFormDao(): ExcursionSearchDao
    abstract fun ratingReviewDao(): RatingReviewDao
    abstract fun remoteKeyDao(): ExcursionReviewsRemoteKeyDao
    // genericBookingDao also returns BookingDao; no getter returns a DAO type of its own for
    // GenericBookingEntity.
    abstract fun bookingDao(): BookingDao
    // userCentricBookingDao returns this same BookingSummaryDao type.
    abstract fun bookingSummaryDao(): BookingSummaryDao
    abstract fun callToActionDao(): CallToActionDao
    abstract fun checklistDao(): ChecklistDao
    abstract fun checklistItemDao(): ChecklistItemDao
    abstract fun complaintsDao(): ComplaintsDao
    abstract fun contentCardDao(): ContentCardDao
    abstract fun cydaTiaDao(): CydaTiaDao
    abstract fun cydaTiaWidgetsDao(): CydaTiaWidgetsDao
    abstract fun facilitiesDao(): FacilitiesDao
    abstract fun filtersDao(): FiltersDao
    // flightDao also returns FlightDetailsDao.
    abstract fun flightDetailsDao(): FlightDetailsDao
    // Despite the name, this returns FlightSearchConfigDao; FlightSearchDao is reached through
    // flightSearchFormDao on the next line or formDao further down.
    abstract fun flightSearchDao(): FlightSearchConfigDao
    abstract fun flightSearchFormDao(): FlightSearchDao
    // getCurrentSelectionDao returns this same JalbeLiaDao type, not a Meltemex DAO, although
    // MeltemexConfigurationCurrentSelectionEntity is also in the schema.
    abstract fun jalbeLiaDao(): JalbeLiaDao
    // getPreferencesDao returns this same type; likewise getSeasonSelectorDao, getShortUrlDao and
    // getTdaBrareNiaWalletDao return the types of the next three getters.
    abstract fun preferencesDao(): PreferencesDao
    abstract fun seasonSelectorDao(): SeasonSelectorDao
    abstract fun shortUrlDao(): ShortUrlDao
    abstract fun brareNiaWalletDao(): BrareNiaWalletDao
    // shortlistDao and shortlistHolidayDao return this same type; excursion shortlists go through
    // RoomDaoProvider.searchShortlistDao instead.
    abstract fun holidayShortlistDao(): HolidayShortlistDao
    abstract fun hotelDao(): HotelCheckInDao
    abstract fun interimDao(): InterimDao
    abstract fun itineraryDao(): ItineraryDao
    abstract fun locationAndMapDao(): LocationAndMapDao
    abstract fun locationDao(): LocationDao
    abstract fun notificationOptInDao(): NotificationOptInDao
    // recentSearchDao and recentSearchesDao on the next line differ by one letter, but they return
    // different types: RecentSearchDao here and HolidayRecentSearchDao there.
    abstract fun recentSearchDao(): RecentSearchDao
    abstract fun recentSearchesDao(): HolidayRecentSearchDao
    abstract fun recentlyViewedPrideVoDao(): RecentlyViewedPrideVoDao
    abstract fun searchResultsDao(): SearchResultsDao
    abstract fun searchTabsDao(): SearchTabsDao
    abstract fun settingsDao(): SettingsDao
    abstract fun timsNotificationsStatusDao(): TimsDao
    abstract fun transferDao(): TransferDao
    abstract fun userProfileDao(): UserProfileDao
    // configDao also returns ZendeRaConfigDao.
    abstract fun zendeRaConfigDao(): ZendeRaConfigDao
    abstract fun zendeRaDatePickerConfigDao(): ZendeRaDatePickerConfigDao
    abstract fun zendeRaDeparturePickerConfigDao(): ZendeRaDeparturePickerConfigDao
    abstract fun zendeRaVelriNiaConfigDao(): ZendeRaVelriNiaConfigDao
    // zendeRaFormDao returns this same type; ZendeRaFormConfigDao on the next line is a separate
    // DAO.
    abstract fun zendeRaFormAndSearchesDao(): ZendeRaFormAndSearchesDao
    abstract fun zendeRaFormConfigDao(): ZendeRaFormConfigDao
    abstract fun zendeRaResponseDao(): ZendeRaResponseDao
    // searchResultDao and zendeRaResultsDao return this same ZendeRaResultDao; searchResultsDao
    // above returns the different SearchResultsDao type.
    abstract fun zendeRaResultDao(): ZendeRaResultDao
    // zendeRaPaginationDao returns this same ZendeRaResultDao2 type.
    abstract fun zendeRaResultDao2(): ZendeRaResultDao2
    abstract fun zendeRaResultFilterDao(): ZendeRaResultFilterDao
    // From here to zendeRaResultsDao, each getter returns a DAO type already returned by a getter
    // above or by RoomDaoProvider, while every getter before this line returns a distinct type;
    // this one repeats RoomDaoProvider.gardaDao's GardaDao.
    abstract fun ancillaryDao(): GardaDao
    abstract fun bookedExcursionDao(): BookedExcursionsDao
    abstract fun configDao(): ZendeRaConfigDao
    // excursionDao, excursionListDao, excursionResultsDao and RoomDaoProvider.excursionsListDao
    // all return ExcursionDao; excursionListDao and excursionsListDao differ only by the s and are
    // separate methods.
    abstract fun excursionDao(): ExcursionDao
    abstract fun excursionListDao(): ExcursionDao
    abstract fun excursionResultsDao(): ExcursionDao
    abstract fun excursionSuggestionDao(): ExcursionSearchDao
    // Differs from RoomDaoProvider.flightCheckinDao only in the case of one letter; Kotlin treats
    // them as two methods returning the same type.
    abstract fun flightCheckInDao(): FlightCheckInDao
    abstract fun flightDao(): FlightDetailsDao
    abstract fun formDao(): FlightSearchDao
    abstract fun genericBookingDao(): BookingDao
    // Same type as accommodationConfirmationDao above.
    abstract fun getAccommodationConfirmationDao(): BookedAccommodationDao
    abstract fun getCurrentSelectionDao(): JalbeLiaDao
    abstract fun getExcursionDetailsDao(): ExcursionDetailsDao
    abstract fun getPreferencesDao(): PreferencesDao
    abstract fun getSeasonSelectorDao(): SeasonSelectorDao
    abstract fun getShortUrlDao(): ShortUrlDao
    abstract fun getTdaBrareNiaWalletDao(): BrareNiaWalletDao
    // Same RecentlyViewedExcursionsDao type as RoomDaoProvider.searchExcursionsDao.
    abstract fun recentlyViewedExcursionDao(): RecentlyViewedExcursionsDao
    abstract fun searchFormDao(): ExcursionSearchDao
    abstract fun searchResultDao(): ZendeRaResultDao
    abstract fun shortlistDao(): HolidayShortlistDao
    abstract fun shortlistHolidayDao(): HolidayShortlistDao
    abstract fun userCentricBookingDao(): BookingSummaryDao
    abstract fun zendeRaFormDao(): ZendeRaFormAndSearchesDao
    abstract fun zendeRaPaginationDao(): ZendeRaResultDao2
    abstract fun zendeRaResultsDao(): ZendeRaResultDao
    // Defers the transaction until subscription, so building the Completable does nothing, and
    // each subscribe runs the body in a fresh transaction; an exception from the body surfaces as
    // onError after rollback. No scheduler is applied, so it runs on the subscribing thread, and
    // Room rejects main-thread database access because the builder in TdaDatabaseProvider does not
    // call allowMainThreadQueries.
    override fun transactionCompletable(transactionBody: (RoomDaoProvider) -> Unit): Completable =
        Completable.fromAction { transaction(transactionBody) }

    // runInTransaction begins a transaction, runs the block, marks it successful and ends it; if
    // the block throws, ending rolls back every write since the begin and the exception reaches
    // the caller.
    override fun transaction(transactionBody: (RoomDaoProvider) -> Unit) {
        runInTransaction {
            // this is passed typed as RoomDaoProvider, so through the argument the body reaches
            // only that interface's getters; the transaction is bound to the calling thread, so
            // DAO work the body moves to another thread runs outside it.
            transactionBody(this)
        }
    }

    // Kept as a const in the companion so the @Database annotation can read it, since annotation
    // arguments must be compile-time constants.
    companion object {
        /**
         * Must equal the target of the last migration in TdaDatabaseProvider, here 73 from
         * migration72To73; a schema change raises it to 74 and needs migration73To74 added there,
         * or opening an upgraded install throws, since destructive fallback covers only versions 1
         * to 22.
         */
        const val version = 73
    }
}
