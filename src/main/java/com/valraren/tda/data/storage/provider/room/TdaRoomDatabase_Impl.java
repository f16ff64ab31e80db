/*
 * Creates, opens and checks the app's single SQLite database through Room, and hands out its DAO
 * objects. createOpenHelper gives the open helper a delegate: createAllTables builds 80 tables on
 * a fresh file, onOpen turns foreign keys on, and onValidateSchema runs validateTables0 to
 * validateTables9, stopping at the first table that differs from what the entities expect. Each
 * DAO getter builds its object once, under the instance monitor, and returns that same object
 * afterwards. The alias getters at the end call those getters, so several names share one
 * instance. clearAllTables empties the same 80 tables in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.valraren.tda.data.storage.provider.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.valraren.database.tables.accommodation.confirmation.BookedAccommodationDao;
import com.valraren.database.tables.accommodation.confirmation.BookedAccommodationDao2;
import com.valraren.database.tables.accommodation.form.AccommodationFormDao;
import com.valraren.database.tables.accommodation.form.AccommodationFormDao_Impl;
import com.valraren.database.tables.boardingpass.BoardingPassDao;
import com.valraren.database.tables.boardingpass.BoardingPassRoomDao;
import com.valraren.database.tables.boardingpass.BoardingPassStatusDao;
import com.valraren.database.tables.boardingpass.BoardingPassStatusRoomDao;
import com.valraren.database.tables.bookingsummary.BookingSummaryDao;
import com.valraren.database.tables.bookingsummary.BookingSummaryDaoImpl;
import com.valraren.database.tables.calltoaction.CallToActionDao;
import com.valraren.database.tables.calltoaction.CallToActionDaoImpl;
import com.valraren.database.tables.contentcard.ContentCardDao;
import com.valraren.database.tables.contentcard.ContentCardDao_Impl;
import com.valraren.database.tables.destinations.content.AlraNiaDao;
import com.valraren.database.tables.destinations.content.AlraNiaDao2;
import com.valraren.database.tables.destinations.details.DestinationDetailsDao;
import com.valraren.database.tables.destinations.details.DestinationDetailsDaoImpl;
import com.valraren.database.tables.excursions.booked.BookedExcursionDao;
import com.valraren.database.tables.excursions.booked.BookedExcursionsDao;
import com.valraren.database.tables.excursions.details.ExcursionDetailsDao;
import com.valraren.database.tables.excursions.details.ExcursionDetailsDaoImpl;
import com.valraren.database.tables.excursions.list.ExcursionDao;
import com.valraren.database.tables.excursions.list.ExcursionDaoImpl;
import com.valraren.database.tables.excursions.reviews.RatingReviewDao;
import com.valraren.database.tables.excursions.reviews.ReviewDaoImpl;
import com.valraren.database.tables.excursions.reviews.remotekey.ExcursionReviewsRemoteKeyDao;
import com.valraren.database.tables.excursions.reviews.remotekey.RemoteKeyDaoImpl;
import com.valraren.database.tables.search.filters.FiltersDao;
import com.valraren.database.tables.search.filters.FiltersDaoImpl;
import com.valraren.database.tables.search.holiday.results.HolidayResultPagingConfigDaoImpl;
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao;
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao2;
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDaoImpl;
import com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterDao;
import com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterDaoImpl;
import com.valraren.tda.components.brarenia.BrareNiaWalletDao;
import com.valraren.tda.components.brarenia.BrareNiaWalletDaoImpl;
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaDao;
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaDao_Impl;
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsDao;
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.booking.BookingDao;
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDaoImpl;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDaoImpl;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemDao;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemDaoImpl;
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao;
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDaoImpl;
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountDao;
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountDaoImpl;
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao;
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDaoImpl;
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupDao;
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupRoomDao;
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao;
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDaoImpl;
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao;
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDaoImpl;
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao;
import com.valraren.tda.data.storage.provider.tables.garda.GardaDaoImpl;
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardDao;
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardDaoImpl;
import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledBookingDaoImpl;
import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledHighlightsDao;
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao;
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDaoImpl;
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao;
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao2;
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao;
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao2;
import com.valraren.tda.data.storage.provider.tables.jalbelia.CurrentSelectionDaoImpl;
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaDao;
import com.valraren.tda.data.storage.provider.tables.location.LocationDao;
import com.valraren.tda.data.storage.provider.tables.location.LocationDao2;
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao;
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao2;
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao;
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDaoImpl;
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInDao;
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInDaoImpl;
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao;
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDaoImpl;
import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapDao;
import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapDaoImpl;
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesDao;
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesDaoImpl;
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchDaoImpl;
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionDaoImpl;
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormDaoImpl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedPrideVoDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedPrideVoDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch.ZendeRaFormAndSearchesDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch.ZendeRaFormAndSearchesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.RecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.RecentSearchDaoImpl;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.RoomRecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.results.ResultsConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.results.SearchResultsDao;
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao;
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDaoImpl;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistDao;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistDaoImpl;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistItemDaoImpl;
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao;
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDaoImpl;
import com.valraren.tda.data.storage.provider.tables.settings.SettingsDao;
import com.valraren.tda.data.storage.provider.tables.settings.SettingsDaoImpl;
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDao;
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDaoImpl;
import com.valraren.tda.data.storage.provider.tables.tims.TimsDao;
import com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationsStatusDaoImpl;
import com.valraren.tda.data.storage.provider.tables.transfer.TransferDao;
import com.valraren.tda.data.storage.provider.tables.transfer.TransferDaoImpl;
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao;
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDaoImpl;
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioDao;
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioDaoImpl;
import com.valraren.tda.data.storage.provider.tables.valmelio.images.FlightCategoryImageDaoImpl;
import com.valraren.tda.data.storage.provider.tables.valmelio.images.FlightProductImageDaoImpl;
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioCategoryImageDao;
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageDao;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of TdaRoomDatabase, written in the form Room generates: the open helper creates
 * and checks every table of the entities listed on TdaRoomDatabase, and each DAO is created once, on
 * first use. A few DAOs are kept in public fields, which some modules read and fill themselves.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TdaRoomDatabase_Impl extends TdaRoomDatabase {
  // Each DAO field is null until its getter first runs and is set at most once after that. It is
  // volatile so that a getter's first check, made without the lock, sees an object another thread
  // stored under the lock.
  private volatile CustomerAccountDao _customerAccountDao;

  // Typed as RecentlyViewedExcursionsDao despite the field name. Both searchExcursionsDao() and
  // recentlyViewedExcursionDao() return the object held here.
  private volatile RecentlyViewedExcursionsDao _searchExcursionsDao;

  // Filled by valmeLioDao() with a ValmeLioDaoImpl. The table list names in_flight_menu for this
  // family's entity.
  private volatile ValmeLioDao _valmeLioDao;

  // Public, unlike most DAO fields, so code outside this class can read or assign it. The getter
  // returns any non-null object it finds here and never replaces it. An object stored here by
  // someone else is therefore the one every caller of valmeLioProductImageDao() gets.
  public volatile ValmeLioProductImageDao _valmeLioProductImageDao;

  // Also public. Whatever non-null ValmeLioCategoryImageDao sits here is what
  // valmeLioCategoryImageDao() returns; the getter only creates a FlightCategoryImageDaoImpl when
  // the field is still null.
  public volatile ValmeLioCategoryImageDao _valmeLioCategoryImageDao;

  private volatile MessageOnlineDao _messageOnlineDao;

  // The getter is spelt flightCheckinDao() with a lower-case i. flightCheckInDao() further down
  // forwards to it, so both spellings return this one object.
  private volatile FlightCheckInDao _flightCheckinDao;

  // Holds the BoardingPassRoomDao that boardingPassDao() creates. The boarding pass status DAO in
  // the next field is a separate object with its own lock-protected creation.
  private volatile BoardingPassDao _boardingPassDao;

  private volatile BoardingPassStatusDao _boardingPassStatusDao;

  // Shared by gardaDao() and the alias ancillaryDao(). Whichever is called first creates the
  // GardaDaoImpl.
  private volatile GardaDao _gardaDao;

  // Typed ShortlistExcursionDao even though the getter is named searchShortlistDao(). It is filled
  // with a ShortlistItemDaoImpl.
  private volatile ShortlistExcursionDao _searchShortlistDao;

  private volatile HomeCardDao _homeCardDao;

  // Field name and type differ: it holds a TrackCancelledHighlightsDao, filled by
  // trackCancelledBookingDao() with a TrackCancelledBookingDaoImpl.
  private volatile TrackCancelledHighlightsDao _trackCancelledBookingDao;

  // One ExcursionDao serves four names: excursionsListDao(), excursionDao(), excursionListDao()
  // and excursionResultsDao(). All four return the object held here.
  private volatile ExcursionDao _excursionsListDao;

  // Filled with a MeltemexConfigurationDao2, not a class named Impl. The getter's return type is
  // the MeltemexConfigurationDao interface.
  private volatile MeltemexConfigurationDao _meltemexDao;

  // Shared by accommodationConfirmationDao() and getAccommodationConfirmationDao(). The object is
  // a BookedAccommodationDao2.
  private volatile BookedAccommodationDao _accommodationConfirmationDao;

  private volatile AccommodationFormDao _accommodationFormDao;

  private volatile AlraNiaDao _alraNiaDao;

  private volatile DestinationDetailsDao _destinationDetailsDao;

  // The getter bookedExcursionsDao() and the alias bookedExcursionDao() return this field. It is
  // filled with a class named BookedExcursionDao, which implements the BookedExcursionsDao
  // interface.
  private volatile BookedExcursionsDao _bookedExcursionsDao;

  private volatile ExcursionDetailsDao _excursionDetailsDao;

  private volatile ExcursionOrderDao _excursionOrderDao;

  private volatile ExcursionPickupDao _excursionPickupDao;

  // Read through excursionSearchFormDao(), excursionSuggestionDao() and searchFormDao(). All three
  // names share one ExcursionSearchDaoImpl.
  private volatile ExcursionSearchDao _excursionSearchFormDao;

  private volatile RatingReviewDao _ratingReviewDao;

  private volatile ExcursionReviewsRemoteKeyDao _remoteKeyDao;

  // The field type is BookingDao; the object is a GenericBookingDaoImpl. genericBookingDao()
  // forwards here as well.
  private volatile BookingDao _bookingDao;

  private volatile BookingSummaryDao _bookingSummaryDao;

  // Public, and typed as the concrete CallToActionDaoImpl rather than the CallToActionDao
  // interface. Only that class, or a subclass of it, can be stored here. callToActionDao() returns
  // whatever non-null value it finds.
  public volatile CallToActionDaoImpl callToActionDaoImpl;

  private volatile ChecklistDao _checklistDao;

  // Public and typed as ChecklistItemDaoImpl. checklistItemDao() returns it through the
  // ChecklistItemDao interface, and an object assigned from outside takes the place of the one the
  // getter would build.
  public volatile ChecklistItemDaoImpl checklistItemDao;

  private volatile ComplaintsDao _complaintsDao;

  private volatile ContentCardDao _contentCardDao;

  private volatile CydaTiaDao _cydaTiaDao;

  private volatile CydaTiaWidgetsDao _cydaTiaWidgetsDao;

  private volatile FacilitiesDao _facilitiesDao;

  private volatile FiltersDao _filtersDao;

  private volatile FlightDetailsDao _flightDetailsDao;

  // Despite the name, this field holds a FlightSearchConfigDao, filled with FlightSearchDao_Impl.
  // Callers that want the FlightSearchDao type must use flightSearchFormDao() or formDao()
  // instead.
  private volatile FlightSearchConfigDao _flightSearchDao;

  // Holds the FlightSearchDao, built as a FlightSearchLatestFormDaoImpl. formDao() forwards to the
  // getter that fills it.
  private volatile FlightSearchDao _flightSearchFormDao;

  // Shared by jalbeLiaDao() and getCurrentSelectionDao(). It is filled with a
  // CurrentSelectionDaoImpl.
  private volatile JalbeLiaDao _jalbeLiaDao;

  private volatile PreferencesDao _preferencesDao;

  private volatile SeasonSelectorDao _seasonSelectorDao;

  private volatile ShortUrlDao _shortUrlDao;

  private volatile BrareNiaWalletDao _brareNiaWalletDao;

  private volatile HolidayShortlistDao _holidayShortlistDao;

  private volatile HotelCheckInDao _hotelDao;

  private volatile InterimDao _interimDao;

  private volatile ItineraryDao _itineraryDao;

  private volatile LocationAndMapDao _locationAndMapDao;

  private volatile LocationDao _locationDao;

  private volatile NotificationOptInDao _notificationOptInDao;

  // RecentSearchDao and the HolidayRecentSearchDao in the next field are two different DAOs, with
  // getters named recentSearchDao() and recentSearchesDao(). The names differ only by the plural.
  private volatile RecentSearchDao _recentSearchDao;

  // Filled with a RoomRecentSearchDao. recentSearchesDao() is the only getter that returns it.
  private volatile HolidayRecentSearchDao _recentSearchesDao;

  private volatile RecentlyViewedPrideVoDao _recentlyViewedPrideVoDao;

  private volatile SearchResultsDao _searchResultsDao;

  private volatile SearchTabsDao _searchTabsDao;

  private volatile SettingsDao _settingsDao;

  // Holds a TimsDao, created as a TimsNotificationsStatusDaoImpl by timsNotificationsStatusDao().
  private volatile TimsDao _timsNotificationsStatusDao;

  private volatile TransferDao _transferDao;

  private volatile UserProfileDao _userProfileDao;

  // Shared by zendeRaConfigDao() and the alias configDao().
  private volatile ZendeRaConfigDao _zendeRaConfigDao;

  // Public and typed as the concrete ZendeRaDatePickerConfigDao_Impl. The getter
  // zendeRaDatePickerConfigDao() hands it out as the interface and returns any non-null value
  // stored here from outside.
  public volatile ZendeRaDatePickerConfigDao_Impl datePickerConfigDao;

  private volatile ZendeRaDeparturePickerConfigDao _zendeRaDeparturePickerConfigDao;

  // Public and typed as the concrete ZendeRaVelriNiaConfigDao_Impl. As with the other public
  // fields, outside code can set it before the getter runs.
  public volatile ZendeRaVelriNiaConfigDao_Impl zendeRaVelriNiaConfigDao;

  // Shared by zendeRaFormAndSearchesDao() and the alias zendeRaFormDao().
  private volatile ZendeRaFormAndSearchesDao _zendeRaFormAndSearchesDao;

  private volatile ZendeRaFormConfigDao _zendeRaFormConfigDao;

  private volatile ZendeRaResponseDao _zendeRaResponseDao;

  // Shared by zendeRaResultDao(), searchResultDao() and zendeRaResultsDao(). All three return one
  // ZendeRaResultDaoImpl.
  private volatile ZendeRaResultDao _zendeRaResultDao;

  // A second, separate result DAO type. It is filled with HolidayResultPagingConfigDaoImpl and
  // also reached through zendeRaPaginationDao().
  private volatile ZendeRaResultDao2 _zendeRaResultDao2;

  private volatile ZendeRaResultFilterDao _zendeRaResultFilterDao;

  // Room calls this once while building the database. The returned helper decides, when the file
  // is first opened, whether to run createAllTables, a migration or only onOpen, and then checks
  // the schema through the delegate's callbacks.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with 73 as its version number, which the open helper compares with the
    // file's stored version. The identity hash appears twice among the trailing arguments. The
    // open helper compares it with the hash stored in room_master_table, so a file written for a
    // different schema is caught even when the version numbers agree.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(73) {
      // Runs only on a brand-new file. Every statement uses IF NOT EXISTS, so running it on a file
      // that already has some of these tables leaves those tables as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns whose names begin with flight_from, flight_to, airport_container and
        // default_configurations are flattened fields of nested values: the prefix plus a field
        // name, for example flight_from plus airportId. The default_configurations limits are NOT
        // NULL, so a row can't be written without them. _id is AUTOINCREMENT, so ids of deleted
        // rows are never handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flight_search_latest_form` (`is_one_Way` INTEGER NOT NULL, `start_date_range` INTEGER, `end_date_range` INTEGER, `date_from` INTEGER, `date_to` INTEGER, `flight_fromairportPriority` INTEGER, `flight_fromairportId` TEXT, `flight_fromairportName` TEXT, `flight_fromairportSynonym` TEXT, `flight_fromisAvailable` INTEGER, `flight_fromcountryCode` TEXT, `flight_fromcountryName` TEXT, `flight_toairportPriority` INTEGER, `flight_toairportId` TEXT, `flight_toairportName` TEXT, `flight_toairportSynonym` TEXT, `flight_toisAvailable` INTEGER, `flight_tocountryCode` TEXT, `flight_tocountryName` TEXT, `departure_dates` TEXT, `return_dates` TEXT, `airport_containerflightFromGroup` TEXT, `airport_containerflightToGroup` TEXT, `airport_containerdepartureDates` TEXT, `airport_containerreturnDates` TEXT, `airport_containerstartDateRange` INTEGER, `airport_containerendDateRange` INTEGER, `default_configurationsmaxParty` INTEGER NOT NULL, `default_configurationsmaxAdults` INTEGER NOT NULL, `default_configurationsmaxNonAdults` INTEGER NOT NULL, `default_configurationsinfantMaxAge` INTEGER NOT NULL, `default_configurationschildrenMaxAge` INTEGER NOT NULL, `default_configurationsmaxInfantPerAdult` INTEGER NOT NULL, `default_configurationsmaxChildrenPerAdult` INTEGER NOT NULL, `default_configurationsminAdultsPerBooking` INTEGER NOT NULL, `default_configurationsminAdultsPerInfant` INTEGER NOT NULL, `default_configurationsbaseDeepLinkUrl` TEXT, `default_configurationsadults` INTEGER, `default_configurationsnonAdults` INTEGER, `passenger_list` TEXT, `hash_id` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A unique index on hash_id allows at most one stored form per hash. Inserting a second
        // row with the same hash_id breaks the constraint, and the insert's conflict rule decides
        // whether it fails or replaces the old row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_search_latest_form_hash_id` ON `flight_search_latest_form` (`hash_id`)");
        // Caches a search response as text together with its country and a time_stamp that can't
        // be NULL. request_url_code is the lookup key and is made unique on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flight_search_response` (`flight_search_response` TEXT, `country_code` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_stamp` INTEGER NOT NULL, `request_url_code` INTEGER NOT NULL)");
        // At most one cached response per request_url_code. A repeat request for the same code has
        // to update or replace the row rather than add one.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_search_response_request_url_code` ON `flight_search_response` (`request_url_code`)");
        // Here _id is a plain INTEGER primary key without AUTOINCREMENT, so the writer chooses the
        // id. Writing the same _id again addresses the same row, which keeps one configuration per
        // chosen id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flight_search_config` (`flight_search_configuration` TEXT NOT NULL, `country_code` TEXT, `time_stamp` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Same layout as flight_search_config: the holiday search configuration as NOT NULL text,
        // keyed by an _id the writer supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_config` (`holiday_search_configuration` TEXT NOT NULL, `country_code` TEXT, `_id` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // List-like settings such as displayed_fields and default_duration_options are stored as
        // TEXT, so each holds a serialised value rather than rows of its own. The two group-id
        // flags are NOT NULL integers standing for booleans.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_form_config` (`country_code` TEXT, `time_stamp` INTEGER NOT NULL, `displayed_fields` TEXT, `fields_required_to_perform_search` TEXT, `default_flexibility_options` TEXT, `default_duration_options` TEXT, `party` TEXT, `defaults` TEXT, `default_sorting_option_id` TEXT, `is_from_group_id_supported` INTEGER NOT NULL, `is_to_group_id_supported` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The _id column is already the primary key, and this extra non-unique index on it is also
        // listed in validateTables0. Dropping it here without changing the validator would make
        // the schema check fail on every new install.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_form_config__id` ON `holiday_search_form_config` (`_id`)");
        // Departure picker limits: whether several airports may be picked and the most that may be
        // chosen. Both are NOT NULL, so stored rows always carry both limits.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_departure_picker_config` (`country_code` TEXT, `time_stamp` INTEGER NOT NULL, `is_multi_selection_allowed` INTEGER NOT NULL, `maximum_selection_allowed` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Listed in validateTables0 as a non-unique _id index. The two must stay in step.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_departure_picker_config__id` ON `holiday_search_departure_picker_config` (`_id`)");
        // Like the departure picker table, plus min_char, a NOT NULL integer. The picker settings
        // are keyed by a writer-chosen _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_destination_picker_config` (`country_code` TEXT, `time_stamp` INTEGER NOT NULL, `is_multi_selection_allowed` INTEGER NOT NULL, `maximum_selection_allowed` INTEGER NOT NULL, `min_char` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Must match the index entry for this table in validateTables0, name and uniqueness
        // included.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_destination_picker_config__id` ON `holiday_search_destination_picker_config` (`_id`)");
        // start_date and end_date are nullable integers, so a configuration may leave either end
        // of the date range open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_date_picker_config` (`country_code` TEXT, `time_stamp` INTEGER NOT NULL, `start_date` INTEGER, `end_date` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Paired with the date picker index entry in validateTables0.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_date_picker_config__id` ON `holiday_search_date_picker_config` (`_id`)");
        // Same shape as flight_search_response, for holiday searches. A unique request_url_code
        // follows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_response` (`holiday_search_response` TEXT, `country_code` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_stamp` INTEGER NOT NULL, `request_url_code` INTEGER NOT NULL)");
        // Limits the cache to one holiday response per request_url_code.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_search_response_request_url_code` ON `holiday_search_response` (`request_url_code`)");
        // The latest holiday search form. Airports, destination, duration, flexibility and
        // passengers are kept as serialised TEXT; departure_date is a nullable integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_latest_form` (`departure_airports` TEXT, `departure_airports_leafs` TEXT, `where_to` TEXT, `departure_date` INTEGER, `duration` TEXT, `flexibility` TEXT, `passenger_map` TEXT, `formType` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // formType is unique, so each form type keeps at most one latest form. A different form
        // type gets a row of its own.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_search_latest_form_formType` ON `holiday_search_latest_form` (`formType`)");
        // Caches holiday result responses by request_url_code; response itself may be NULL while
        // the code and time_stamp can't.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_result_response` (`response` TEXT, `country_code` TEXT, `request_url_code` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One cached result response per request_url_code.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_search_result_response_request_url_code` ON `holiday_search_result_response` (`request_url_code`)");
        // Keyed by the text column key rather than a number, so writing the same key again
        // addresses the same recently viewed holiday. The picture, names and search form can't be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_viewed_holiday_detail` (`timestamp` INTEGER NOT NULL, `holiday_picture` TEXT NOT NULL, `holiday_name` TEXT NOT NULL, `destination_name` TEXT NOT NULL, `country_name` TEXT NOT NULL, `holiday_url` TEXT, `holiday_details_extras` TEXT, `holiday_search_form_entity` TEXT NOT NULL, `recently_viewed_shortlist_extras` TEXT, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // One status per booking_ref, since the reference is the primary key. status itself may be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gardas` (`status` TEXT, `booking_ref` TEXT NOT NULL, PRIMARY KEY(`booking_ref`))");
        // reservation_code uses COLLATE NOCASE, so as a key it ignores letter case: "ab12cd" and
        // "AB12CD" count as the same booking. Many child tables point their foreign keys at this
        // column, and SQLite compares foreign key values with the parent column's collation, so
        // those references ignore case too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookings` (`reservation_code` TEXT NOT NULL COLLATE NOCASE, `garda_booking_ref` TEXT NOT NULL, `booking_type` TEXT, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `destinations` TEXT, `passengers` TEXT NOT NULL, `total_passengers` TEXT, `adult_count` INTEGER, `child_count` INTEGER, `infant_count` INTEGER, `preferences` TEXT, `booking_product` TEXT, `contact_us` TEXT, `important_information` TEXT, `my_documents` TEXT, `weather_stations` TEXT, `message` TEXT, `message_online_list` TEXT, `cyrovia` TEXT, `meet_my_rep` TEXT, `image_type` TEXT, `excursions` TEXT, `can_request_train_to_flight_vouchers` INTEGER NOT NULL, `guide_online` TEXT, `include_in_highlights` INTEGER NOT NULL, `package_type` TEXT, `booking_status_string` TEXT, `error` TEXT, `braze_attributes` TEXT, PRIMARY KEY(`reservation_code`))");
        // booking_reference may be NULL even though the index on the next line is unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boardingPass` (`booking_reference` TEXT, `boarding_passes` TEXT, `flight_check_in_summary` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique per booking_reference. SQLite treats NULLs in a unique index as distinct, so
        // several rows with a NULL reference can still exist side by side.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_boardingPass_booking_reference` ON `boardingPass` (`booking_reference`)");
        // The booking summaries stored as one NOT NULL text value with a time stamp. There is no
        // unique key besides the auto-incremented _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookingSummaries` (`booking_summaries` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One check-in payload per booking, enforced by the unique index that follows. Both
        // columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flightCheckIn` (`booking_reference` TEXT, `flight_check_in_payload` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique per booking_reference; as with boardingPass, rows with a NULL reference are not
        // limited by it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flightCheckIn_booking_reference` ON `flightCheckIn` (`booking_reference`)");
        // No unique index on booking_reference, so the table can hold several highlight rows for
        // one booking. Which one a reader picks is left to the DAO's queries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homecards` (`highlights_response` TEXT, `booking_reference` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // last_message_timestamp and time_stamp are NOT NULL integers, so every stored message
        // list carries both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages_online` (`booking_reference` TEXT NOT NULL, `reservation_code` TEXT NOT NULL, `message_list` TEXT, `last_message_timestamp` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique on reservation_code rather than booking_reference: one message list per
        // reservation code.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_online_reservation_code` ON `messages_online` (`reservation_code`)");
        // A text primary key, so each _id value maps to at most one stored screen.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `interim` (`_id` TEXT NOT NULL, `screen` TEXT, PRIMARY KEY(`_id`))");
        // Each settings section is a separate TEXT column, and the Settings model in the app is
        // built from these sections. _id is chosen by the writer, which lets it keep a single
        // settings row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`flight_check_in` TEXT, `weblinks` TEXT, `analytics` TEXT, `native_review` TEXT, `ab_tests` TEXT, `carriers` TEXT, `shortlisting` TEXT, `inFlightEntertainment` TEXT, `geolocation` TEXT, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The user profile as one NOT NULL text value keyed by a writer-chosen _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userProfile` (`user_profile` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // reviewsNumber, reviewsAvg and reviewsInfo carry DEFAULT values (0, 0.0 and an empty
        // string), so an insert that leaves them out stores those. Each row must point at an
        // existing excursion_result_meta_data row. Deleting that row deletes its excursions
        // through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `excursions` (`id` TEXT, `url` TEXT, `orientation` TEXT, `title` TEXT, `priceDetails` TEXT, `availability` TEXT, `transferIncluded` INTEGER, `tuiCollection` INTEGER, `reviewsNumber` INTEGER DEFAULT 0, `reviewsAvg` REAL DEFAULT 0.0, `reviewsInfo` TEXT DEFAULT '', `reservation_code` TEXT NOT NULL, `hash_id` INTEGER NOT NULL, `request_paging_hash_id` INTEGER NOT NULL, `content_card` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`request_paging_hash_id`) REFERENCES `excursion_result_meta_data`(`request_paging_hash_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign key column. Without it, SQLite would scan the whole excursions table
        // each time a metadata row is deleted, to find the children to cascade.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_excursions_request_paging_hash_id` ON `excursions` (`request_paging_hash_id`)");
        // This index is not named in the usual index_ pattern, but the validator expects exactly
        // this name. It is non-unique, so many excursions can share one hash_id.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `request_hash_id_index` ON `excursions` (`hash_id`)");
        // One row per excursionId. The many NOT NULL text columns hold serialised sections of the
        // details screen, and hash_id gets a unique index next.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_details` (`excursionId` TEXT NOT NULL, `checkAvailabilityDeepLink` TEXT NOT NULL, `mediaGroup` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `segments` TEXT NOT NULL, `priceDetails` TEXT NOT NULL, `availability` TEXT NOT NULL, `whatsIncluded` TEXT, `exclusiveToTui` TEXT, `pricePromise` TEXT, `furtherInfo` TEXT, `howETicketsWork` TEXT, `shareUrl` TEXT, `whyTui` TEXT, `whatsNotIncluded` TEXT, `cancellationPolicy` TEXT, `covid19Information` TEXT, `tags` TEXT, `tuiCollection` INTEGER, `id` TEXT, `code` TEXT, `name` TEXT, `tuiCollectionCarousel` TEXT, `tourGuideLanguage` TEXT NOT NULL, `checkAvailabilityCtaEnabled` INTEGER, `checkAvailabilityCtaTEXT` TEXT NOT NULL, `reviews` TEXT, `reviewStatistics` TEXT, `excursionProviderName` TEXT, `features` TEXT, `hash_id` INTEGER NOT NULL, PRIMARY KEY(`excursionId`))");
        // Unique on hash_id, so two excursion ids can't be stored under the same hash.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_excursion_details_hash_id` ON `excursion_details` (`hash_id`)");
        // The primary key is the three columns reference, experience_id and items. The same
        // booking and experience may therefore appear more than once when the serialised items
        // text differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booked_excursions` (`reference` TEXT NOT NULL, `action` TEXT, `result` INTEGER, `client_reference` TEXT, `experience_id` TEXT NOT NULL, `experience_title` TEXT NOT NULL, `experience_date` TEXT NOT NULL, `email` TEXT NOT NULL, `provider` TEXT NOT NULL, `orderUuid` TEXT, `status` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`reference`, `experience_id`, `items`))");
        // Holiday search results configuration, shaped like the other configuration tables: NOT
        // NULL configuration text, nullable country, and an _id the writer supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_results_config` (`holiday_search_results_configuration` TEXT NOT NULL, `country_code` TEXT, `time_stamp` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // header and sections are NOT NULL text. _id auto-increments and also gets the unique
        // index below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`header` TEXT NOT NULL, `sections` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A unique index on _id, which is already the primary key. validateTables3 expects it as
        // unique, so the two must agree.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_preferences__id` ON `preferences` (`_id`)");
        // The whole itinerary for one reservation code is one NOT NULL text value. The reservation
        // code is the key, so saving again for the same code addresses the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `itinerary` (`reservation_code` TEXT NOT NULL, `itinerary` TEXT NOT NULL, PRIMARY KEY(`reservation_code`))");
        // Each checklist belongs to a booking. Inserting a checklist whose
        // booking_reservation_code has no row in bookings fails while foreign keys are on, and
        // deleting the booking deletes its checklists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklist` (`booking_reservation_code` TEXT NOT NULL, `name` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `checklist_id` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`booking_reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign key so deletes in bookings can find dependent checklists without a
        // full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_checklist_booking_reservation_code` ON `checklist` (`booking_reservation_code`)");
        // Each item belongs to a checklist through checklist_id, which points at checklist._id and
        // not at checklist.checklist_id. cta_id may be NULL, in which case the call_to_action
        // reference is not checked. When set, deleting that call to action deletes the item too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklist_items` (`checklist_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL, `cta_id` INTEGER, `checklist_item_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`checklist_id`) REFERENCES `checklist`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`cta_id`) REFERENCES `call_to_action`(`cta_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the checklist foreign key, used when a checklist is deleted and its items
        // cascade.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_checklist_items_checklist_id` ON `checklist_items` (`checklist_id`)");
        // Index for the nullable cta_id foreign key.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_checklist_items_cta_id` ON `checklist_items` (`cta_id`)");
        // latitude and longitude are nullable REAL columns, so a package may be stored without
        // coordinates. marker_title can't be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_and_map` (`package_id` TEXT NOT NULL, `location_and_map` TEXT, `latitude` REAL, `longitude` REAL, `marker_title` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // A non-unique index on the primary key column, matched by the validator's entry for
        // location_and_map.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_and_map__id` ON `location_and_map` (`_id`)");
        // Created after checklist_items even though checklist_items points at it. SQLite allows
        // this because foreign keys are checked when rows are written, not when tables are
        // created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_to_action` (`title` TEXT NOT NULL, `actionType` TEXT NOT NULL, `target` TEXT NOT NULL, `method` TEXT, `layoutType` TEXT NOT NULL, `subtitle` TEXT, `landscapeImage` TEXT, `portraitImage` TEXT, `icon` TEXT, `body` TEXT, `headers` TEXT, `cookie` INTEGER, `iabStyle` TEXT, `cta_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The facilities for a package as one NOT NULL text value, keyed by a writer-chosen _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `facilities` (`package_id` TEXT NOT NULL, `facilities` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Kept in step with the facilities index entry in validateTables4.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_facilities__id` ON `facilities` (`_id`)");
        // The group reference uses ON DELETE SET NULL rather than a cascade. Deleting a group
        // keeps the saved selection and only clears selected_group_code. The group table it names
        // is created on a later line, which SQLite allows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meltemex_configuration_current_selection` (`meltemex_id` TEXT NOT NULL, `selected_group_code` TEXT, `selected_slot_code` TEXT, `selected_iso_date` TEXT, `selected_language_code` TEXT, `tickets_per_products_selection` TEXT, PRIMARY KEY(`meltemex_id`), FOREIGN KEY(`selected_group_code`) REFERENCES `meltemex_configuration_group`(`code`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Indexes selected_group_code so a group delete can find the selections to clear.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_meltemex_configuration_current_selection_selected_group_code` ON `meltemex_configuration_current_selection` (`selected_group_code`)");
        // Groups keyed by code, the column current selections refer to. languages is the only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meltemex_configuration_group` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `slots` TEXT NOT NULL, `languages` TEXT, `prices` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // One experience per meltemex_id, with its image, available dates and currency all NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meltemex_configuration_experience` (`meltemex_id` TEXT NOT NULL, `experience` TEXT NOT NULL, `image_url` TEXT NOT NULL, `available_dates` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`meltemex_id`))");
        // Interface texts keyed by a text key. title is required; description, cta and sections
        // are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meltemex_configuration_interface_elements` (`key` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `cta` TEXT, `sections` TEXT, PRIMARY KEY(`key`))");
        // The current configuration of each holiday package, one row per package_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_configuration_current_selection` (`package_id` TEXT NOT NULL, `holiday_current_configuration` TEXT NOT NULL, PRIMARY KEY(`package_id`))");
        // Account booking summaries as one NOT NULL text value keyed by a writer-chosen _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_account_booking_summaries` (`bookings` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Unlike location_and_map, both coordinates here are NOT NULL, so a stored location always
        // has both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The excursion search form. Only title is required; the date range is stored as nullable
        // integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_search_form` (`placeId` TEXT, `title` TEXT NOT NULL, `hint` TEXT, `type` TEXT, `dateFrom` INTEGER, `dateTo` INTEGER, `bookingReservationCode` TEXT, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The primary key is type, not _id. _id is NOT NULL but plays no part in the key, so two
        // rows of the same type can't coexist whatever their _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_pickups` (`items` TEXT NOT NULL, `type` INTEGER NOT NULL, `typeTitle` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // One filter set per type, holding both the available filters and the selected ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`filters_container` TEXT NOT NULL, `selected_filters` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // shortlist_item_id is the first column and the AUTOINCREMENT key. The holiday fields are
        // almost all NOT NULL, so a shortlisted holiday must carry every one of them; booking_url
        // and sharing_deeplink are the exceptions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_shortlist_items` (`shortlist_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `holiday_package_id` TEXT NOT NULL, `holiday_image_url` TEXT NOT NULL, `holiday_hotel_name` TEXT NOT NULL, `holiday_hotel_destination` TEXT NOT NULL, `holiday_hotel_board` TEXT NOT NULL, `holiday_hotel_id` TEXT NOT NULL, `holiday_hotel_lat` REAL NOT NULL, `holiday_hotel_lg` REAL NOT NULL, `holiday_hotel_room` TEXT NOT NULL, `holiday_hotel_room_count` INTEGER NOT NULL, `holiday_date` INTEGER NOT NULL, `holiday_number_nights` INTEGER NOT NULL, `holiday_pax_adult` INTEGER NOT NULL, `holiday_pax_child` INTEGER NOT NULL, `holiday_pax_infant` INTEGER NOT NULL, `holiday_price` TEXT NOT NULL, `holiday_trip_advisor_url` TEXT NOT NULL, `holiday_trip_advisor_rating` TEXT NOT NULL, `holiday_review_value` TEXT NOT NULL, `holiday_status` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `language_code` TEXT NOT NULL, `booking_url` TEXT, `sharing_deeplink` TEXT, `search_id` INTEGER NOT NULL, `search_type` INTEGER NOT NULL)");
        // A non-unique index on the primary key column, expected by validateTables5.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_shortlist_items_shortlist_item_id` ON `holiday_shortlist_items` (`shortlist_item_id`)");
        // Unique on holiday_package_id, so a package can be shortlisted once only.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_shortlist_items_holiday_package_id` ON `holiday_shortlist_items` (`holiday_package_id`)");
        // The key is orderUuid, excursionId and items. The same order and excursion can hold
        // several rows that differ in their serialised items.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_orders` (`orderUuid` TEXT NOT NULL, `excursionId` TEXT NOT NULL, `currency` TEXT NOT NULL, `order` TEXT NOT NULL, `activity` TEXT NOT NULL, `pickup` TEXT, `items` TEXT NOT NULL, `feedback_section` TEXT, `faq_section` TEXT, PRIMARY KEY(`orderUuid`, `excursionId`, `items`))");
        // searchId is a text column with its own unique index, separate from the auto-incremented
        // _id. Dates and the timestamp are stored as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flight_holiday_recent_searches` (`searchId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `departureDate` TEXT NOT NULL, `returnDate` TEXT, `departureAirportCode` TEXT NOT NULL, `departureAirportName` TEXT NOT NULL, `destinationAirportCode` TEXT NOT NULL, `destinationAirportName` TEXT NOT NULL, `flexible` INTEGER, `numberOfAdults` INTEGER NOT NULL, `numberOfChildren` INTEGER, `childrenAges` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One recent flight search per searchId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_holiday_recent_searches_searchId` ON `flight_holiday_recent_searches` (`searchId`)");
        // The holiday recent search: airports and destinations as NOT NULL text, and an optional
        // season selector flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_recent_searches` (`searchId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `departureAirports` TEXT NOT NULL, `destinations` TEXT NOT NULL, `departureDate` TEXT NOT NULL, `returnDate` TEXT, `flexible` TEXT, `duration` TEXT, `numberOfAdults` INTEGER NOT NULL, `childrenAges` TEXT, `isSeasonSelectorSelected` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One recent holiday search per searchId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_recent_searches_searchId` ON `holiday_recent_searches` (`searchId`)");
        // A booking stored whole as NOT NULL text under its reservation code. Unlike
        // bookings.reservation_code, this key has no NOCASE collation, so codes that differ in
        // case are different rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `generic_booking` (`reservation_code` TEXT NOT NULL, `booking` TEXT NOT NULL, PRIMARY KEY(`reservation_code`))");
        // Maps a short URL to its original. Neither column is unique, so the same pair can be
        // stored twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `short_url` (`short_url_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `short_url` TEXT NOT NULL, `original_url` TEXT NOT NULL)");
        // One recently viewed excursion per excursion_id. Apart from the timestamp, every
        // descriptive column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_viewed_excursions` (`excursion_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `title` TEXT, `hotelId` TEXT, `hotelName` TEXT, `fromDate` TEXT, `toDate` TEXT, `cityId` TEXT, `venueId` TEXT, `latitude` REAL, `longitude` REAL, `reservation_code` TEXT, `image_url` TEXT, `location` TEXT, `search_form_reservation_code` TEXT, PRIMARY KEY(`excursion_id`))");
        // The key is bookingId, externalId and pickupDate in that order, so one booking can hold
        // several transfers, and the same transfer on different pickup dates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transfers_info` (`bookingId` TEXT NOT NULL, `legIndex` INTEGER NOT NULL, `busSign` TEXT, `plateNumber` TEXT, `pickupDescription` TEXT, `vehicleType` TEXT, `transferType` TEXT NOT NULL, `hotelDescription` TEXT NOT NULL, `airportDescription` TEXT NOT NULL, `totalPax` INTEGER NOT NULL, `pickupDate` INTEGER NOT NULL, `transferRoute` TEXT, `airportId` TEXT NOT NULL, `cmdHotelId` TEXT, `flightDate` INTEGER NOT NULL, `flightTime` TEXT NOT NULL, `flightNumber` TEXT NOT NULL, `sourceMarketGroup` TEXT, `receptiveId` INTEGER NOT NULL, `leadPaxLastName` TEXT NOT NULL, `pickupTime` TEXT, `pickupPointMapUrl` TEXT, `supplierId` TEXT, `externalId` TEXT NOT NULL, `duration` TEXT, `isTransferSupported` INTEGER NOT NULL, PRIMARY KEY(`bookingId`, `externalId`, `pickupDate`))");
        // Each result row belongs to a paging configuration through paged_request_data_hash.
        // Deleting that configuration removes its results. The parent table is created on the next
        // statement, which SQLite allows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_result` (`result` TEXT NOT NULL, `result_info_line` TEXT, `request_data_hash` INTEGER NOT NULL, `paged_request_data_hash` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`paged_request_data_hash`) REFERENCES `holiday_search_result_paging_config`(`page_request_hash`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets a paging configuration delete find its result rows without scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_result_paged_request_data_hash` ON `holiday_search_result` (`paged_request_data_hash`)");
        // Keyed by page_request_hash, the value the result and filter tables point at. The
        // counters are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_result_paging_config` (`page_request_hash` INTEGER NOT NULL, `default_request_hash` INTEGER NOT NULL, `number_result_per_page` INTEGER NOT NULL, `number_pages` INTEGER NOT NULL, `number_pages_loaded` INTEGER NOT NULL, `number_results` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`page_request_hash`))");
        // A non-unique index on default_request_hash, so several paged requests can share one
        // default request hash.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_result_paging_config_default_request_hash` ON `holiday_search_result_paging_config` (`default_request_hash`)");
        // Filters belong to a paging configuration and are deleted with it, exactly like the
        // result rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_result_filter` (`filters` TEXT NOT NULL, `request_data_hash` INTEGER NOT NULL, `paged_request_data_hash` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`paged_request_data_hash`) REFERENCES `holiday_search_result_paging_config`(`page_request_hash`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the filter table's foreign key, used when a paging configuration is deleted.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_result_filter_paged_request_data_hash` ON `holiday_search_result_filter` (`paged_request_data_hash`)");
        // One destination per bookingReference, with its id, name, image and tabs all NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `destination` (`bookingReference` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `tabs` TEXT NOT NULL, PRIMARY KEY(`bookingReference`))");
        // Details are keyed by bookingReference, type and hash, and each must belong to an
        // existing destination row; deleting the destination deletes its details. bookingReference
        // is the first primary key column, so the key's own index also serves the foreign key
        // lookups.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `destination_details` (`bookingReference` TEXT NOT NULL, `destinationId` TEXT NOT NULL, `category` TEXT NOT NULL, `categoryDetails` TEXT, `basicInfo` TEXT NOT NULL, `website` TEXT, `recommendations` TEXT, `interests` TEXT, `address` TEXT, `location` TEXT, `excursionCarousel` TEXT, `type` TEXT NOT NULL, `hash` INTEGER NOT NULL, PRIMARY KEY(`bookingReference`, `type`, `hash`), FOREIGN KEY(`bookingReference`) REFERENCES `destination`(`bookingReference`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Dashboard responses keyed only by the auto-incremented _id. booking_ref has no foreign
        // key here, so deleting a booking does not remove these rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_dash_board` (`response` TEXT NOT NULL, `booking_ref` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unlike trip_dash_board, widget rows point at bookings and are deleted when their booking
        // is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_dash_board_widgets` (`response` TEXT NOT NULL, `reservation_code` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the widgets' foreign key to bookings.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_dash_board_widgets_reservation_code` ON `trip_dash_board_widgets` (`reservation_code`)");
        // Complaints belong to a booking and are deleted with it. date and status are NOT NULL
        // integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `complaints` (`reservation_code` TEXT NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the complaints' foreign key.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_complaints_reservation_code` ON `complaints` (`reservation_code`)");
        // Shortlisted excursions with an auto-incremented id. The hotel, date and booking columns
        // are the only nullable ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_shortlist_items` (`shortlist_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `excursion_id` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `location` TEXT NOT NULL, `transfer` INTEGER NOT NULL, `price` TEXT NOT NULL, `status` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `hotel_id` TEXT, `hotel_name` TEXT, `from_date` TEXT, `to_date` TEXT, `booking_ref` TEXT)");
        // Unique on excursion_id, so an excursion appears in the shortlist once at most.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_excursion_shortlist_items_excursion_id` ON `excursion_shortlist_items` (`excursion_id`)");
        // The search tabs as NOT NULL text together with the country they were loaded for.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_tabs` (`search_tabs` TEXT NOT NULL, `selected_country_code` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A non-unique index on selected_country_code, so several rows may share a country.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_tabs_selected_country_code` ON `search_tabs` (`selected_country_code`)");
        // One row per config_name. selected is a nullable integer, so a config can be stored with
        // no selection made.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `season_selector_table` (`config_name` TEXT NOT NULL, `text` TEXT NOT NULL, `selected` INTEGER, PRIMARY KEY(`config_name`))");
        // A check-in record points at its booking and is deleted with it. cmd_id and
        // reservation_code are NOT NULL and, through the index below, unique as a pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hotel_check_in` (`cmd_id` TEXT NOT NULL, `reservation_code` TEXT NOT NULL, `country_codes` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One check-in per pair of reservation code and cmd_id. The same cmd_id may appear again
        // under another reservation code.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `hotel_check_in_unique_index` ON `hotel_check_in` (`reservation_code`, `cmd_id`)");
        // A passenger row belongs to a check-in through check_in_id and is deleted with it. guest
        // holds that passenger's guest data as NOT NULL text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hotel_check_in_pax` (`pax_id` TEXT NOT NULL, `check_in_id` INTEGER NOT NULL, `guest` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`check_in_id`) REFERENCES `hotel_check_in`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on pax_id and check_in_id together, so a passenger appears once per check-in but
        // may appear in several check-ins.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `hotel_check_in_pax_index` ON `hotel_check_in_pax` (`pax_id`, `check_in_id`)");
        // Non-unique index on check_in_id for the cascade from hotel_check_in.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_hotel_check_in_pax_check_in_id` ON `hotel_check_in_pax` (`check_in_id`)");
        // Holds saved form values with a NOT NULL valid flag. The foreign key declares a cascade
        // from hotel_check_in_pax through pax_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hotel_check_in_pax_saved_field` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `valid` INTEGER NOT NULL, `pax_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`pax_id`) REFERENCES `hotel_check_in_pax`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One saved value per key and pax_id pair. Saving the same key for the same passenger
        // again has to update or replace the row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `hotel_check_in_pax_saved_field_index` ON `hotel_check_in_pax_saved_field` (`key`, `pax_id`)");
        // Index on pax_id for the foreign key to hotel_check_in_pax.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_hotel_check_in_pax_saved_field_pax_id` ON `hotel_check_in_pax_saved_field` (`pax_id`)");
        // bookingId uses COLLATE NOCASE like bookings.reservation_code. The key pairs it with
        // serviceIdHash, so one booking holds one row per service hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flight_details` (`bookingId` TEXT NOT NULL COLLATE NOCASE, `serviceId` TEXT NOT NULL, `title` TEXT NOT NULL, `headerDisclaimer` TEXT, `flightLegs` TEXT NOT NULL, `checkInStatus` TEXT, `checkInState` TEXT, `passengersSection` TEXT, `ctas` TEXT, `disclaimers` TEXT, `serviceIdHash` INTEGER NOT NULL, `during_your_flight` TEXT, PRIMARY KEY(`bookingId`, `serviceIdHash`))");
        // Metadata of one excursion results page, keyed by request_paging_hash_id, which excursion
        // rows point at. The page counters are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_result_meta_data` (`request_paging_hash_id` INTEGER NOT NULL, `request_hash_id` INTEGER NOT NULL, `numberOfResultsPerPage` INTEGER NOT NULL, `totalNumberOfResults` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, `numberOfPages` INTEGER NOT NULL, `fromDate` TEXT, `toDate` TEXT, `hotelId` TEXT, `hotelName` TEXT, `recommended` INTEGER, PRIMARY KEY(`request_paging_hash_id`))");
        // A non-unique index on request_hash_id, so the pages of one request share the hash. The
        // name departs from the index_ pattern, and the validator expects it unchanged.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `metadata_request_hash_id_index` ON `excursion_result_meta_data` (`request_hash_id`)");
        // One notification status per reservation code. The code is both the primary key and a
        // foreign key to bookings, so the row is deleted with its booking.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tims_notifications_status` (`reservation_code` TEXT NOT NULL, `is_registered` INTEGER NOT NULL, `start_date` INTEGER, PRIMARY KEY(`reservation_code`), FOREIGN KEY(`reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key pairs reservation_code with screen_id, giving one opt-in row per booking and
        // screen. Rows are deleted with their booking.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_opt_in` (`reservation_code` TEXT NOT NULL, `screen_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`reservation_code`, `screen_id`), FOREIGN KEY(`reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Wallet documents with an auto-incremented document_id. Every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `travel_safety_wallet_entity` (`document_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `document_type` INTEGER NOT NULL, `document_uri` TEXT NOT NULL, `document_title` TEXT NOT NULL, `document_description` TEXT NOT NULL)");
        // Unique on document_uri, so a document file can be stored once only.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_travel_safety_wallet_entity_document_uri` ON `travel_safety_wallet_entity` (`document_uri`)");
        // A visit counter per booking. The row is deleted when its booking is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `track_cancelled_booking_highlights_entity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_reservation_code` TEXT NOT NULL, `count_cancel_highlights_visits` INTEGER NOT NULL, FOREIGN KEY(`booking_reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on booking_reservation_code, giving at most one counter per booking. The name
        // ix_booking_reservation_code is what the validator checks.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `ix_booking_reservation_code` ON `track_cancelled_booking_highlights_entity` (`booking_reservation_code`)");
        // Keyed by flight_products_request_hash. version and time_stamp are NOT NULL integers
        // stored next to the product list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_flight_menu` (`flight_products_request_hash` INTEGER NOT NULL, `version` INTEGER NOT NULL, `flight_available_products` TEXT NOT NULL, `reservation_code` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, PRIMARY KEY(`flight_products_request_hash`))");
        // One image path per reservation code, category and product.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_flight_product_image` (`reservation_code` TEXT NOT NULL, `category_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `image_path` TEXT NOT NULL, PRIMARY KEY(`reservation_code`, `category_id`, `product_id`))");
        // One image path per reservation code and category.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_flight_category_image` (`reservation_code` TEXT NOT NULL, `category_id` TEXT NOT NULL, `image_path` TEXT NOT NULL, PRIMARY KEY(`reservation_code`, `category_id`))");
        // The key is order_uuid and booking_ref. All columns, env included, are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booked_accommodation` (`order_uuid` TEXT NOT NULL, `booking_ref` TEXT NOT NULL, `from_date` TEXT NOT NULL, `to_date` TEXT NOT NULL, `hotel_name` TEXT NOT NULL, `env` TEXT NOT NULL, PRIMARY KEY(`order_uuid`, `booking_ref`))");
        // Content cards with an auto-incremented id. The card's icon, call to action and position
        // are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_cards` (`screen_name` TEXT NOT NULL, `content_card_title` TEXT NOT NULL, `content_card_text` TEXT NOT NULL, `content_card_extras` TEXT NOT NULL, `icon_url` TEXT, `cta_title` TEXT, `cta_target` TEXT, `content_card_position` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique on screen_name and content_card_title together, so a screen can't hold two cards
        // with the same title.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_content_cards_screen_name_content_card_title` ON `content_cards` (`screen_name`, `content_card_title`)");
        // The accommodation search form: destination, period and passengers as NOT NULL text,
        // keyed by a writer-chosen _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accommodation_form` (`destination` TEXT NOT NULL, `period` TEXT NOT NULL, `pax` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // flights is NOT NULL, while title, subtitle, target, style and params are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_status` (`reservation_code` TEXT NOT NULL, `flights` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `target` TEXT, `style` INTEGER, `params` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One boarding pass status per reservation_code.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_boarding_pass_status_reservation_code` ON `boarding_pass_status` (`reservation_code`)");
        // Excursion reviews with an auto-incremented _id. ratingValue is a NOT NULL REAL, and the
        // country and comment are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rating_reviews` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerNickname` TEXT NOT NULL, `customerCountry` TEXT, `date` TEXT NOT NULL, `comment` TEXT, `ratingValue` REAL NOT NULL)");
        // prev_page and next_page are nullable, so NULL can mark that no page exists in that
        // direction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`_id` INTEGER NOT NULL, `prev_page` INTEGER, `next_page` INTEGER, PRIMARY KEY(`_id`))");
        // Creates Room's own room_master_table, which stores the schema identity hash.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes this schema's identity hash into room_master_table. Later opens read it back and
        // compare it with the hash given to the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a81687d91cdb0332265622554725ba55')");
      }

      // Drops every table listed in createAllTables, by name. It runs when the open helper decides
      // to rebuild the schema instead of migrating it; createAllTables then recreates the tables
      // empty, so any stored data is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `flight_search_latest_form`");
        _db.execSQL("DROP TABLE IF EXISTS `flight_search_response`");
        _db.execSQL("DROP TABLE IF EXISTS `flight_search_config`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_config`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_form_config`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_departure_picker_config`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_destination_picker_config`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_date_picker_config`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_response`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_latest_form`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_result_response`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_viewed_holiday_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `gardas`");
        _db.execSQL("DROP TABLE IF EXISTS `bookings`");
        _db.execSQL("DROP TABLE IF EXISTS `boardingPass`");
        _db.execSQL("DROP TABLE IF EXISTS `bookingSummaries`");
        _db.execSQL("DROP TABLE IF EXISTS `flightCheckIn`");
        _db.execSQL("DROP TABLE IF EXISTS `homecards`");
        _db.execSQL("DROP TABLE IF EXISTS `messages_online`");
        _db.execSQL("DROP TABLE IF EXISTS `interim`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `userProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `excursions`");
        _db.execSQL("DROP TABLE IF EXISTS `excursion_details`");
        _db.execSQL("DROP TABLE IF EXISTS `booked_excursions`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_results_config`");
        _db.execSQL("DROP TABLE IF EXISTS `preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `itinerary`");
        _db.execSQL("DROP TABLE IF EXISTS `checklist`");
        _db.execSQL("DROP TABLE IF EXISTS `checklist_items`");
        _db.execSQL("DROP TABLE IF EXISTS `location_and_map`");
        _db.execSQL("DROP TABLE IF EXISTS `call_to_action`");
        _db.execSQL("DROP TABLE IF EXISTS `facilities`");
        _db.execSQL("DROP TABLE IF EXISTS `meltemex_configuration_current_selection`");
        _db.execSQL("DROP TABLE IF EXISTS `meltemex_configuration_group`");
        _db.execSQL("DROP TABLE IF EXISTS `meltemex_configuration_experience`");
        _db.execSQL("DROP TABLE IF EXISTS `meltemex_configuration_interface_elements`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_configuration_current_selection`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_account_booking_summaries`");
        _db.execSQL("DROP TABLE IF EXISTS `location`");
        _db.execSQL("DROP TABLE IF EXISTS `excursion_search_form`");
        _db.execSQL("DROP TABLE IF EXISTS `excursion_pickups`");
        _db.execSQL("DROP TABLE IF EXISTS `filters`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_shortlist_items`");
        _db.execSQL("DROP TABLE IF EXISTS `excursion_orders`");
        _db.execSQL("DROP TABLE IF EXISTS `flight_holiday_recent_searches`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_recent_searches`");
        _db.execSQL("DROP TABLE IF EXISTS `generic_booking`");
        _db.execSQL("DROP TABLE IF EXISTS `short_url`");
        _db.execSQL("DROP TABLE IF EXISTS `recently_viewed_excursions`");
        _db.execSQL("DROP TABLE IF EXISTS `transfers_info`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_result`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_result_paging_config`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_search_result_filter`");
        _db.execSQL("DROP TABLE IF EXISTS `destination`");
        _db.execSQL("DROP TABLE IF EXISTS `destination_details`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_dash_board`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_dash_board_widgets`");
        _db.execSQL("DROP TABLE IF EXISTS `complaints`");
        _db.execSQL("DROP TABLE IF EXISTS `excursion_shortlist_items`");
        _db.execSQL("DROP TABLE IF EXISTS `search_tabs`");
        _db.execSQL("DROP TABLE IF EXISTS `season_selector_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hotel_check_in`");
        _db.execSQL("DROP TABLE IF EXISTS `hotel_check_in_pax`");
        _db.execSQL("DROP TABLE IF EXISTS `hotel_check_in_pax_saved_field`");
        _db.execSQL("DROP TABLE IF EXISTS `flight_details`");
        _db.execSQL("DROP TABLE IF EXISTS `excursion_result_meta_data`");
        _db.execSQL("DROP TABLE IF EXISTS `tims_notifications_status`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications_opt_in`");
        _db.execSQL("DROP TABLE IF EXISTS `travel_safety_wallet_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `track_cancelled_booking_highlights_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `in_flight_menu`");
        _db.execSQL("DROP TABLE IF EXISTS `in_flight_product_image`");
        _db.execSQL("DROP TABLE IF EXISTS `in_flight_category_image`");
        _db.execSQL("DROP TABLE IF EXISTS `booked_accommodation`");
        _db.execSQL("DROP TABLE IF EXISTS `content_cards`");
        _db.execSQL("DROP TABLE IF EXISTS `accommodation_form`");
        _db.execSQL("DROP TABLE IF EXISTS `boarding_pass_status`");
        _db.execSQL("DROP TABLE IF EXISTS `rating_reviews`");
        _db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
        // Registered callbacks hear about the destructive migration only after all tables are
        // dropped. mCallbacks may be null when none were registered.
        if (mCallbacks != null) {
          // The size is read once before looping, so a callback that adds or removes callbacks
          // does not change how many are called here.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. The registered callbacks get the chance to fill
      // the fresh tables, in their registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration and after the schema has been checked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection before anything else, so the setup below and every later
        // query go through this database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection, which lets observers of the tables
        // named in createInvalidationTracker be told when those tables change.
        internalInitInvalidationTracker(_db);
        // App callbacks see the connection only once foreign keys and change tracking are in
        // place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before a migration, drops any triggers Room keeps for full-text tables. None of the tables
      // here is one: the shadow-table map in createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is done after a migration; the schema is checked in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The checks are split across ten static methods of eight tables each. The first invalid
      // result is returned at once, so groups after a failing one are never read. The open helper
      // does not accept an invalid result, and the message inside it names the table and shows the
      // expected and found layouts.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Group 0 covers the flight search tables, the holiday search configuration and the three
        // picker configurations.
        final RoomOpenHelper.ValidationResult _result0 = validateTables0(_db);
        if (!_result0.isValid) {
          return _result0;
        }
        // Group 1 covers the holiday search response and latest form, the result response,
        // recently viewed holidays, gardas, bookings, boardingPass and bookingSummaries.
        final RoomOpenHelper.ValidationResult _result1 = validateTables1(_db);
        if (!_result1.isValid) {
          return _result1;
        }
        // Group 2 covers flightCheckIn, homecards, messages_online, interim, settings,
        // userProfile, excursions and excursion_details.
        final RoomOpenHelper.ValidationResult _result2 = validateTables2(_db);
        if (!_result2.isValid) {
          return _result2;
        }
        // Group 3 covers booked excursions, the results configuration, preferences, itinerary,
        // both checklist tables, location_and_map and call_to_action.
        final RoomOpenHelper.ValidationResult _result3 = validateTables3(_db);
        if (!_result3.isValid) {
          return _result3;
        }
        // Group 4 covers facilities, the four meltemex tables,
        // holiday_configuration_current_selection, the customer account summaries and location.
        final RoomOpenHelper.ValidationResult _result4 = validateTables4(_db);
        if (!_result4.isValid) {
          return _result4;
        }
        // Group 5 covers the excursion search form and pickups, filters, the holiday shortlist,
        // excursion orders, both recent search tables and generic_booking.
        final RoomOpenHelper.ValidationResult _result5 = validateTables5(_db);
        if (!_result5.isValid) {
          return _result5;
        }
        // Group 6 covers short_url, recently viewed excursions, transfers, the three holiday
        // result tables, destination and destination_details.
        final RoomOpenHelper.ValidationResult _result6 = validateTables6(_db);
        if (!_result6.isValid) {
          return _result6;
        }
        // Group 7 covers the two dashboard tables, complaints, the excursion shortlist, search
        // tabs, the season selector, hotel_check_in and hotel_check_in_pax.
        final RoomOpenHelper.ValidationResult _result7 = validateTables7(_db);
        if (!_result7.isValid) {
          return _result7;
        }
        // Group 8 covers the saved check-in fields, flight_details, the excursion metadata, both
        // notification tables, the wallet, the cancelled booking counter and in_flight_menu.
        final RoomOpenHelper.ValidationResult _result8 = validateTables8(_db);
        if (!_result8.isValid) {
          return _result8;
        }
        // Group 9 covers the two in-flight image tables, booked_accommodation, content_cards,
        // accommodation_form, boarding_pass_status, rating_reviews and remote_keys.
        final RoomOpenHelper.ValidationResult _result9 = validateTables9(_db);
        if (!_result9.isValid) {
          return _result9;
        }
        // Reached only when all 80 tables match. A result made with true and a null message lets
        // the open go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a81687d91cdb0332265622554725ba55", "a81687d91cdb0332265622554725ba55");
    // The file name comes from the Room builder's configuration. The open callback built above is
    // what creates, migrates and checks the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite helper is actually used. This class
    // only supplies its configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Each table is checked the same way. Build the expected columns, foreign keys and indices, read
  // the live table, and compare. A mismatch returns at once with a message naming the table and
  // its entity class.
  private static RoomOpenHelper.ValidationResult validateTables0(SupportSQLiteDatabase _db) {
    // The map's initial size, 42, is the number of columns put into it below, one per column in
    // the CREATE statement.
    final HashMap<String, TableInfo.Column> _columnsFlightSearchLatestForm = new HashMap<String, TableInfo.Column>(42);
    // Column arguments, in order: name, declared type, whether it is NOT NULL, its position in the
    // primary key (0 if not part of it), its default value (null if none), and how the expectation
    // was created. Here is_one_Way is a NOT NULL INTEGER outside the key.
    _columnsFlightSearchLatestForm.put("is_one_Way", new TableInfo.Column("is_one_Way", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("start_date_range", new TableInfo.Column("start_date_range", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("end_date_range", new TableInfo.Column("end_date_range", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("date_from", new TableInfo.Column("date_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("date_to", new TableInfo.Column("date_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_fromairportPriority", new TableInfo.Column("flight_fromairportPriority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_fromairportId", new TableInfo.Column("flight_fromairportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_fromairportName", new TableInfo.Column("flight_fromairportName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_fromairportSynonym", new TableInfo.Column("flight_fromairportSynonym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_fromisAvailable", new TableInfo.Column("flight_fromisAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_fromcountryCode", new TableInfo.Column("flight_fromcountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_fromcountryName", new TableInfo.Column("flight_fromcountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_toairportPriority", new TableInfo.Column("flight_toairportPriority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_toairportId", new TableInfo.Column("flight_toairportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_toairportName", new TableInfo.Column("flight_toairportName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_toairportSynonym", new TableInfo.Column("flight_toairportSynonym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_toisAvailable", new TableInfo.Column("flight_toisAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_tocountryCode", new TableInfo.Column("flight_tocountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("flight_tocountryName", new TableInfo.Column("flight_tocountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("departure_dates", new TableInfo.Column("departure_dates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("return_dates", new TableInfo.Column("return_dates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("airport_containerflightFromGroup", new TableInfo.Column("airport_containerflightFromGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("airport_containerflightToGroup", new TableInfo.Column("airport_containerflightToGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("airport_containerdepartureDates", new TableInfo.Column("airport_containerdepartureDates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("airport_containerreturnDates", new TableInfo.Column("airport_containerreturnDates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("airport_containerstartDateRange", new TableInfo.Column("airport_containerstartDateRange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("airport_containerendDateRange", new TableInfo.Column("airport_containerendDateRange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsmaxParty", new TableInfo.Column("default_configurationsmaxParty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsmaxAdults", new TableInfo.Column("default_configurationsmaxAdults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsmaxNonAdults", new TableInfo.Column("default_configurationsmaxNonAdults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsinfantMaxAge", new TableInfo.Column("default_configurationsinfantMaxAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationschildrenMaxAge", new TableInfo.Column("default_configurationschildrenMaxAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsmaxInfantPerAdult", new TableInfo.Column("default_configurationsmaxInfantPerAdult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsmaxChildrenPerAdult", new TableInfo.Column("default_configurationsmaxChildrenPerAdult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsminAdultsPerBooking", new TableInfo.Column("default_configurationsminAdultsPerBooking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsminAdultsPerInfant", new TableInfo.Column("default_configurationsminAdultsPerInfant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsbaseDeepLinkUrl", new TableInfo.Column("default_configurationsbaseDeepLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsadults", new TableInfo.Column("default_configurationsadults", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("default_configurationsnonAdults", new TableInfo.Column("default_configurationsnonAdults", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("passenger_list", new TableInfo.Column("passenger_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchLatestForm.put("hash_id", new TableInfo.Column("hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Position 1 marks _id as the first and only primary key column.
    _columnsFlightSearchLatestForm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // An empty set with capacity 0, matching a table that declares no foreign keys. Any foreign
    // key found on the live table therefore fails the check.
    final HashSet<TableInfo.ForeignKey> _foreignKeysFlightSearchLatestForm = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFlightSearchLatestForm = new HashSet<TableInfo.Index>(1);
    // Index arguments: name, whether it is unique, the columns, and their sort orders. This entry
    // matches the unique hash_id index in createAllTables.
    _indicesFlightSearchLatestForm.add(new TableInfo.Index("index_flight_search_latest_form_hash_id", true, Arrays.asList("hash_id"), Arrays.asList("ASC")));
    final TableInfo _infoFlightSearchLatestForm = new TableInfo("flight_search_latest_form", _columnsFlightSearchLatestForm, _foreignKeysFlightSearchLatestForm, _indicesFlightSearchLatestForm);
    // Reads the table's columns, foreign keys and indices from the open database. A missing table
    // gives an empty description, which never equals the expected one.
    final TableInfo _existingFlightSearchLatestForm = TableInfo.read(_db, "flight_search_latest_form");
    // The whole table description must match. A changed NOT NULL flag, default, key position or
    // index makes the two unequal.
    if (! _infoFlightSearchLatestForm.equals(_existingFlightSearchLatestForm)) {
      // The message names the table, then its entity class in brackets, then the expected and
      // found descriptions one after the other, which makes it easy to see the difference.
      return new RoomOpenHelper.ValidationResult(false, "flight_search_latest_form(com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity).\n"
              + " Expected:\n" + _infoFlightSearchLatestForm + "\n"
              + " Found:\n" + _existingFlightSearchLatestForm);
    }
    final HashMap<String, TableInfo.Column> _columnsFlightSearchResponse = new HashMap<String, TableInfo.Column>(5);
    _columnsFlightSearchResponse.put("flight_search_response", new TableInfo.Column("flight_search_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchResponse.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchResponse.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchResponse.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchResponse.put("request_url_code", new TableInfo.Column("request_url_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFlightSearchResponse = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFlightSearchResponse = new HashSet<TableInfo.Index>(1);
    _indicesFlightSearchResponse.add(new TableInfo.Index("index_flight_search_response_request_url_code", true, Arrays.asList("request_url_code"), Arrays.asList("ASC")));
    final TableInfo _infoFlightSearchResponse = new TableInfo("flight_search_response", _columnsFlightSearchResponse, _foreignKeysFlightSearchResponse, _indicesFlightSearchResponse);
    final TableInfo _existingFlightSearchResponse = TableInfo.read(_db, "flight_search_response");
    if (! _infoFlightSearchResponse.equals(_existingFlightSearchResponse)) {
      return new RoomOpenHelper.ValidationResult(false, "flight_search_response(com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity).\n"
              + " Expected:\n" + _infoFlightSearchResponse + "\n"
              + " Found:\n" + _existingFlightSearchResponse);
    }
    // flight_search_config has no index at all, so the index set is empty with capacity 0. Adding
    // an index to the CREATE statement alone would fail here.
    final HashMap<String, TableInfo.Column> _columnsFlightSearchConfig = new HashMap<String, TableInfo.Column>(4);
    _columnsFlightSearchConfig.put("flight_search_configuration", new TableInfo.Column("flight_search_configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightSearchConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The writer-chosen _id is still recorded at key position 1. The validator does not know about
    // AUTOINCREMENT.
    _columnsFlightSearchConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFlightSearchConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFlightSearchConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFlightSearchConfig = new TableInfo("flight_search_config", _columnsFlightSearchConfig, _foreignKeysFlightSearchConfig, _indicesFlightSearchConfig);
    final TableInfo _existingFlightSearchConfig = TableInfo.read(_db, "flight_search_config");
    if (! _infoFlightSearchConfig.equals(_existingFlightSearchConfig)) {
      return new RoomOpenHelper.ValidationResult(false, "flight_search_config(com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity).\n"
              + " Expected:\n" + _infoFlightSearchConfig + "\n"
              + " Found:\n" + _existingFlightSearchConfig);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchConfig = new HashMap<String, TableInfo.Column>(4);
    _columnsHolidaySearchConfig.put("holiday_search_configuration", new TableInfo.Column("holiday_search_configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoHolidaySearchConfig = new TableInfo("holiday_search_config", _columnsHolidaySearchConfig, _foreignKeysHolidaySearchConfig, _indicesHolidaySearchConfig);
    final TableInfo _existingHolidaySearchConfig = TableInfo.read(_db, "holiday_search_config");
    if (! _infoHolidaySearchConfig.equals(_existingHolidaySearchConfig)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_config(com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity).\n"
              + " Expected:\n" + _infoHolidaySearchConfig + "\n"
              + " Found:\n" + _existingHolidaySearchConfig);
    }
    // Twelve entries are expected for the form configuration table, including the two NOT NULL
    // group-id flags.
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchFormConfig = new HashMap<String, TableInfo.Column>(12);
    _columnsHolidaySearchFormConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("displayed_fields", new TableInfo.Column("displayed_fields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("fields_required_to_perform_search", new TableInfo.Column("fields_required_to_perform_search", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("default_flexibility_options", new TableInfo.Column("default_flexibility_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("default_duration_options", new TableInfo.Column("default_duration_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("party", new TableInfo.Column("party", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("defaults", new TableInfo.Column("defaults", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("default_sorting_option_id", new TableInfo.Column("default_sorting_option_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("is_from_group_id_supported", new TableInfo.Column("is_from_group_id_supported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("is_to_group_id_supported", new TableInfo.Column("is_to_group_id_supported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchFormConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchFormConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchFormConfig = new HashSet<TableInfo.Index>(1);
    // Recorded as non-unique (false), matching the plain CREATE INDEX on _id in createAllTables.
    _indicesHolidaySearchFormConfig.add(new TableInfo.Index("index_holiday_search_form_config__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchFormConfig = new TableInfo("holiday_search_form_config", _columnsHolidaySearchFormConfig, _foreignKeysHolidaySearchFormConfig, _indicesHolidaySearchFormConfig);
    final TableInfo _existingHolidaySearchFormConfig = TableInfo.read(_db, "holiday_search_form_config");
    if (! _infoHolidaySearchFormConfig.equals(_existingHolidaySearchFormConfig)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_form_config(com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity).\n"
              + " Expected:\n" + _infoHolidaySearchFormConfig + "\n"
              + " Found:\n" + _existingHolidaySearchFormConfig);
    }
    // Five columns expected for the departure picker. Both limits are NOT NULL.
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchDeparturePickerConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsHolidaySearchDeparturePickerConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDeparturePickerConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDeparturePickerConfig.put("is_multi_selection_allowed", new TableInfo.Column("is_multi_selection_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDeparturePickerConfig.put("maximum_selection_allowed", new TableInfo.Column("maximum_selection_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDeparturePickerConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchDeparturePickerConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchDeparturePickerConfig = new HashSet<TableInfo.Index>(1);
    _indicesHolidaySearchDeparturePickerConfig.add(new TableInfo.Index("index_holiday_search_departure_picker_config__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchDeparturePickerConfig = new TableInfo("holiday_search_departure_picker_config", _columnsHolidaySearchDeparturePickerConfig, _foreignKeysHolidaySearchDeparturePickerConfig, _indicesHolidaySearchDeparturePickerConfig);
    final TableInfo _existingHolidaySearchDeparturePickerConfig = TableInfo.read(_db, "holiday_search_departure_picker_config");
    if (! _infoHolidaySearchDeparturePickerConfig.equals(_existingHolidaySearchDeparturePickerConfig)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_departure_picker_config(com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigEntity).\n"
              + " Expected:\n" + _infoHolidaySearchDeparturePickerConfig + "\n"
              + " Found:\n" + _existingHolidaySearchDeparturePickerConfig);
    }
    // The destination picker adds min_char to the departure picker's columns, giving six.
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchDestinationPickerConfig = new HashMap<String, TableInfo.Column>(6);
    _columnsHolidaySearchDestinationPickerConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDestinationPickerConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDestinationPickerConfig.put("is_multi_selection_allowed", new TableInfo.Column("is_multi_selection_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDestinationPickerConfig.put("maximum_selection_allowed", new TableInfo.Column("maximum_selection_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDestinationPickerConfig.put("min_char", new TableInfo.Column("min_char", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDestinationPickerConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchDestinationPickerConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchDestinationPickerConfig = new HashSet<TableInfo.Index>(1);
    _indicesHolidaySearchDestinationPickerConfig.add(new TableInfo.Index("index_holiday_search_destination_picker_config__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchDestinationPickerConfig = new TableInfo("holiday_search_destination_picker_config", _columnsHolidaySearchDestinationPickerConfig, _foreignKeysHolidaySearchDestinationPickerConfig, _indicesHolidaySearchDestinationPickerConfig);
    final TableInfo _existingHolidaySearchDestinationPickerConfig = TableInfo.read(_db, "holiday_search_destination_picker_config");
    if (! _infoHolidaySearchDestinationPickerConfig.equals(_existingHolidaySearchDestinationPickerConfig)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_destination_picker_config(com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigEntity).\n"
              + " Expected:\n" + _infoHolidaySearchDestinationPickerConfig + "\n"
              + " Found:\n" + _existingHolidaySearchDestinationPickerConfig);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchDatePickerConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsHolidaySearchDatePickerConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDatePickerConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // start_date and end_date are marked nullable (false), which matches their missing NOT NULL in
    // the CREATE statement.
    _columnsHolidaySearchDatePickerConfig.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDatePickerConfig.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchDatePickerConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchDatePickerConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchDatePickerConfig = new HashSet<TableInfo.Index>(1);
    _indicesHolidaySearchDatePickerConfig.add(new TableInfo.Index("index_holiday_search_date_picker_config__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchDatePickerConfig = new TableInfo("holiday_search_date_picker_config", _columnsHolidaySearchDatePickerConfig, _foreignKeysHolidaySearchDatePickerConfig, _indicesHolidaySearchDatePickerConfig);
    final TableInfo _existingHolidaySearchDatePickerConfig = TableInfo.read(_db, "holiday_search_date_picker_config");
    if (! _infoHolidaySearchDatePickerConfig.equals(_existingHolidaySearchDatePickerConfig)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_date_picker_config(com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigEntity).\n"
              + " Expected:\n" + _infoHolidaySearchDatePickerConfig + "\n"
              + " Found:\n" + _existingHolidaySearchDatePickerConfig);
    }
    // All eight tables of this group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Same pattern as validateTables0, for the next eight tables.
  private static RoomOpenHelper.ValidationResult validateTables1(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchResponse = new HashMap<String, TableInfo.Column>(5);
    _columnsHolidaySearchResponse.put("holiday_search_response", new TableInfo.Column("holiday_search_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResponse.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResponse.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResponse.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResponse.put("request_url_code", new TableInfo.Column("request_url_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResponse = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchResponse = new HashSet<TableInfo.Index>(1);
    // Unique index on request_url_code, which must match the one created for
    // holiday_search_response.
    _indicesHolidaySearchResponse.add(new TableInfo.Index("index_holiday_search_response_request_url_code", true, Arrays.asList("request_url_code"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchResponse = new TableInfo("holiday_search_response", _columnsHolidaySearchResponse, _foreignKeysHolidaySearchResponse, _indicesHolidaySearchResponse);
    final TableInfo _existingHolidaySearchResponse = TableInfo.read(_db, "holiday_search_response");
    if (! _infoHolidaySearchResponse.equals(_existingHolidaySearchResponse)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_response(com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseEntity).\n"
              + " Expected:\n" + _infoHolidaySearchResponse + "\n"
              + " Found:\n" + _existingHolidaySearchResponse);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchLatestForm = new HashMap<String, TableInfo.Column>(9);
    _columnsHolidaySearchLatestForm.put("departure_airports", new TableInfo.Column("departure_airports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchLatestForm.put("departure_airports_leafs", new TableInfo.Column("departure_airports_leafs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchLatestForm.put("where_to", new TableInfo.Column("where_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchLatestForm.put("departure_date", new TableInfo.Column("departure_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchLatestForm.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchLatestForm.put("flexibility", new TableInfo.Column("flexibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchLatestForm.put("passenger_map", new TableInfo.Column("passenger_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // formType is NOT NULL and, through the index below, unique.
    _columnsHolidaySearchLatestForm.put("formType", new TableInfo.Column("formType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchLatestForm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchLatestForm = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchLatestForm = new HashSet<TableInfo.Index>(1);
    // Unique on formType, matching the index that keeps one latest form per type.
    _indicesHolidaySearchLatestForm.add(new TableInfo.Index("index_holiday_search_latest_form_formType", true, Arrays.asList("formType"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchLatestForm = new TableInfo("holiday_search_latest_form", _columnsHolidaySearchLatestForm, _foreignKeysHolidaySearchLatestForm, _indicesHolidaySearchLatestForm);
    final TableInfo _existingHolidaySearchLatestForm = TableInfo.read(_db, "holiday_search_latest_form");
    if (! _infoHolidaySearchLatestForm.equals(_existingHolidaySearchLatestForm)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_latest_form(com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity).\n"
              + " Expected:\n" + _infoHolidaySearchLatestForm + "\n"
              + " Found:\n" + _existingHolidaySearchLatestForm);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchResultResponse = new HashMap<String, TableInfo.Column>(5);
    _columnsHolidaySearchResultResponse.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultResponse.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultResponse.put("request_url_code", new TableInfo.Column("request_url_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultResponse.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultResponse.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResultResponse = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchResultResponse = new HashSet<TableInfo.Index>(1);
    _indicesHolidaySearchResultResponse.add(new TableInfo.Index("index_holiday_search_result_response_request_url_code", true, Arrays.asList("request_url_code"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchResultResponse = new TableInfo("holiday_search_result_response", _columnsHolidaySearchResultResponse, _foreignKeysHolidaySearchResultResponse, _indicesHolidaySearchResultResponse);
    final TableInfo _existingHolidaySearchResultResponse = TableInfo.read(_db, "holiday_search_result_response");
    if (! _infoHolidaySearchResultResponse.equals(_existingHolidaySearchResultResponse)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_result_response(com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsResponseEntity).\n"
              + " Expected:\n" + _infoHolidaySearchResultResponse + "\n"
              + " Found:\n" + _existingHolidaySearchResultResponse);
    }
    final HashMap<String, TableInfo.Column> _columnsRecentViewedHolidayDetail = new HashMap<String, TableInfo.Column>(10);
    _columnsRecentViewedHolidayDetail.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentViewedHolidayDetail.put("holiday_picture", new TableInfo.Column("holiday_picture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentViewedHolidayDetail.put("holiday_name", new TableInfo.Column("holiday_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentViewedHolidayDetail.put("destination_name", new TableInfo.Column("destination_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentViewedHolidayDetail.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentViewedHolidayDetail.put("holiday_url", new TableInfo.Column("holiday_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentViewedHolidayDetail.put("holiday_details_extras", new TableInfo.Column("holiday_details_extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentViewedHolidayDetail.put("holiday_search_form_entity", new TableInfo.Column("holiday_search_form_entity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentViewedHolidayDetail.put("recently_viewed_shortlist_extras", new TableInfo.Column("recently_viewed_shortlist_extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The text key column is the only primary key column, at position 1.
    _columnsRecentViewedHolidayDetail.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysRecentViewedHolidayDetail = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRecentViewedHolidayDetail = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRecentViewedHolidayDetail = new TableInfo("recent_viewed_holiday_detail", _columnsRecentViewedHolidayDetail, _foreignKeysRecentViewedHolidayDetail, _indicesRecentViewedHolidayDetail);
    final TableInfo _existingRecentViewedHolidayDetail = TableInfo.read(_db, "recent_viewed_holiday_detail");
    if (! _infoRecentViewedHolidayDetail.equals(_existingRecentViewedHolidayDetail)) {
      return new RoomOpenHelper.ValidationResult(false, "recent_viewed_holiday_detail(com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity).\n"
              + " Expected:\n" + _infoRecentViewedHolidayDetail + "\n"
              + " Found:\n" + _existingRecentViewedHolidayDetail);
    }
    // Two columns; booking_ref is the key and status is nullable.
    final HashMap<String, TableInfo.Column> _columnsGardas = new HashMap<String, TableInfo.Column>(2);
    _columnsGardas.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGardas.put("booking_ref", new TableInfo.Column("booking_ref", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysGardas = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesGardas = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoGardas = new TableInfo("gardas", _columnsGardas, _foreignKeysGardas, _indicesGardas);
    final TableInfo _existingGardas = TableInfo.read(_db, "gardas");
    if (! _infoGardas.equals(_existingGardas)) {
      return new RoomOpenHelper.ValidationResult(false, "gardas(com.valraren.tda.data.storage.provider.tables.garda.GardaEntity).\n"
              + " Expected:\n" + _infoGardas + "\n"
              + " Found:\n" + _existingGardas);
    }
    // Thirty columns are expected in bookings. The validator's column records hold no collation,
    // so the NOCASE on reservation_code is not compared and a change to it would not be noticed
    // here.
    final HashMap<String, TableInfo.Column> _columnsBookings = new HashMap<String, TableInfo.Column>(30);
    // reservation_code is the primary key, which the child tables' foreign keys refer to.
    _columnsBookings.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("garda_booking_ref", new TableInfo.Column("garda_booking_ref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("booking_type", new TableInfo.Column("booking_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("destinations", new TableInfo.Column("destinations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("passengers", new TableInfo.Column("passengers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("total_passengers", new TableInfo.Column("total_passengers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("adult_count", new TableInfo.Column("adult_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("child_count", new TableInfo.Column("child_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("infant_count", new TableInfo.Column("infant_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("preferences", new TableInfo.Column("preferences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("booking_product", new TableInfo.Column("booking_product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("contact_us", new TableInfo.Column("contact_us", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("important_information", new TableInfo.Column("important_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("my_documents", new TableInfo.Column("my_documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("weather_stations", new TableInfo.Column("weather_stations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("message_online_list", new TableInfo.Column("message_online_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("cyrovia", new TableInfo.Column("cyrovia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("meet_my_rep", new TableInfo.Column("meet_my_rep", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("image_type", new TableInfo.Column("image_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("excursions", new TableInfo.Column("excursions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Stored as a NOT NULL INTEGER flag, so every booking row must give it a value.
    _columnsBookings.put("can_request_train_to_flight_vouchers", new TableInfo.Column("can_request_train_to_flight_vouchers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("guide_online", new TableInfo.Column("guide_online", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Also a NOT NULL flag.
    _columnsBookings.put("include_in_highlights", new TableInfo.Column("include_in_highlights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("package_type", new TableInfo.Column("package_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("booking_status_string", new TableInfo.Column("booking_status_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookings.put("braze_attributes", new TableInfo.Column("braze_attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // bookings declares no foreign keys of its own; it is the parent of the others.
    final HashSet<TableInfo.ForeignKey> _foreignKeysBookings = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBookings = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBookings = new TableInfo("bookings", _columnsBookings, _foreignKeysBookings, _indicesBookings);
    final TableInfo _existingBookings = TableInfo.read(_db, "bookings");
    if (! _infoBookings.equals(_existingBookings)) {
      return new RoomOpenHelper.ValidationResult(false, "bookings(com.valraren.tda.data.storage.provider.tables.booking.BookingEntity).\n"
              + " Expected:\n" + _infoBookings + "\n"
              + " Found:\n" + _existingBookings);
    }
    final HashMap<String, TableInfo.Column> _columnsBoardingPass = new HashMap<String, TableInfo.Column>(4);
    _columnsBoardingPass.put("booking_reference", new TableInfo.Column("booking_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPass.put("boarding_passes", new TableInfo.Column("boarding_passes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPass.put("flight_check_in_summary", new TableInfo.Column("flight_check_in_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPass.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBoardingPass = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBoardingPass = new HashSet<TableInfo.Index>(1);
    // Unique even though booking_reference itself is nullable.
    _indicesBoardingPass.add(new TableInfo.Index("index_boardingPass_booking_reference", true, Arrays.asList("booking_reference"), Arrays.asList("ASC")));
    final TableInfo _infoBoardingPass = new TableInfo("boardingPass", _columnsBoardingPass, _foreignKeysBoardingPass, _indicesBoardingPass);
    final TableInfo _existingBoardingPass = TableInfo.read(_db, "boardingPass");
    if (! _infoBoardingPass.equals(_existingBoardingPass)) {
      return new RoomOpenHelper.ValidationResult(false, "boardingPass(com.valraren.database.tables.boardingpass.BoardingPassEntity).\n"
              + " Expected:\n" + _infoBoardingPass + "\n"
              + " Found:\n" + _existingBoardingPass);
    }
    final HashMap<String, TableInfo.Column> _columnsBookingSummaries = new HashMap<String, TableInfo.Column>(3);
    _columnsBookingSummaries.put("booking_summaries", new TableInfo.Column("booking_summaries", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookingSummaries.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookingSummaries.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBookingSummaries = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBookingSummaries = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBookingSummaries = new TableInfo("bookingSummaries", _columnsBookingSummaries, _foreignKeysBookingSummaries, _indicesBookingSummaries);
    final TableInfo _existingBookingSummaries = TableInfo.read(_db, "bookingSummaries");
    if (! _infoBookingSummaries.equals(_existingBookingSummaries)) {
      // The entity class named here lives in another package than this class, which the message
      // shows in full.
      return new RoomOpenHelper.ValidationResult(false, "bookingSummaries(com.valraren.database.tables.bookingsummary.UserCentricBookingEntity).\n"
              + " Expected:\n" + _infoBookingSummaries + "\n"
              + " Found:\n" + _existingBookingSummaries);
    }
    // This group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Group 2, checked the same way.
  private static RoomOpenHelper.ValidationResult validateTables2(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsFlightCheckIn = new HashMap<String, TableInfo.Column>(3);
    _columnsFlightCheckIn.put("booking_reference", new TableInfo.Column("booking_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightCheckIn.put("flight_check_in_payload", new TableInfo.Column("flight_check_in_payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightCheckIn.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFlightCheckIn = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFlightCheckIn = new HashSet<TableInfo.Index>(1);
    // Unique on booking_reference for flightCheckIn.
    _indicesFlightCheckIn.add(new TableInfo.Index("index_flightCheckIn_booking_reference", true, Arrays.asList("booking_reference"), Arrays.asList("ASC")));
    final TableInfo _infoFlightCheckIn = new TableInfo("flightCheckIn", _columnsFlightCheckIn, _foreignKeysFlightCheckIn, _indicesFlightCheckIn);
    final TableInfo _existingFlightCheckIn = TableInfo.read(_db, "flightCheckIn");
    if (! _infoFlightCheckIn.equals(_existingFlightCheckIn)) {
      return new RoomOpenHelper.ValidationResult(false, "flightCheckIn(com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInEntity).\n"
              + " Expected:\n" + _infoFlightCheckIn + "\n"
              + " Found:\n" + _existingFlightCheckIn);
    }
    final HashMap<String, TableInfo.Column> _columnsHomecards = new HashMap<String, TableInfo.Column>(4);
    _columnsHomecards.put("highlights_response", new TableInfo.Column("highlights_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHomecards.put("booking_reference", new TableInfo.Column("booking_reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHomecards.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHomecards.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHomecards = new HashSet<TableInfo.ForeignKey>(0);
    // homecards has no index, so several rows per booking_reference pass the check.
    final HashSet<TableInfo.Index> _indicesHomecards = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoHomecards = new TableInfo("homecards", _columnsHomecards, _foreignKeysHomecards, _indicesHomecards);
    final TableInfo _existingHomecards = TableInfo.read(_db, "homecards");
    if (! _infoHomecards.equals(_existingHomecards)) {
      return new RoomOpenHelper.ValidationResult(false, "homecards(com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity).\n"
              + " Expected:\n" + _infoHomecards + "\n"
              + " Found:\n" + _existingHomecards);
    }
    final HashMap<String, TableInfo.Column> _columnsMessagesOnline = new HashMap<String, TableInfo.Column>(6);
    _columnsMessagesOnline.put("booking_reference", new TableInfo.Column("booking_reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessagesOnline.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessagesOnline.put("message_list", new TableInfo.Column("message_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessagesOnline.put("last_message_timestamp", new TableInfo.Column("last_message_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessagesOnline.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessagesOnline.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesOnline = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesMessagesOnline = new HashSet<TableInfo.Index>(1);
    // The unique index is on reservation_code, not booking_reference.
    _indicesMessagesOnline.add(new TableInfo.Index("index_messages_online_reservation_code", true, Arrays.asList("reservation_code"), Arrays.asList("ASC")));
    final TableInfo _infoMessagesOnline = new TableInfo("messages_online", _columnsMessagesOnline, _foreignKeysMessagesOnline, _indicesMessagesOnline);
    final TableInfo _existingMessagesOnline = TableInfo.read(_db, "messages_online");
    if (! _infoMessagesOnline.equals(_existingMessagesOnline)) {
      return new RoomOpenHelper.ValidationResult(false, "messages_online(com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity).\n"
              + " Expected:\n" + _infoMessagesOnline + "\n"
              + " Found:\n" + _existingMessagesOnline);
    }
    final HashMap<String, TableInfo.Column> _columnsInterim = new HashMap<String, TableInfo.Column>(2);
    // A TEXT primary key, unlike the INTEGER _id used by most tables.
    _columnsInterim.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInterim.put("screen", new TableInfo.Column("screen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysInterim = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesInterim = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoInterim = new TableInfo("interim", _columnsInterim, _foreignKeysInterim, _indicesInterim);
    final TableInfo _existingInterim = TableInfo.read(_db, "interim");
    if (! _infoInterim.equals(_existingInterim)) {
      return new RoomOpenHelper.ValidationResult(false, "interim(com.valraren.tda.data.storage.provider.tables.interim.InterimEntity).\n"
              + " Expected:\n" + _infoInterim + "\n"
              + " Found:\n" + _existingInterim);
    }
    // Ten settings columns are expected, all nullable except _id.
    final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(10);
    _columnsSettings.put("flight_check_in", new TableInfo.Column("flight_check_in", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("weblinks", new TableInfo.Column("weblinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("analytics", new TableInfo.Column("analytics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("native_review", new TableInfo.Column("native_review", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("ab_tests", new TableInfo.Column("ab_tests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("carriers", new TableInfo.Column("carriers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("shortlisting", new TableInfo.Column("shortlisting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("inFlightEntertainment", new TableInfo.Column("inFlightEntertainment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("geolocation", new TableInfo.Column("geolocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSettings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
    final TableInfo _existingSettings = TableInfo.read(_db, "settings");
    if (! _infoSettings.equals(_existingSettings)) {
      return new RoomOpenHelper.ValidationResult(false, "settings(com.valraren.tda.data.storage.provider.tables.settings.SettingsEntity).\n"
              + " Expected:\n" + _infoSettings + "\n"
              + " Found:\n" + _existingSettings);
    }
    final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(2);
    _columnsUserProfile.put("user_profile", new TableInfo.Column("user_profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUserProfile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoUserProfile = new TableInfo("userProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
    final TableInfo _existingUserProfile = TableInfo.read(_db, "userProfile");
    if (! _infoUserProfile.equals(_existingUserProfile)) {
      return new RoomOpenHelper.ValidationResult(false, "userProfile(com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileEntity).\n"
              + " Expected:\n" + _infoUserProfile + "\n"
              + " Found:\n" + _existingUserProfile);
    }
    // Sixteen columns for excursions, three of them with defaults.
    final HashMap<String, TableInfo.Column> _columnsExcursions = new HashMap<String, TableInfo.Column>(16);
    _columnsExcursions.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("orientation", new TableInfo.Column("orientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("priceDetails", new TableInfo.Column("priceDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("availability", new TableInfo.Column("availability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("transferIncluded", new TableInfo.Column("transferIncluded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("tuiCollection", new TableInfo.Column("tuiCollection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Defaults are compared as the text written in the CREATE statement: "0" here, "0.0" and "''"
    // on the next two columns. Changing a DEFAULT clause therefore needs the same change here.
    _columnsExcursions.put("reviewsNumber", new TableInfo.Column("reviewsNumber", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("reviewsAvg", new TableInfo.Column("reviewsAvg", "REAL", false, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
    // The default is an empty string literal in SQL quotes, which is why it reads as two single
    // quotes.
    _columnsExcursions.put("reviewsInfo", new TableInfo.Column("reviewsInfo", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("hash_id", new TableInfo.Column("hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("request_paging_hash_id", new TableInfo.Column("request_paging_hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("content_card", new TableInfo.Column("content_card", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursions.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysExcursions = new HashSet<TableInfo.ForeignKey>(1);
    // ForeignKey arguments: the referenced table, the delete action, the update action, the local
    // columns, and the referenced columns. Deleting a metadata row cascades; updates to its key do
    // nothing.
    _foreignKeysExcursions.add(new TableInfo.ForeignKey("excursion_result_meta_data", "CASCADE", "NO ACTION", Arrays.asList("request_paging_hash_id"), Arrays.asList("request_paging_hash_id")));
    final HashSet<TableInfo.Index> _indicesExcursions = new HashSet<TableInfo.Index>(2);
    _indicesExcursions.add(new TableInfo.Index("index_excursions_request_paging_hash_id", false, Arrays.asList("request_paging_hash_id"), Arrays.asList("ASC")));
    // The non-standard index name has to match the one in createAllTables exactly.
    _indicesExcursions.add(new TableInfo.Index("request_hash_id_index", false, Arrays.asList("hash_id"), Arrays.asList("ASC")));
    final TableInfo _infoExcursions = new TableInfo("excursions", _columnsExcursions, _foreignKeysExcursions, _indicesExcursions);
    final TableInfo _existingExcursions = TableInfo.read(_db, "excursions");
    if (! _infoExcursions.equals(_existingExcursions)) {
      return new RoomOpenHelper.ValidationResult(false, "excursions(com.valraren.database.tables.excursions.list.ExcursionEntity).\n"
              + " Expected:\n" + _infoExcursions + "\n"
              + " Found:\n" + _existingExcursions);
    }
    // Thirty-two columns are expected for excursion_details.
    final HashMap<String, TableInfo.Column> _columnsExcursionDetails = new HashMap<String, TableInfo.Column>(32);
    // excursionId is the TEXT primary key.
    _columnsExcursionDetails.put("excursionId", new TableInfo.Column("excursionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("checkAvailabilityDeepLink", new TableInfo.Column("checkAvailabilityDeepLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("mediaGroup", new TableInfo.Column("mediaGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("segments", new TableInfo.Column("segments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("priceDetails", new TableInfo.Column("priceDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("availability", new TableInfo.Column("availability", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("whatsIncluded", new TableInfo.Column("whatsIncluded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("exclusiveToTui", new TableInfo.Column("exclusiveToTui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("pricePromise", new TableInfo.Column("pricePromise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("furtherInfo", new TableInfo.Column("furtherInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("howETicketsWork", new TableInfo.Column("howETicketsWork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("whyTui", new TableInfo.Column("whyTui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("whatsNotIncluded", new TableInfo.Column("whatsNotIncluded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("cancellationPolicy", new TableInfo.Column("cancellationPolicy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("covid19Information", new TableInfo.Column("covid19Information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("tuiCollection", new TableInfo.Column("tuiCollection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("tuiCollectionCarousel", new TableInfo.Column("tuiCollectionCarousel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("tourGuideLanguage", new TableInfo.Column("tourGuideLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("checkAvailabilityCtaEnabled", new TableInfo.Column("checkAvailabilityCtaEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("checkAvailabilityCtaTEXT", new TableInfo.Column("checkAvailabilityCtaTEXT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("reviews", new TableInfo.Column("reviews", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("reviewStatistics", new TableInfo.Column("reviewStatistics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("excursionProviderName", new TableInfo.Column("excursionProviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("features", new TableInfo.Column("features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionDetails.put("hash_id", new TableInfo.Column("hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionDetails = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesExcursionDetails = new HashSet<TableInfo.Index>(1);
    // Unique index on hash_id, as in createAllTables.
    _indicesExcursionDetails.add(new TableInfo.Index("index_excursion_details_hash_id", true, Arrays.asList("hash_id"), Arrays.asList("ASC")));
    final TableInfo _infoExcursionDetails = new TableInfo("excursion_details", _columnsExcursionDetails, _foreignKeysExcursionDetails, _indicesExcursionDetails);
    final TableInfo _existingExcursionDetails = TableInfo.read(_db, "excursion_details");
    if (! _infoExcursionDetails.equals(_existingExcursionDetails)) {
      return new RoomOpenHelper.ValidationResult(false, "excursion_details(com.valraren.database.tables.excursions.details.ExcursionDetailsEntity).\n"
              + " Expected:\n" + _infoExcursionDetails + "\n"
              + " Found:\n" + _existingExcursionDetails);
    }
    // This group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Group 3, checked the same way.
  private static RoomOpenHelper.ValidationResult validateTables3(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsBookedExcursions = new HashMap<String, TableInfo.Column>(12);
    // Key position 1 of three. experience_id below is 2 and items is 3, matching the PRIMARY KEY
    // column order.
    _columnsBookedExcursions.put("reference", new TableInfo.Column("reference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("result", new TableInfo.Column("result", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("client_reference", new TableInfo.Column("client_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("experience_id", new TableInfo.Column("experience_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("experience_title", new TableInfo.Column("experience_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("experience_date", new TableInfo.Column("experience_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("orderUuid", new TableInfo.Column("orderUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedExcursions.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // items is NOT NULL and is the third key column, so the same reference and experience may hold
    // several rows with different items.
    _columnsBookedExcursions.put("items", new TableInfo.Column("items", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBookedExcursions = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBookedExcursions = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBookedExcursions = new TableInfo("booked_excursions", _columnsBookedExcursions, _foreignKeysBookedExcursions, _indicesBookedExcursions);
    final TableInfo _existingBookedExcursions = TableInfo.read(_db, "booked_excursions");
    if (! _infoBookedExcursions.equals(_existingBookedExcursions)) {
      return new RoomOpenHelper.ValidationResult(false, "booked_excursions(com.valraren.database.tables.excursions.booked.BookedExcursionsEntity).\n"
              + " Expected:\n" + _infoBookedExcursions + "\n"
              + " Found:\n" + _existingBookedExcursions);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchResultsConfig = new HashMap<String, TableInfo.Column>(4);
    _columnsHolidaySearchResultsConfig.put("holiday_search_results_configuration", new TableInfo.Column("holiday_search_results_configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultsConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultsConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultsConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResultsConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchResultsConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoHolidaySearchResultsConfig = new TableInfo("holiday_search_results_config", _columnsHolidaySearchResultsConfig, _foreignKeysHolidaySearchResultsConfig, _indicesHolidaySearchResultsConfig);
    final TableInfo _existingHolidaySearchResultsConfig = TableInfo.read(_db, "holiday_search_results_config");
    if (! _infoHolidaySearchResultsConfig.equals(_existingHolidaySearchResultsConfig)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_results_config(com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity).\n"
              + " Expected:\n" + _infoHolidaySearchResultsConfig + "\n"
              + " Found:\n" + _existingHolidaySearchResultsConfig);
    }
    final HashMap<String, TableInfo.Column> _columnsPreferences = new HashMap<String, TableInfo.Column>(3);
    _columnsPreferences.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPreferences.put("sections", new TableInfo.Column("sections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPreferences.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysPreferences = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesPreferences = new HashSet<TableInfo.Index>(1);
    // Recorded as unique, unlike the non-unique _id indexes of the picker tables.
    _indicesPreferences.add(new TableInfo.Index("index_preferences__id", true, Arrays.asList("_id"), Arrays.asList("ASC")));
    final TableInfo _infoPreferences = new TableInfo("preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
    final TableInfo _existingPreferences = TableInfo.read(_db, "preferences");
    if (! _infoPreferences.equals(_existingPreferences)) {
      return new RoomOpenHelper.ValidationResult(false, "preferences(com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity).\n"
              + " Expected:\n" + _infoPreferences + "\n"
              + " Found:\n" + _existingPreferences);
    }
    final HashMap<String, TableInfo.Column> _columnsItinerary = new HashMap<String, TableInfo.Column>(2);
    // The reservation code is the itinerary's key, one row per code.
    _columnsItinerary.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsItinerary.put("itinerary", new TableInfo.Column("itinerary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysItinerary = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesItinerary = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoItinerary = new TableInfo("itinerary", _columnsItinerary, _foreignKeysItinerary, _indicesItinerary);
    final TableInfo _existingItinerary = TableInfo.read(_db, "itinerary");
    if (! _infoItinerary.equals(_existingItinerary)) {
      return new RoomOpenHelper.ValidationResult(false, "itinerary(com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity).\n"
              + " Expected:\n" + _infoItinerary + "\n"
              + " Found:\n" + _existingItinerary);
    }
    final HashMap<String, TableInfo.Column> _columnsChecklist = new HashMap<String, TableInfo.Column>(6);
    _columnsChecklist.put("booking_reservation_code", new TableInfo.Column("booking_reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklist.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklist.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklist.put("checklist_id", new TableInfo.Column("checklist_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklist.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysChecklist = new HashSet<TableInfo.ForeignKey>(1);
    // Maps booking_reservation_code onto bookings.reservation_code, cascading on delete and doing
    // nothing on update.
    _foreignKeysChecklist.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("booking_reservation_code"), Arrays.asList("reservation_code")));
    final HashSet<TableInfo.Index> _indicesChecklist = new HashSet<TableInfo.Index>(1);
    // The index over the foreign key column.
    _indicesChecklist.add(new TableInfo.Index("index_checklist_booking_reservation_code", false, Arrays.asList("booking_reservation_code"), Arrays.asList("ASC")));
    final TableInfo _infoChecklist = new TableInfo("checklist", _columnsChecklist, _foreignKeysChecklist, _indicesChecklist);
    final TableInfo _existingChecklist = TableInfo.read(_db, "checklist");
    if (! _infoChecklist.equals(_existingChecklist)) {
      return new RoomOpenHelper.ValidationResult(false, "checklist(com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity).\n"
              + " Expected:\n" + _infoChecklist + "\n"
              + " Found:\n" + _existingChecklist);
    }
    // Nine columns for checklist_items; id is the key.
    final HashMap<String, TableInfo.Column> _columnsChecklistItems = new HashMap<String, TableInfo.Column>(9);
    _columnsChecklistItems.put("checklist_id", new TableInfo.Column("checklist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklistItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklistItems.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklistItems.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklistItems.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklistItems.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // cta_id is nullable, so an item need not point at any call to action.
    _columnsChecklistItems.put("cta_id", new TableInfo.Column("cta_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklistItems.put("checklist_item_id", new TableInfo.Column("checklist_item_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsChecklistItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistItems = new HashSet<TableInfo.ForeignKey>(2);
    // checklist_id refers to checklist._id, the numeric key, not the checklist_id text column of
    // checklist.
    _foreignKeysChecklistItems.add(new TableInfo.ForeignKey("checklist", "CASCADE", "NO ACTION", Arrays.asList("checklist_id"), Arrays.asList("_id")));
    // The second foreign key. Both have to be present in the live table for the check to pass.
    _foreignKeysChecklistItems.add(new TableInfo.ForeignKey("call_to_action", "CASCADE", "NO ACTION", Arrays.asList("cta_id"), Arrays.asList("cta_id")));
    final HashSet<TableInfo.Index> _indicesChecklistItems = new HashSet<TableInfo.Index>(2);
    _indicesChecklistItems.add(new TableInfo.Index("index_checklist_items_checklist_id", false, Arrays.asList("checklist_id"), Arrays.asList("ASC")));
    _indicesChecklistItems.add(new TableInfo.Index("index_checklist_items_cta_id", false, Arrays.asList("cta_id"), Arrays.asList("ASC")));
    final TableInfo _infoChecklistItems = new TableInfo("checklist_items", _columnsChecklistItems, _foreignKeysChecklistItems, _indicesChecklistItems);
    final TableInfo _existingChecklistItems = TableInfo.read(_db, "checklist_items");
    if (! _infoChecklistItems.equals(_existingChecklistItems)) {
      return new RoomOpenHelper.ValidationResult(false, "checklist_items(com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity).\n"
              + " Expected:\n" + _infoChecklistItems + "\n"
              + " Found:\n" + _existingChecklistItems);
    }
    final HashMap<String, TableInfo.Column> _columnsLocationAndMap = new HashMap<String, TableInfo.Column>(6);
    _columnsLocationAndMap.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocationAndMap.put("location_and_map", new TableInfo.Column("location_and_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocationAndMap.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocationAndMap.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocationAndMap.put("marker_title", new TableInfo.Column("marker_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocationAndMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysLocationAndMap = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesLocationAndMap = new HashSet<TableInfo.Index>(1);
    // Non-unique index on the primary key column, matching createAllTables.
    _indicesLocationAndMap.add(new TableInfo.Index("index_location_and_map__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
    final TableInfo _infoLocationAndMap = new TableInfo("location_and_map", _columnsLocationAndMap, _foreignKeysLocationAndMap, _indicesLocationAndMap);
    final TableInfo _existingLocationAndMap = TableInfo.read(_db, "location_and_map");
    if (! _infoLocationAndMap.equals(_existingLocationAndMap)) {
      return new RoomOpenHelper.ValidationResult(false, "location_and_map(com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapEntity).\n"
              + " Expected:\n" + _infoLocationAndMap + "\n"
              + " Found:\n" + _existingLocationAndMap);
    }
    final HashMap<String, TableInfo.Column> _columnsCallToAction = new HashMap<String, TableInfo.Column>(14);
    _columnsCallToAction.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("layoutType", new TableInfo.Column("layoutType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("landscapeImage", new TableInfo.Column("landscapeImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("portraitImage", new TableInfo.Column("portraitImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("cookie", new TableInfo.Column("cookie", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCallToAction.put("iabStyle", new TableInfo.Column("iabStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // cta_id is the primary key of call_to_action and the target of checklist_items.cta_id.
    _columnsCallToAction.put("cta_id", new TableInfo.Column("cta_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysCallToAction = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesCallToAction = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoCallToAction = new TableInfo("call_to_action", _columnsCallToAction, _foreignKeysCallToAction, _indicesCallToAction);
    final TableInfo _existingCallToAction = TableInfo.read(_db, "call_to_action");
    if (! _infoCallToAction.equals(_existingCallToAction)) {
      return new RoomOpenHelper.ValidationResult(false, "call_to_action(com.valraren.database.tables.calltoaction.CallToActionEntity).\n"
              + " Expected:\n" + _infoCallToAction + "\n"
              + " Found:\n" + _existingCallToAction);
    }
    // This group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Group 4, checked the same way.
  private static RoomOpenHelper.ValidationResult validateTables4(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsFacilities = new HashMap<String, TableInfo.Column>(3);
    _columnsFacilities.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFacilities.put("facilities", new TableInfo.Column("facilities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFacilities.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFacilities = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFacilities = new HashSet<TableInfo.Index>(1);
    // Non-unique index on facilities._id.
    _indicesFacilities.add(new TableInfo.Index("index_facilities__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
    final TableInfo _infoFacilities = new TableInfo("facilities", _columnsFacilities, _foreignKeysFacilities, _indicesFacilities);
    final TableInfo _existingFacilities = TableInfo.read(_db, "facilities");
    if (! _infoFacilities.equals(_existingFacilities)) {
      return new RoomOpenHelper.ValidationResult(false, "facilities(com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesEntity).\n"
              + " Expected:\n" + _infoFacilities + "\n"
              + " Found:\n" + _existingFacilities);
    }
    final HashMap<String, TableInfo.Column> _columnsMeltemexConfigurationCurrentSelection = new HashMap<String, TableInfo.Column>(6);
    _columnsMeltemexConfigurationCurrentSelection.put("meltemex_id", new TableInfo.Column("meltemex_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationCurrentSelection.put("selected_group_code", new TableInfo.Column("selected_group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationCurrentSelection.put("selected_slot_code", new TableInfo.Column("selected_slot_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationCurrentSelection.put("selected_iso_date", new TableInfo.Column("selected_iso_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationCurrentSelection.put("selected_language_code", new TableInfo.Column("selected_language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationCurrentSelection.put("tickets_per_products_selection", new TableInfo.Column("tickets_per_products_selection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysMeltemexConfigurationCurrentSelection = new HashSet<TableInfo.ForeignKey>(1);
    // The delete action is SET NULL, so deleting a group clears the selection's group code instead
    // of deleting the selection.
    _foreignKeysMeltemexConfigurationCurrentSelection.add(new TableInfo.ForeignKey("meltemex_configuration_group", "SET NULL", "NO ACTION", Arrays.asList("selected_group_code"), Arrays.asList("code")));
    final HashSet<TableInfo.Index> _indicesMeltemexConfigurationCurrentSelection = new HashSet<TableInfo.Index>(1);
    // Index over selected_group_code for that foreign key.
    _indicesMeltemexConfigurationCurrentSelection.add(new TableInfo.Index("index_meltemex_configuration_current_selection_selected_group_code", false, Arrays.asList("selected_group_code"), Arrays.asList("ASC")));
    final TableInfo _infoMeltemexConfigurationCurrentSelection = new TableInfo("meltemex_configuration_current_selection", _columnsMeltemexConfigurationCurrentSelection, _foreignKeysMeltemexConfigurationCurrentSelection, _indicesMeltemexConfigurationCurrentSelection);
    final TableInfo _existingMeltemexConfigurationCurrentSelection = TableInfo.read(_db, "meltemex_configuration_current_selection");
    if (! _infoMeltemexConfigurationCurrentSelection.equals(_existingMeltemexConfigurationCurrentSelection)) {
      return new RoomOpenHelper.ValidationResult(false, "meltemex_configuration_current_selection(com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity).\n"
              + " Expected:\n" + _infoMeltemexConfigurationCurrentSelection + "\n"
              + " Found:\n" + _existingMeltemexConfigurationCurrentSelection);
    }
    final HashMap<String, TableInfo.Column> _columnsMeltemexConfigurationGroup = new HashMap<String, TableInfo.Column>(5);
    // code is the group's primary key and the column current selections refer to.
    _columnsMeltemexConfigurationGroup.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationGroup.put("slots", new TableInfo.Column("slots", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationGroup.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationGroup.put("prices", new TableInfo.Column("prices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysMeltemexConfigurationGroup = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesMeltemexConfigurationGroup = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoMeltemexConfigurationGroup = new TableInfo("meltemex_configuration_group", _columnsMeltemexConfigurationGroup, _foreignKeysMeltemexConfigurationGroup, _indicesMeltemexConfigurationGroup);
    final TableInfo _existingMeltemexConfigurationGroup = TableInfo.read(_db, "meltemex_configuration_group");
    if (! _infoMeltemexConfigurationGroup.equals(_existingMeltemexConfigurationGroup)) {
      return new RoomOpenHelper.ValidationResult(false, "meltemex_configuration_group(com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity).\n"
              + " Expected:\n" + _infoMeltemexConfigurationGroup + "\n"
              + " Found:\n" + _existingMeltemexConfigurationGroup);
    }
    final HashMap<String, TableInfo.Column> _columnsMeltemexConfigurationExperience = new HashMap<String, TableInfo.Column>(5);
    _columnsMeltemexConfigurationExperience.put("meltemex_id", new TableInfo.Column("meltemex_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationExperience.put("experience", new TableInfo.Column("experience", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationExperience.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationExperience.put("available_dates", new TableInfo.Column("available_dates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationExperience.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysMeltemexConfigurationExperience = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesMeltemexConfigurationExperience = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoMeltemexConfigurationExperience = new TableInfo("meltemex_configuration_experience", _columnsMeltemexConfigurationExperience, _foreignKeysMeltemexConfigurationExperience, _indicesMeltemexConfigurationExperience);
    final TableInfo _existingMeltemexConfigurationExperience = TableInfo.read(_db, "meltemex_configuration_experience");
    if (! _infoMeltemexConfigurationExperience.equals(_existingMeltemexConfigurationExperience)) {
      return new RoomOpenHelper.ValidationResult(false, "meltemex_configuration_experience(com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity).\n"
              + " Expected:\n" + _infoMeltemexConfigurationExperience + "\n"
              + " Found:\n" + _existingMeltemexConfigurationExperience);
    }
    final HashMap<String, TableInfo.Column> _columnsMeltemexConfigurationInterfaceElements = new HashMap<String, TableInfo.Column>(5);
    _columnsMeltemexConfigurationInterfaceElements.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationInterfaceElements.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationInterfaceElements.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationInterfaceElements.put("cta", new TableInfo.Column("cta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMeltemexConfigurationInterfaceElements.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysMeltemexConfigurationInterfaceElements = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesMeltemexConfigurationInterfaceElements = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoMeltemexConfigurationInterfaceElements = new TableInfo("meltemex_configuration_interface_elements", _columnsMeltemexConfigurationInterfaceElements, _foreignKeysMeltemexConfigurationInterfaceElements, _indicesMeltemexConfigurationInterfaceElements);
    final TableInfo _existingMeltemexConfigurationInterfaceElements = TableInfo.read(_db, "meltemex_configuration_interface_elements");
    if (! _infoMeltemexConfigurationInterfaceElements.equals(_existingMeltemexConfigurationInterfaceElements)) {
      return new RoomOpenHelper.ValidationResult(false, "meltemex_configuration_interface_elements(com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity).\n"
              + " Expected:\n" + _infoMeltemexConfigurationInterfaceElements + "\n"
              + " Found:\n" + _existingMeltemexConfigurationInterfaceElements);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidayConfigurationCurrentSelection = new HashMap<String, TableInfo.Column>(2);
    // The package id is the only key column.
    _columnsHolidayConfigurationCurrentSelection.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayConfigurationCurrentSelection.put("holiday_current_configuration", new TableInfo.Column("holiday_current_configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayConfigurationCurrentSelection = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidayConfigurationCurrentSelection = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoHolidayConfigurationCurrentSelection = new TableInfo("holiday_configuration_current_selection", _columnsHolidayConfigurationCurrentSelection, _foreignKeysHolidayConfigurationCurrentSelection, _indicesHolidayConfigurationCurrentSelection);
    final TableInfo _existingHolidayConfigurationCurrentSelection = TableInfo.read(_db, "holiday_configuration_current_selection");
    if (! _infoHolidayConfigurationCurrentSelection.equals(_existingHolidayConfigurationCurrentSelection)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_configuration_current_selection(com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity).\n"
              + " Expected:\n" + _infoHolidayConfigurationCurrentSelection + "\n"
              + " Found:\n" + _existingHolidayConfigurationCurrentSelection);
    }
    final HashMap<String, TableInfo.Column> _columnsCustomerAccountBookingSummaries = new HashMap<String, TableInfo.Column>(2);
    _columnsCustomerAccountBookingSummaries.put("bookings", new TableInfo.Column("bookings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCustomerAccountBookingSummaries.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerAccountBookingSummaries = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesCustomerAccountBookingSummaries = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoCustomerAccountBookingSummaries = new TableInfo("customer_account_booking_summaries", _columnsCustomerAccountBookingSummaries, _foreignKeysCustomerAccountBookingSummaries, _indicesCustomerAccountBookingSummaries);
    final TableInfo _existingCustomerAccountBookingSummaries = TableInfo.read(_db, "customer_account_booking_summaries");
    if (! _infoCustomerAccountBookingSummaries.equals(_existingCustomerAccountBookingSummaries)) {
      // This entity's class name is given without the app's usual package prefix; it is only part
      // of the error text.
      return new RoomOpenHelper.ValidationResult(false, "customer_account_booking_summaries(account.bookings.CustomerAccountBookingSummaryEntity).\n"
              + " Expected:\n" + _infoCustomerAccountBookingSummaries + "\n"
              + " Found:\n" + _existingCustomerAccountBookingSummaries);
    }
    final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(3);
    // Both coordinates are NOT NULL here, unlike in location_and_map.
    _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLocation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
    final TableInfo _existingLocation = TableInfo.read(_db, "location");
    if (! _infoLocation.equals(_existingLocation)) {
      return new RoomOpenHelper.ValidationResult(false, "location(com.valraren.tda.data.storage.provider.tables.location.LocationEntity).\n"
              + " Expected:\n" + _infoLocation + "\n"
              + " Found:\n" + _existingLocation);
    }
    // This group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Group 5, checked the same way.
  private static RoomOpenHelper.ValidationResult validateTables5(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsExcursionSearchForm = new HashMap<String, TableInfo.Column>(8);
    _columnsExcursionSearchForm.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionSearchForm.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionSearchForm.put("hint", new TableInfo.Column("hint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionSearchForm.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionSearchForm.put("dateFrom", new TableInfo.Column("dateFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionSearchForm.put("dateTo", new TableInfo.Column("dateTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionSearchForm.put("bookingReservationCode", new TableInfo.Column("bookingReservationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionSearchForm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionSearchForm = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesExcursionSearchForm = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoExcursionSearchForm = new TableInfo("excursion_search_form", _columnsExcursionSearchForm, _foreignKeysExcursionSearchForm, _indicesExcursionSearchForm);
    final TableInfo _existingExcursionSearchForm = TableInfo.read(_db, "excursion_search_form");
    if (! _infoExcursionSearchForm.equals(_existingExcursionSearchForm)) {
      return new RoomOpenHelper.ValidationResult(false, "excursion_search_form(com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity).\n"
              + " Expected:\n" + _infoExcursionSearchForm + "\n"
              + " Found:\n" + _existingExcursionSearchForm);
    }
    final HashMap<String, TableInfo.Column> _columnsExcursionPickups = new HashMap<String, TableInfo.Column>(4);
    _columnsExcursionPickups.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // type is primary key position 1.
    _columnsExcursionPickups.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionPickups.put("typeTitle", new TableInfo.Column("typeTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // _id is NOT NULL with key position 0, so it is outside the key even though it is called _id.
    _columnsExcursionPickups.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionPickups = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesExcursionPickups = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoExcursionPickups = new TableInfo("excursion_pickups", _columnsExcursionPickups, _foreignKeysExcursionPickups, _indicesExcursionPickups);
    final TableInfo _existingExcursionPickups = TableInfo.read(_db, "excursion_pickups");
    if (! _infoExcursionPickups.equals(_existingExcursionPickups)) {
      return new RoomOpenHelper.ValidationResult(false, "excursion_pickups(com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity).\n"
              + " Expected:\n" + _infoExcursionPickups + "\n"
              + " Found:\n" + _existingExcursionPickups);
    }
    final HashMap<String, TableInfo.Column> _columnsFilters = new HashMap<String, TableInfo.Column>(3);
    _columnsFilters.put("filters_container", new TableInfo.Column("filters_container", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFilters.put("selected_filters", new TableInfo.Column("selected_filters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // type is the only key column of filters.
    _columnsFilters.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFilters = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFilters = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFilters = new TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
    final TableInfo _existingFilters = TableInfo.read(_db, "filters");
    if (! _infoFilters.equals(_existingFilters)) {
      return new RoomOpenHelper.ValidationResult(false, "filters(com.valraren.database.tables.search.filters.FiltersEntity).\n"
              + " Expected:\n" + _infoFilters + "\n"
              + " Found:\n" + _existingFilters);
    }
    // Twenty-eight columns for the holiday shortlist.
    final HashMap<String, TableInfo.Column> _columnsHolidayShortlistItems = new HashMap<String, TableInfo.Column>(28);
    // shortlist_item_id, the first column, is the primary key.
    _columnsHolidayShortlistItems.put("shortlist_item_id", new TableInfo.Column("shortlist_item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_package_id", new TableInfo.Column("holiday_package_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_image_url", new TableInfo.Column("holiday_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_hotel_name", new TableInfo.Column("holiday_hotel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_hotel_destination", new TableInfo.Column("holiday_hotel_destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_hotel_board", new TableInfo.Column("holiday_hotel_board", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_hotel_id", new TableInfo.Column("holiday_hotel_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_hotel_lat", new TableInfo.Column("holiday_hotel_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_hotel_lg", new TableInfo.Column("holiday_hotel_lg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_hotel_room", new TableInfo.Column("holiday_hotel_room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_hotel_room_count", new TableInfo.Column("holiday_hotel_room_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_date", new TableInfo.Column("holiday_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_number_nights", new TableInfo.Column("holiday_number_nights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_pax_adult", new TableInfo.Column("holiday_pax_adult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_pax_child", new TableInfo.Column("holiday_pax_child", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_pax_infant", new TableInfo.Column("holiday_pax_infant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_price", new TableInfo.Column("holiday_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_trip_advisor_url", new TableInfo.Column("holiday_trip_advisor_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_trip_advisor_rating", new TableInfo.Column("holiday_trip_advisor_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_review_value", new TableInfo.Column("holiday_review_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("holiday_status", new TableInfo.Column("holiday_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("booking_url", new TableInfo.Column("booking_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("sharing_deeplink", new TableInfo.Column("sharing_deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("search_id", new TableInfo.Column("search_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayShortlistItems.put("search_type", new TableInfo.Column("search_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayShortlistItems = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidayShortlistItems = new HashSet<TableInfo.Index>(2);
    // A non-unique index over the primary key column.
    _indicesHolidayShortlistItems.add(new TableInfo.Index("index_holiday_shortlist_items_shortlist_item_id", false, Arrays.asList("shortlist_item_id"), Arrays.asList("ASC")));
    // The unique package index that allows one shortlist entry per package.
    _indicesHolidayShortlistItems.add(new TableInfo.Index("index_holiday_shortlist_items_holiday_package_id", true, Arrays.asList("holiday_package_id"), Arrays.asList("ASC")));
    final TableInfo _infoHolidayShortlistItems = new TableInfo("holiday_shortlist_items", _columnsHolidayShortlistItems, _foreignKeysHolidayShortlistItems, _indicesHolidayShortlistItems);
    final TableInfo _existingHolidayShortlistItems = TableInfo.read(_db, "holiday_shortlist_items");
    if (! _infoHolidayShortlistItems.equals(_existingHolidayShortlistItems)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_shortlist_items(com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity).\n"
              + " Expected:\n" + _infoHolidayShortlistItems + "\n"
              + " Found:\n" + _existingHolidayShortlistItems);
    }
    final HashMap<String, TableInfo.Column> _columnsExcursionOrders = new HashMap<String, TableInfo.Column>(9);
    // orderUuid is key position 1, excursionId is 2 and items is 3.
    _columnsExcursionOrders.put("orderUuid", new TableInfo.Column("orderUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionOrders.put("excursionId", new TableInfo.Column("excursionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionOrders.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionOrders.put("order", new TableInfo.Column("order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionOrders.put("activity", new TableInfo.Column("activity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionOrders.put("pickup", new TableInfo.Column("pickup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionOrders.put("items", new TableInfo.Column("items", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionOrders.put("feedback_section", new TableInfo.Column("feedback_section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionOrders.put("faq_section", new TableInfo.Column("faq_section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionOrders = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesExcursionOrders = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoExcursionOrders = new TableInfo("excursion_orders", _columnsExcursionOrders, _foreignKeysExcursionOrders, _indicesExcursionOrders);
    final TableInfo _existingExcursionOrders = TableInfo.read(_db, "excursion_orders");
    if (! _infoExcursionOrders.equals(_existingExcursionOrders)) {
      return new RoomOpenHelper.ValidationResult(false, "excursion_orders(com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity).\n"
              + " Expected:\n" + _infoExcursionOrders + "\n"
              + " Found:\n" + _existingExcursionOrders);
    }
    final HashMap<String, TableInfo.Column> _columnsFlightHolidayRecentSearches = new HashMap<String, TableInfo.Column>(13);
    _columnsFlightHolidayRecentSearches.put("searchId", new TableInfo.Column("searchId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // timestamp is TEXT here, not INTEGER as in most tables, so ordering by it compares strings.
    _columnsFlightHolidayRecentSearches.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("departureDate", new TableInfo.Column("departureDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("returnDate", new TableInfo.Column("returnDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("departureAirportCode", new TableInfo.Column("departureAirportCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("departureAirportName", new TableInfo.Column("departureAirportName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("destinationAirportCode", new TableInfo.Column("destinationAirportCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("destinationAirportName", new TableInfo.Column("destinationAirportName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("flexible", new TableInfo.Column("flexible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("numberOfAdults", new TableInfo.Column("numberOfAdults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("numberOfChildren", new TableInfo.Column("numberOfChildren", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("childrenAges", new TableInfo.Column("childrenAges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightHolidayRecentSearches.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFlightHolidayRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFlightHolidayRecentSearches = new HashSet<TableInfo.Index>(1);
    // Unique on searchId.
    _indicesFlightHolidayRecentSearches.add(new TableInfo.Index("index_flight_holiday_recent_searches_searchId", true, Arrays.asList("searchId"), Arrays.asList("ASC")));
    final TableInfo _infoFlightHolidayRecentSearches = new TableInfo("flight_holiday_recent_searches", _columnsFlightHolidayRecentSearches, _foreignKeysFlightHolidayRecentSearches, _indicesFlightHolidayRecentSearches);
    final TableInfo _existingFlightHolidayRecentSearches = TableInfo.read(_db, "flight_holiday_recent_searches");
    if (! _infoFlightHolidayRecentSearches.equals(_existingFlightHolidayRecentSearches)) {
      return new RoomOpenHelper.ValidationResult(false, "flight_holiday_recent_searches(com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity).\n"
              + " Expected:\n" + _infoFlightHolidayRecentSearches + "\n"
              + " Found:\n" + _existingFlightHolidayRecentSearches);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidayRecentSearches = new HashMap<String, TableInfo.Column>(12);
    _columnsHolidayRecentSearches.put("searchId", new TableInfo.Column("searchId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("departureAirports", new TableInfo.Column("departureAirports", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("destinations", new TableInfo.Column("destinations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("departureDate", new TableInfo.Column("departureDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("returnDate", new TableInfo.Column("returnDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("flexible", new TableInfo.Column("flexible", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("numberOfAdults", new TableInfo.Column("numberOfAdults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("childrenAges", new TableInfo.Column("childrenAges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("isSeasonSelectorSelected", new TableInfo.Column("isSeasonSelectorSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidayRecentSearches.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidayRecentSearches = new HashSet<TableInfo.Index>(1);
    // Unique on searchId for holiday searches.
    _indicesHolidayRecentSearches.add(new TableInfo.Index("index_holiday_recent_searches_searchId", true, Arrays.asList("searchId"), Arrays.asList("ASC")));
    final TableInfo _infoHolidayRecentSearches = new TableInfo("holiday_recent_searches", _columnsHolidayRecentSearches, _foreignKeysHolidayRecentSearches, _indicesHolidayRecentSearches);
    final TableInfo _existingHolidayRecentSearches = TableInfo.read(_db, "holiday_recent_searches");
    if (! _infoHolidayRecentSearches.equals(_existingHolidayRecentSearches)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_recent_searches(com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity).\n"
              + " Expected:\n" + _infoHolidayRecentSearches + "\n"
              + " Found:\n" + _existingHolidayRecentSearches);
    }
    final HashMap<String, TableInfo.Column> _columnsGenericBooking = new HashMap<String, TableInfo.Column>(2);
    // The booking code is the only key column of generic_booking.
    _columnsGenericBooking.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGenericBooking.put("booking", new TableInfo.Column("booking", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysGenericBooking = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesGenericBooking = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoGenericBooking = new TableInfo("generic_booking", _columnsGenericBooking, _foreignKeysGenericBooking, _indicesGenericBooking);
    final TableInfo _existingGenericBooking = TableInfo.read(_db, "generic_booking");
    if (! _infoGenericBooking.equals(_existingGenericBooking)) {
      return new RoomOpenHelper.ValidationResult(false, "generic_booking(com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity).\n"
              + " Expected:\n" + _infoGenericBooking + "\n"
              + " Found:\n" + _existingGenericBooking);
    }
    // This group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Group 6, checked the same way.
  private static RoomOpenHelper.ValidationResult validateTables6(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsShortUrl = new HashMap<String, TableInfo.Column>(3);
    // short_url_id is the first column and the auto-incremented key.
    _columnsShortUrl.put("short_url_id", new TableInfo.Column("short_url_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsShortUrl.put("short_url", new TableInfo.Column("short_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsShortUrl.put("original_url", new TableInfo.Column("original_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysShortUrl = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesShortUrl = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoShortUrl = new TableInfo("short_url", _columnsShortUrl, _foreignKeysShortUrl, _indicesShortUrl);
    final TableInfo _existingShortUrl = TableInfo.read(_db, "short_url");
    if (! _infoShortUrl.equals(_existingShortUrl)) {
      return new RoomOpenHelper.ValidationResult(false, "short_url(com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlEntity).\n"
              + " Expected:\n" + _infoShortUrl + "\n"
              + " Found:\n" + _existingShortUrl);
    }
    final HashMap<String, TableInfo.Column> _columnsRecentlyViewedExcursions = new HashMap<String, TableInfo.Column>(15);
    // excursion_id is the key of recently viewed excursions.
    _columnsRecentlyViewedExcursions.put("excursion_id", new TableInfo.Column("excursion_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("hotelId", new TableInfo.Column("hotelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("hotelName", new TableInfo.Column("hotelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("fromDate", new TableInfo.Column("fromDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("toDate", new TableInfo.Column("toDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("venueId", new TableInfo.Column("venueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentlyViewedExcursions.put("search_form_reservation_code", new TableInfo.Column("search_form_reservation_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyViewedExcursions = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRecentlyViewedExcursions = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRecentlyViewedExcursions = new TableInfo("recently_viewed_excursions", _columnsRecentlyViewedExcursions, _foreignKeysRecentlyViewedExcursions, _indicesRecentlyViewedExcursions);
    final TableInfo _existingRecentlyViewedExcursions = TableInfo.read(_db, "recently_viewed_excursions");
    if (! _infoRecentlyViewedExcursions.equals(_existingRecentlyViewedExcursions)) {
      return new RoomOpenHelper.ValidationResult(false, "recently_viewed_excursions(com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity).\n"
              + " Expected:\n" + _infoRecentlyViewedExcursions + "\n"
              + " Found:\n" + _existingRecentlyViewedExcursions);
    }
    final HashMap<String, TableInfo.Column> _columnsTransfersInfo = new HashMap<String, TableInfo.Column>(26);
    // bookingId is key position 1.
    _columnsTransfersInfo.put("bookingId", new TableInfo.Column("bookingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("legIndex", new TableInfo.Column("legIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("busSign", new TableInfo.Column("busSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("plateNumber", new TableInfo.Column("plateNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("pickupDescription", new TableInfo.Column("pickupDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("transferType", new TableInfo.Column("transferType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("hotelDescription", new TableInfo.Column("hotelDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("airportDescription", new TableInfo.Column("airportDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("totalPax", new TableInfo.Column("totalPax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // pickupDate is position 3, while externalId further down is position 2. Positions follow the
    // PRIMARY KEY clause (bookingId, externalId, pickupDate), not the order of the columns.
    _columnsTransfersInfo.put("pickupDate", new TableInfo.Column("pickupDate", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("transferRoute", new TableInfo.Column("transferRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("airportId", new TableInfo.Column("airportId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("cmdHotelId", new TableInfo.Column("cmdHotelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("flightDate", new TableInfo.Column("flightDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("flightTime", new TableInfo.Column("flightTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("flightNumber", new TableInfo.Column("flightNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("sourceMarketGroup", new TableInfo.Column("sourceMarketGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("receptiveId", new TableInfo.Column("receptiveId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("leadPaxLastName", new TableInfo.Column("leadPaxLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("pickupTime", new TableInfo.Column("pickupTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("pickupPointMapUrl", new TableInfo.Column("pickupPointMapUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("supplierId", new TableInfo.Column("supplierId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // externalId is the second key column.
    _columnsTransfersInfo.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTransfersInfo.put("isTransferSupported", new TableInfo.Column("isTransferSupported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTransfersInfo = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesTransfersInfo = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoTransfersInfo = new TableInfo("transfers_info", _columnsTransfersInfo, _foreignKeysTransfersInfo, _indicesTransfersInfo);
    final TableInfo _existingTransfersInfo = TableInfo.read(_db, "transfers_info");
    if (! _infoTransfersInfo.equals(_existingTransfersInfo)) {
      return new RoomOpenHelper.ValidationResult(false, "transfers_info(com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoEntity).\n"
              + " Expected:\n" + _infoTransfersInfo + "\n"
              + " Found:\n" + _existingTransfersInfo);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchResult = new HashMap<String, TableInfo.Column>(5);
    _columnsHolidaySearchResult.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResult.put("result_info_line", new TableInfo.Column("result_info_line", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResult.put("request_data_hash", new TableInfo.Column("request_data_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResult.put("paged_request_data_hash", new TableInfo.Column("paged_request_data_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResult.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResult = new HashSet<TableInfo.ForeignKey>(1);
    // Results cascade from holiday_search_result_paging_config through paged_request_data_hash.
    _foreignKeysHolidaySearchResult.add(new TableInfo.ForeignKey("holiday_search_result_paging_config", "CASCADE", "NO ACTION", Arrays.asList("paged_request_data_hash"), Arrays.asList("page_request_hash")));
    final HashSet<TableInfo.Index> _indicesHolidaySearchResult = new HashSet<TableInfo.Index>(1);
    // Index over the result rows' foreign key.
    _indicesHolidaySearchResult.add(new TableInfo.Index("index_holiday_search_result_paged_request_data_hash", false, Arrays.asList("paged_request_data_hash"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchResult = new TableInfo("holiday_search_result", _columnsHolidaySearchResult, _foreignKeysHolidaySearchResult, _indicesHolidaySearchResult);
    final TableInfo _existingHolidaySearchResult = TableInfo.read(_db, "holiday_search_result");
    if (! _infoHolidaySearchResult.equals(_existingHolidaySearchResult)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_result(com.valraren.database.tables.search.holiday.results.ZendeRaResultEntity).\n"
              + " Expected:\n" + _infoHolidaySearchResult + "\n"
              + " Found:\n" + _existingHolidaySearchResult);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchResultPagingConfig = new HashMap<String, TableInfo.Column>(7);
    // page_request_hash is the key that the result and filter rows point at.
    _columnsHolidaySearchResultPagingConfig.put("page_request_hash", new TableInfo.Column("page_request_hash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultPagingConfig.put("default_request_hash", new TableInfo.Column("default_request_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultPagingConfig.put("number_result_per_page", new TableInfo.Column("number_result_per_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultPagingConfig.put("number_pages", new TableInfo.Column("number_pages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultPagingConfig.put("number_pages_loaded", new TableInfo.Column("number_pages_loaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultPagingConfig.put("number_results", new TableInfo.Column("number_results", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultPagingConfig.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResultPagingConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesHolidaySearchResultPagingConfig = new HashSet<TableInfo.Index>(1);
    // Non-unique index on default_request_hash.
    _indicesHolidaySearchResultPagingConfig.add(new TableInfo.Index("index_holiday_search_result_paging_config_default_request_hash", false, Arrays.asList("default_request_hash"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchResultPagingConfig = new TableInfo("holiday_search_result_paging_config", _columnsHolidaySearchResultPagingConfig, _foreignKeysHolidaySearchResultPagingConfig, _indicesHolidaySearchResultPagingConfig);
    final TableInfo _existingHolidaySearchResultPagingConfig = TableInfo.read(_db, "holiday_search_result_paging_config");
    if (! _infoHolidaySearchResultPagingConfig.equals(_existingHolidaySearchResultPagingConfig)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_result_paging_config(com.valraren.database.tables.search.holiday.results.ZendeRaResultPagingConfigEntity).\n"
              + " Expected:\n" + _infoHolidaySearchResultPagingConfig + "\n"
              + " Found:\n" + _existingHolidaySearchResultPagingConfig);
    }
    final HashMap<String, TableInfo.Column> _columnsHolidaySearchResultFilter = new HashMap<String, TableInfo.Column>(4);
    _columnsHolidaySearchResultFilter.put("filters", new TableInfo.Column("filters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultFilter.put("request_data_hash", new TableInfo.Column("request_data_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultFilter.put("paged_request_data_hash", new TableInfo.Column("paged_request_data_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHolidaySearchResultFilter.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResultFilter = new HashSet<TableInfo.ForeignKey>(1);
    // Filters cascade from the paging configuration in the same way as the result rows.
    _foreignKeysHolidaySearchResultFilter.add(new TableInfo.ForeignKey("holiday_search_result_paging_config", "CASCADE", "NO ACTION", Arrays.asList("paged_request_data_hash"), Arrays.asList("page_request_hash")));
    final HashSet<TableInfo.Index> _indicesHolidaySearchResultFilter = new HashSet<TableInfo.Index>(1);
    _indicesHolidaySearchResultFilter.add(new TableInfo.Index("index_holiday_search_result_filter_paged_request_data_hash", false, Arrays.asList("paged_request_data_hash"), Arrays.asList("ASC")));
    final TableInfo _infoHolidaySearchResultFilter = new TableInfo("holiday_search_result_filter", _columnsHolidaySearchResultFilter, _foreignKeysHolidaySearchResultFilter, _indicesHolidaySearchResultFilter);
    final TableInfo _existingHolidaySearchResultFilter = TableInfo.read(_db, "holiday_search_result_filter");
    if (! _infoHolidaySearchResultFilter.equals(_existingHolidaySearchResultFilter)) {
      return new RoomOpenHelper.ValidationResult(false, "holiday_search_result_filter(com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterEntity).\n"
              + " Expected:\n" + _infoHolidaySearchResultFilter + "\n"
              + " Found:\n" + _existingHolidaySearchResultFilter);
    }
    final HashMap<String, TableInfo.Column> _columnsDestination = new HashMap<String, TableInfo.Column>(5);
    _columnsDestination.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestination.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestination.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestination.put("coverImage", new TableInfo.Column("coverImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestination.put("tabs", new TableInfo.Column("tabs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysDestination = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesDestination = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoDestination = new TableInfo("destination", _columnsDestination, _foreignKeysDestination, _indicesDestination);
    final TableInfo _existingDestination = TableInfo.read(_db, "destination");
    if (! _infoDestination.equals(_existingDestination)) {
      return new RoomOpenHelper.ValidationResult(false, "destination(com.valraren.database.tables.destinations.content.DestinationEntity).\n"
              + " Expected:\n" + _infoDestination + "\n"
              + " Found:\n" + _existingDestination);
    }
    // Thirteen columns for destination details; the key spans bookingReference, type and hash.
    final HashMap<String, TableInfo.Column> _columnsDestinationDetails = new HashMap<String, TableInfo.Column>(13);
    _columnsDestinationDetails.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("destinationId", new TableInfo.Column("destinationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("categoryDetails", new TableInfo.Column("categoryDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("basicInfo", new TableInfo.Column("basicInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("recommendations", new TableInfo.Column("recommendations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("excursionCarousel", new TableInfo.Column("excursionCarousel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDestinationDetails.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    // hash is key position 3, after bookingReference (1) and type (2).
    _columnsDestinationDetails.put("hash", new TableInfo.Column("hash", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationDetails = new HashSet<TableInfo.ForeignKey>(1);
    // Details cascade from destination through bookingReference.
    _foreignKeysDestinationDetails.add(new TableInfo.ForeignKey("destination", "CASCADE", "NO ACTION", Arrays.asList("bookingReference"), Arrays.asList("bookingReference")));
    // No separate index is expected. bookingReference leads the primary key, whose own index
    // covers lookups by it.
    final HashSet<TableInfo.Index> _indicesDestinationDetails = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoDestinationDetails = new TableInfo("destination_details", _columnsDestinationDetails, _foreignKeysDestinationDetails, _indicesDestinationDetails);
    final TableInfo _existingDestinationDetails = TableInfo.read(_db, "destination_details");
    if (! _infoDestinationDetails.equals(_existingDestinationDetails)) {
      return new RoomOpenHelper.ValidationResult(false, "destination_details(com.valraren.database.tables.destinations.details.DestinationDetailsEntity).\n"
              + " Expected:\n" + _infoDestinationDetails + "\n"
              + " Found:\n" + _existingDestinationDetails);
    }
    // This group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Group 7, checked the same way.
  private static RoomOpenHelper.ValidationResult validateTables7(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsTripDashBoard = new HashMap<String, TableInfo.Column>(3);
    _columnsTripDashBoard.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTripDashBoard.put("booking_ref", new TableInfo.Column("booking_ref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTripDashBoard.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // No foreign keys are expected for trip_dash_board, which matches its CREATE statement.
    final HashSet<TableInfo.ForeignKey> _foreignKeysTripDashBoard = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesTripDashBoard = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoTripDashBoard = new TableInfo("trip_dash_board", _columnsTripDashBoard, _foreignKeysTripDashBoard, _indicesTripDashBoard);
    final TableInfo _existingTripDashBoard = TableInfo.read(_db, "trip_dash_board");
    if (! _infoTripDashBoard.equals(_existingTripDashBoard)) {
      return new RoomOpenHelper.ValidationResult(false, "trip_dash_board(com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaEntity).\n"
              + " Expected:\n" + _infoTripDashBoard + "\n"
              + " Found:\n" + _existingTripDashBoard);
    }
    final HashMap<String, TableInfo.Column> _columnsTripDashBoardWidgets = new HashMap<String, TableInfo.Column>(3);
    _columnsTripDashBoardWidgets.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTripDashBoardWidgets.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTripDashBoardWidgets.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTripDashBoardWidgets = new HashSet<TableInfo.ForeignKey>(1);
    // Widgets cascade from bookings through reservation_code.
    _foreignKeysTripDashBoardWidgets.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("reservation_code"), Arrays.asList("reservation_code")));
    final HashSet<TableInfo.Index> _indicesTripDashBoardWidgets = new HashSet<TableInfo.Index>(1);
    _indicesTripDashBoardWidgets.add(new TableInfo.Index("index_trip_dash_board_widgets_reservation_code", false, Arrays.asList("reservation_code"), Arrays.asList("ASC")));
    final TableInfo _infoTripDashBoardWidgets = new TableInfo("trip_dash_board_widgets", _columnsTripDashBoardWidgets, _foreignKeysTripDashBoardWidgets, _indicesTripDashBoardWidgets);
    final TableInfo _existingTripDashBoardWidgets = TableInfo.read(_db, "trip_dash_board_widgets");
    if (! _infoTripDashBoardWidgets.equals(_existingTripDashBoardWidgets)) {
      return new RoomOpenHelper.ValidationResult(false, "trip_dash_board_widgets(com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsEntity).\n"
              + " Expected:\n" + _infoTripDashBoardWidgets + "\n"
              + " Found:\n" + _existingTripDashBoardWidgets);
    }
    final HashMap<String, TableInfo.Column> _columnsComplaints = new HashMap<String, TableInfo.Column>(4);
    _columnsComplaints.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsComplaints.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsComplaints.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsComplaints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysComplaints = new HashSet<TableInfo.ForeignKey>(1);
    // Complaints cascade from bookings.
    _foreignKeysComplaints.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("reservation_code"), Arrays.asList("reservation_code")));
    final HashSet<TableInfo.Index> _indicesComplaints = new HashSet<TableInfo.Index>(1);
    _indicesComplaints.add(new TableInfo.Index("index_complaints_reservation_code", false, Arrays.asList("reservation_code"), Arrays.asList("ASC")));
    final TableInfo _infoComplaints = new TableInfo("complaints", _columnsComplaints, _foreignKeysComplaints, _indicesComplaints);
    final TableInfo _existingComplaints = TableInfo.read(_db, "complaints");
    if (! _infoComplaints.equals(_existingComplaints)) {
      return new RoomOpenHelper.ValidationResult(false, "complaints(com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity).\n"
              + " Expected:\n" + _infoComplaints + "\n"
              + " Found:\n" + _existingComplaints);
    }
    final HashMap<String, TableInfo.Column> _columnsExcursionShortlistItems = new HashMap<String, TableInfo.Column>(14);
    _columnsExcursionShortlistItems.put("shortlist_item_id", new TableInfo.Column("shortlist_item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("excursion_id", new TableInfo.Column("excursion_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("transfer", new TableInfo.Column("transfer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("hotel_id", new TableInfo.Column("hotel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("hotel_name", new TableInfo.Column("hotel_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("from_date", new TableInfo.Column("from_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("to_date", new TableInfo.Column("to_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionShortlistItems.put("booking_ref", new TableInfo.Column("booking_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionShortlistItems = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesExcursionShortlistItems = new HashSet<TableInfo.Index>(1);
    // Unique on excursion_id for the excursion shortlist.
    _indicesExcursionShortlistItems.add(new TableInfo.Index("index_excursion_shortlist_items_excursion_id", true, Arrays.asList("excursion_id"), Arrays.asList("ASC")));
    final TableInfo _infoExcursionShortlistItems = new TableInfo("excursion_shortlist_items", _columnsExcursionShortlistItems, _foreignKeysExcursionShortlistItems, _indicesExcursionShortlistItems);
    final TableInfo _existingExcursionShortlistItems = TableInfo.read(_db, "excursion_shortlist_items");
    if (! _infoExcursionShortlistItems.equals(_existingExcursionShortlistItems)) {
      return new RoomOpenHelper.ValidationResult(false, "excursion_shortlist_items(com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity).\n"
              + " Expected:\n" + _infoExcursionShortlistItems + "\n"
              + " Found:\n" + _existingExcursionShortlistItems);
    }
    final HashMap<String, TableInfo.Column> _columnsSearchTabs = new HashMap<String, TableInfo.Column>(3);
    _columnsSearchTabs.put("search_tabs", new TableInfo.Column("search_tabs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSearchTabs.put("selected_country_code", new TableInfo.Column("selected_country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSearchTabs.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTabs = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSearchTabs = new HashSet<TableInfo.Index>(1);
    // Non-unique index on selected_country_code.
    _indicesSearchTabs.add(new TableInfo.Index("index_search_tabs_selected_country_code", false, Arrays.asList("selected_country_code"), Arrays.asList("ASC")));
    final TableInfo _infoSearchTabs = new TableInfo("search_tabs", _columnsSearchTabs, _foreignKeysSearchTabs, _indicesSearchTabs);
    final TableInfo _existingSearchTabs = TableInfo.read(_db, "search_tabs");
    if (! _infoSearchTabs.equals(_existingSearchTabs)) {
      return new RoomOpenHelper.ValidationResult(false, "search_tabs(com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsEntity).\n"
              + " Expected:\n" + _infoSearchTabs + "\n"
              + " Found:\n" + _existingSearchTabs);
    }
    final HashMap<String, TableInfo.Column> _columnsSeasonSelectorTable = new HashMap<String, TableInfo.Column>(3);
    // config_name is the key of the season selector.
    _columnsSeasonSelectorTable.put("config_name", new TableInfo.Column("config_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSeasonSelectorTable.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSeasonSelectorTable.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSeasonSelectorTable = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSeasonSelectorTable = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSeasonSelectorTable = new TableInfo("season_selector_table", _columnsSeasonSelectorTable, _foreignKeysSeasonSelectorTable, _indicesSeasonSelectorTable);
    final TableInfo _existingSeasonSelectorTable = TableInfo.read(_db, "season_selector_table");
    if (! _infoSeasonSelectorTable.equals(_existingSeasonSelectorTable)) {
      return new RoomOpenHelper.ValidationResult(false, "season_selector_table(com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity).\n"
              + " Expected:\n" + _infoSeasonSelectorTable + "\n"
              + " Found:\n" + _existingSeasonSelectorTable);
    }
    final HashMap<String, TableInfo.Column> _columnsHotelCheckIn = new HashMap<String, TableInfo.Column>(4);
    _columnsHotelCheckIn.put("cmd_id", new TableInfo.Column("cmd_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckIn.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckIn.put("country_codes", new TableInfo.Column("country_codes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckIn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHotelCheckIn = new HashSet<TableInfo.ForeignKey>(1);
    // hotel_check_in cascades from bookings.
    _foreignKeysHotelCheckIn.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("reservation_code"), Arrays.asList("reservation_code")));
    final HashSet<TableInfo.Index> _indicesHotelCheckIn = new HashSet<TableInfo.Index>(1);
    // The two-column unique index. Column order matters: reservation_code comes first, then
    // cmd_id, both ascending.
    _indicesHotelCheckIn.add(new TableInfo.Index("hotel_check_in_unique_index", true, Arrays.asList("reservation_code", "cmd_id"), Arrays.asList("ASC", "ASC")));
    final TableInfo _infoHotelCheckIn = new TableInfo("hotel_check_in", _columnsHotelCheckIn, _foreignKeysHotelCheckIn, _indicesHotelCheckIn);
    final TableInfo _existingHotelCheckIn = TableInfo.read(_db, "hotel_check_in");
    if (! _infoHotelCheckIn.equals(_existingHotelCheckIn)) {
      return new RoomOpenHelper.ValidationResult(false, "hotel_check_in(com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInEntity2).\n"
              + " Expected:\n" + _infoHotelCheckIn + "\n"
              + " Found:\n" + _existingHotelCheckIn);
    }
    final HashMap<String, TableInfo.Column> _columnsHotelCheckInPax = new HashMap<String, TableInfo.Column>(4);
    _columnsHotelCheckInPax.put("pax_id", new TableInfo.Column("pax_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckInPax.put("check_in_id", new TableInfo.Column("check_in_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckInPax.put("guest", new TableInfo.Column("guest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckInPax.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHotelCheckInPax = new HashSet<TableInfo.ForeignKey>(1);
    // Passengers cascade from hotel_check_in through check_in_id to its id.
    _foreignKeysHotelCheckInPax.add(new TableInfo.ForeignKey("hotel_check_in", "CASCADE", "NO ACTION", Arrays.asList("check_in_id"), Arrays.asList("id")));
    final HashSet<TableInfo.Index> _indicesHotelCheckInPax = new HashSet<TableInfo.Index>(2);
    // The unique pair index of pax_id and check_in_id, in that order.
    _indicesHotelCheckInPax.add(new TableInfo.Index("hotel_check_in_pax_index", true, Arrays.asList("pax_id", "check_in_id"), Arrays.asList("ASC", "ASC")));
    // The extra non-unique index on check_in_id alone.
    _indicesHotelCheckInPax.add(new TableInfo.Index("index_hotel_check_in_pax_check_in_id", false, Arrays.asList("check_in_id"), Arrays.asList("ASC")));
    final TableInfo _infoHotelCheckInPax = new TableInfo("hotel_check_in_pax", _columnsHotelCheckInPax, _foreignKeysHotelCheckInPax, _indicesHotelCheckInPax);
    final TableInfo _existingHotelCheckInPax = TableInfo.read(_db, "hotel_check_in_pax");
    if (! _infoHotelCheckInPax.equals(_existingHotelCheckInPax)) {
      return new RoomOpenHelper.ValidationResult(false, "hotel_check_in_pax(com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity).\n"
              + " Expected:\n" + _infoHotelCheckInPax + "\n"
              + " Found:\n" + _existingHotelCheckInPax);
    }
    // This group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Group 8, checked the same way.
  private static RoomOpenHelper.ValidationResult validateTables8(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsHotelCheckInPaxSavedField = new HashMap<String, TableInfo.Column>(5);
    _columnsHotelCheckInPaxSavedField.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckInPaxSavedField.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckInPaxSavedField.put("valid", new TableInfo.Column("valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckInPaxSavedField.put("pax_id", new TableInfo.Column("pax_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHotelCheckInPaxSavedField.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHotelCheckInPaxSavedField = new HashSet<TableInfo.ForeignKey>(1);
    // The recorded foreign key goes from pax_id to hotel_check_in_pax.id, with a cascading delete.
    _foreignKeysHotelCheckInPaxSavedField.add(new TableInfo.ForeignKey("hotel_check_in_pax", "CASCADE", "NO ACTION", Arrays.asList("pax_id"), Arrays.asList("id")));
    final HashSet<TableInfo.Index> _indicesHotelCheckInPaxSavedField = new HashSet<TableInfo.Index>(2);
    // Unique on key and pax_id, in that order.
    _indicesHotelCheckInPaxSavedField.add(new TableInfo.Index("hotel_check_in_pax_saved_field_index", true, Arrays.asList("key", "pax_id"), Arrays.asList("ASC", "ASC")));
    _indicesHotelCheckInPaxSavedField.add(new TableInfo.Index("index_hotel_check_in_pax_saved_field_pax_id", false, Arrays.asList("pax_id"), Arrays.asList("ASC")));
    final TableInfo _infoHotelCheckInPaxSavedField = new TableInfo("hotel_check_in_pax_saved_field", _columnsHotelCheckInPaxSavedField, _foreignKeysHotelCheckInPaxSavedField, _indicesHotelCheckInPaxSavedField);
    final TableInfo _existingHotelCheckInPaxSavedField = TableInfo.read(_db, "hotel_check_in_pax_saved_field");
    if (! _infoHotelCheckInPaxSavedField.equals(_existingHotelCheckInPaxSavedField)) {
      return new RoomOpenHelper.ValidationResult(false, "hotel_check_in_pax_saved_field(com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity).\n"
              + " Expected:\n" + _infoHotelCheckInPaxSavedField + "\n"
              + " Found:\n" + _existingHotelCheckInPaxSavedField);
    }
    final HashMap<String, TableInfo.Column> _columnsFlightDetails = new HashMap<String, TableInfo.Column>(12);
    // bookingId is key position 1; serviceIdHash below is position 2.
    _columnsFlightDetails.put("bookingId", new TableInfo.Column("bookingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("headerDisclaimer", new TableInfo.Column("headerDisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("flightLegs", new TableInfo.Column("flightLegs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("checkInStatus", new TableInfo.Column("checkInStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("checkInState", new TableInfo.Column("checkInState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("passengersSection", new TableInfo.Column("passengersSection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("ctas", new TableInfo.Column("ctas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("disclaimers", new TableInfo.Column("disclaimers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("serviceIdHash", new TableInfo.Column("serviceIdHash", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFlightDetails.put("during_your_flight", new TableInfo.Column("during_your_flight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFlightDetails = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFlightDetails = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFlightDetails = new TableInfo("flight_details", _columnsFlightDetails, _foreignKeysFlightDetails, _indicesFlightDetails);
    final TableInfo _existingFlightDetails = TableInfo.read(_db, "flight_details");
    if (! _infoFlightDetails.equals(_existingFlightDetails)) {
      return new RoomOpenHelper.ValidationResult(false, "flight_details(com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsEntity).\n"
              + " Expected:\n" + _infoFlightDetails + "\n"
              + " Found:\n" + _existingFlightDetails);
    }
    final HashMap<String, TableInfo.Column> _columnsExcursionResultMetaData = new HashMap<String, TableInfo.Column>(11);
    // request_paging_hash_id is the key that excursion rows point at.
    _columnsExcursionResultMetaData.put("request_paging_hash_id", new TableInfo.Column("request_paging_hash_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("request_hash_id", new TableInfo.Column("request_hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("numberOfResultsPerPage", new TableInfo.Column("numberOfResultsPerPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("totalNumberOfResults", new TableInfo.Column("totalNumberOfResults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("numberOfPages", new TableInfo.Column("numberOfPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("fromDate", new TableInfo.Column("fromDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("toDate", new TableInfo.Column("toDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("hotelId", new TableInfo.Column("hotelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("hotelName", new TableInfo.Column("hotelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsExcursionResultMetaData.put("recommended", new TableInfo.Column("recommended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionResultMetaData = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesExcursionResultMetaData = new HashSet<TableInfo.Index>(1);
    // The non-unique index on request_hash_id, under its non-standard name.
    _indicesExcursionResultMetaData.add(new TableInfo.Index("metadata_request_hash_id_index", false, Arrays.asList("request_hash_id"), Arrays.asList("ASC")));
    final TableInfo _infoExcursionResultMetaData = new TableInfo("excursion_result_meta_data", _columnsExcursionResultMetaData, _foreignKeysExcursionResultMetaData, _indicesExcursionResultMetaData);
    final TableInfo _existingExcursionResultMetaData = TableInfo.read(_db, "excursion_result_meta_data");
    if (! _infoExcursionResultMetaData.equals(_existingExcursionResultMetaData)) {
      return new RoomOpenHelper.ValidationResult(false, "excursion_result_meta_data(com.valraren.database.tables.excursions.list.ExcursionMetaDataEntity).\n"
              + " Expected:\n" + _infoExcursionResultMetaData + "\n"
              + " Found:\n" + _existingExcursionResultMetaData);
    }
    final HashMap<String, TableInfo.Column> _columnsTimsNotificationsStatus = new HashMap<String, TableInfo.Column>(3);
    // reservation_code is both the key and the column that points at bookings.
    _columnsTimsNotificationsStatus.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTimsNotificationsStatus.put("is_registered", new TableInfo.Column("is_registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTimsNotificationsStatus.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTimsNotificationsStatus = new HashSet<TableInfo.ForeignKey>(1);
    _foreignKeysTimsNotificationsStatus.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("reservation_code"), Arrays.asList("reservation_code")));
    final HashSet<TableInfo.Index> _indicesTimsNotificationsStatus = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoTimsNotificationsStatus = new TableInfo("tims_notifications_status", _columnsTimsNotificationsStatus, _foreignKeysTimsNotificationsStatus, _indicesTimsNotificationsStatus);
    final TableInfo _existingTimsNotificationsStatus = TableInfo.read(_db, "tims_notifications_status");
    if (! _infoTimsNotificationsStatus.equals(_existingTimsNotificationsStatus)) {
      return new RoomOpenHelper.ValidationResult(false, "tims_notifications_status(com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationStatusEntity).\n"
              + " Expected:\n" + _infoTimsNotificationsStatus + "\n"
              + " Found:\n" + _existingTimsNotificationsStatus);
    }
    final HashMap<String, TableInfo.Column> _columnsNotificationsOptIn = new HashMap<String, TableInfo.Column>(3);
    _columnsNotificationsOptIn.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // screen_id is the second key column, after reservation_code.
    _columnsNotificationsOptIn.put("screen_id", new TableInfo.Column("screen_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotificationsOptIn.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsOptIn = new HashSet<TableInfo.ForeignKey>(1);
    _foreignKeysNotificationsOptIn.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("reservation_code"), Arrays.asList("reservation_code")));
    final HashSet<TableInfo.Index> _indicesNotificationsOptIn = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoNotificationsOptIn = new TableInfo("notifications_opt_in", _columnsNotificationsOptIn, _foreignKeysNotificationsOptIn, _indicesNotificationsOptIn);
    final TableInfo _existingNotificationsOptIn = TableInfo.read(_db, "notifications_opt_in");
    if (! _infoNotificationsOptIn.equals(_existingNotificationsOptIn)) {
      return new RoomOpenHelper.ValidationResult(false, "notifications_opt_in(com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity).\n"
              + " Expected:\n" + _infoNotificationsOptIn + "\n"
              + " Found:\n" + _existingNotificationsOptIn);
    }
    final HashMap<String, TableInfo.Column> _columnsTravelSafetyWalletEntity = new HashMap<String, TableInfo.Column>(5);
    _columnsTravelSafetyWalletEntity.put("document_id", new TableInfo.Column("document_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTravelSafetyWalletEntity.put("document_type", new TableInfo.Column("document_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTravelSafetyWalletEntity.put("document_uri", new TableInfo.Column("document_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTravelSafetyWalletEntity.put("document_title", new TableInfo.Column("document_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTravelSafetyWalletEntity.put("document_description", new TableInfo.Column("document_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTravelSafetyWalletEntity = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesTravelSafetyWalletEntity = new HashSet<TableInfo.Index>(1);
    // Unique on document_uri.
    _indicesTravelSafetyWalletEntity.add(new TableInfo.Index("index_travel_safety_wallet_entity_document_uri", true, Arrays.asList("document_uri"), Arrays.asList("ASC")));
    final TableInfo _infoTravelSafetyWalletEntity = new TableInfo("travel_safety_wallet_entity", _columnsTravelSafetyWalletEntity, _foreignKeysTravelSafetyWalletEntity, _indicesTravelSafetyWalletEntity);
    final TableInfo _existingTravelSafetyWalletEntity = TableInfo.read(_db, "travel_safety_wallet_entity");
    if (! _infoTravelSafetyWalletEntity.equals(_existingTravelSafetyWalletEntity)) {
      return new RoomOpenHelper.ValidationResult(false, "travel_safety_wallet_entity(com.valraren.tda.components.brarenia.BrareNiaWalletEntity).\n"
              + " Expected:\n" + _infoTravelSafetyWalletEntity + "\n"
              + " Found:\n" + _existingTravelSafetyWalletEntity);
    }
    final HashMap<String, TableInfo.Column> _columnsTrackCancelledBookingHighlightsEntity = new HashMap<String, TableInfo.Column>(3);
    _columnsTrackCancelledBookingHighlightsEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrackCancelledBookingHighlightsEntity.put("booking_reservation_code", new TableInfo.Column("booking_reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrackCancelledBookingHighlightsEntity.put("count_cancel_highlights_visits", new TableInfo.Column("count_cancel_highlights_visits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTrackCancelledBookingHighlightsEntity = new HashSet<TableInfo.ForeignKey>(1);
    _foreignKeysTrackCancelledBookingHighlightsEntity.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("booking_reservation_code"), Arrays.asList("reservation_code")));
    final HashSet<TableInfo.Index> _indicesTrackCancelledBookingHighlightsEntity = new HashSet<TableInfo.Index>(1);
    // Unique on booking_reservation_code, checked under the name ix_booking_reservation_code.
    _indicesTrackCancelledBookingHighlightsEntity.add(new TableInfo.Index("ix_booking_reservation_code", true, Arrays.asList("booking_reservation_code"), Arrays.asList("ASC")));
    final TableInfo _infoTrackCancelledBookingHighlightsEntity = new TableInfo("track_cancelled_booking_highlights_entity", _columnsTrackCancelledBookingHighlightsEntity, _foreignKeysTrackCancelledBookingHighlightsEntity, _indicesTrackCancelledBookingHighlightsEntity);
    final TableInfo _existingTrackCancelledBookingHighlightsEntity = TableInfo.read(_db, "track_cancelled_booking_highlights_entity");
    if (! _infoTrackCancelledBookingHighlightsEntity.equals(_existingTrackCancelledBookingHighlightsEntity)) {
      return new RoomOpenHelper.ValidationResult(false, "track_cancelled_booking_highlights_entity(com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledBookingHighlightsEntity).\n"
              + " Expected:\n" + _infoTrackCancelledBookingHighlightsEntity + "\n"
              + " Found:\n" + _existingTrackCancelledBookingHighlightsEntity);
    }
    final HashMap<String, TableInfo.Column> _columnsInFlightMenu = new HashMap<String, TableInfo.Column>(5);
    // flight_products_request_hash is the key of in_flight_menu.
    _columnsInFlightMenu.put("flight_products_request_hash", new TableInfo.Column("flight_products_request_hash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInFlightMenu.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInFlightMenu.put("flight_available_products", new TableInfo.Column("flight_available_products", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInFlightMenu.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInFlightMenu.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysInFlightMenu = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesInFlightMenu = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoInFlightMenu = new TableInfo("in_flight_menu", _columnsInFlightMenu, _foreignKeysInFlightMenu, _indicesInFlightMenu);
    final TableInfo _existingInFlightMenu = TableInfo.read(_db, "in_flight_menu");
    if (! _infoInFlightMenu.equals(_existingInFlightMenu)) {
      return new RoomOpenHelper.ValidationResult(false, "in_flight_menu(com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity).\n"
              + " Expected:\n" + _infoInFlightMenu + "\n"
              + " Found:\n" + _existingInFlightMenu);
    }
    // This group matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Group 9, the last one, checked the same way.
  private static RoomOpenHelper.ValidationResult validateTables9(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsInFlightProductImage = new HashMap<String, TableInfo.Column>(4);
    _columnsInFlightProductImage.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInFlightProductImage.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    // product_id is key position 3, after reservation_code and category_id.
    _columnsInFlightProductImage.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInFlightProductImage.put("image_path", new TableInfo.Column("image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysInFlightProductImage = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesInFlightProductImage = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoInFlightProductImage = new TableInfo("in_flight_product_image", _columnsInFlightProductImage, _foreignKeysInFlightProductImage, _indicesInFlightProductImage);
    final TableInfo _existingInFlightProductImage = TableInfo.read(_db, "in_flight_product_image");
    if (! _infoInFlightProductImage.equals(_existingInFlightProductImage)) {
      return new RoomOpenHelper.ValidationResult(false, "in_flight_product_image(com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageEntity).\n"
              + " Expected:\n" + _infoInFlightProductImage + "\n"
              + " Found:\n" + _existingInFlightProductImage);
    }
    final HashMap<String, TableInfo.Column> _columnsInFlightCategoryImage = new HashMap<String, TableInfo.Column>(3);
    _columnsInFlightCategoryImage.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInFlightCategoryImage.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsInFlightCategoryImage.put("image_path", new TableInfo.Column("image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysInFlightCategoryImage = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesInFlightCategoryImage = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoInFlightCategoryImage = new TableInfo("in_flight_category_image", _columnsInFlightCategoryImage, _foreignKeysInFlightCategoryImage, _indicesInFlightCategoryImage);
    final TableInfo _existingInFlightCategoryImage = TableInfo.read(_db, "in_flight_category_image");
    if (! _infoInFlightCategoryImage.equals(_existingInFlightCategoryImage)) {
      return new RoomOpenHelper.ValidationResult(false, "in_flight_category_image(com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioCategoryImageEntity).\n"
              + " Expected:\n" + _infoInFlightCategoryImage + "\n"
              + " Found:\n" + _existingInFlightCategoryImage);
    }
    final HashMap<String, TableInfo.Column> _columnsBookedAccommodation = new HashMap<String, TableInfo.Column>(6);
    _columnsBookedAccommodation.put("order_uuid", new TableInfo.Column("order_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // booking_ref is key position 2, after order_uuid.
    _columnsBookedAccommodation.put("booking_ref", new TableInfo.Column("booking_ref", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedAccommodation.put("from_date", new TableInfo.Column("from_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedAccommodation.put("to_date", new TableInfo.Column("to_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedAccommodation.put("hotel_name", new TableInfo.Column("hotel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBookedAccommodation.put("env", new TableInfo.Column("env", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBookedAccommodation = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBookedAccommodation = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBookedAccommodation = new TableInfo("booked_accommodation", _columnsBookedAccommodation, _foreignKeysBookedAccommodation, _indicesBookedAccommodation);
    final TableInfo _existingBookedAccommodation = TableInfo.read(_db, "booked_accommodation");
    if (! _infoBookedAccommodation.equals(_existingBookedAccommodation)) {
      return new RoomOpenHelper.ValidationResult(false, "booked_accommodation(com.valraren.database.tables.accommodation.confirmation.AccommodationEntity).\n"
              + " Expected:\n" + _infoBookedAccommodation + "\n"
              + " Found:\n" + _existingBookedAccommodation);
    }
    final HashMap<String, TableInfo.Column> _columnsContentCards = new HashMap<String, TableInfo.Column>(9);
    _columnsContentCards.put("screen_name", new TableInfo.Column("screen_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsContentCards.put("content_card_title", new TableInfo.Column("content_card_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsContentCards.put("content_card_text", new TableInfo.Column("content_card_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsContentCards.put("content_card_extras", new TableInfo.Column("content_card_extras", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsContentCards.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsContentCards.put("cta_title", new TableInfo.Column("cta_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsContentCards.put("cta_target", new TableInfo.Column("cta_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsContentCards.put("content_card_position", new TableInfo.Column("content_card_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsContentCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysContentCards = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesContentCards = new HashSet<TableInfo.Index>(1);
    // The unique pair index over screen_name and content_card_title.
    _indicesContentCards.add(new TableInfo.Index("index_content_cards_screen_name_content_card_title", true, Arrays.asList("screen_name", "content_card_title"), Arrays.asList("ASC", "ASC")));
    final TableInfo _infoContentCards = new TableInfo("content_cards", _columnsContentCards, _foreignKeysContentCards, _indicesContentCards);
    final TableInfo _existingContentCards = TableInfo.read(_db, "content_cards");
    if (! _infoContentCards.equals(_existingContentCards)) {
      return new RoomOpenHelper.ValidationResult(false, "content_cards(com.valraren.database.tables.contentcard.ContentCardEntity).\n"
              + " Expected:\n" + _infoContentCards + "\n"
              + " Found:\n" + _existingContentCards);
    }
    final HashMap<String, TableInfo.Column> _columnsAccommodationForm = new HashMap<String, TableInfo.Column>(4);
    _columnsAccommodationForm.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccommodationForm.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccommodationForm.put("pax", new TableInfo.Column("pax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccommodationForm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysAccommodationForm = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAccommodationForm = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAccommodationForm = new TableInfo("accommodation_form", _columnsAccommodationForm, _foreignKeysAccommodationForm, _indicesAccommodationForm);
    final TableInfo _existingAccommodationForm = TableInfo.read(_db, "accommodation_form");
    if (! _infoAccommodationForm.equals(_existingAccommodationForm)) {
      return new RoomOpenHelper.ValidationResult(false, "accommodation_form(com.valraren.database.tables.accommodation.form.AccommodationFormEntity).\n"
              + " Expected:\n" + _infoAccommodationForm + "\n"
              + " Found:\n" + _existingAccommodationForm);
    }
    final HashMap<String, TableInfo.Column> _columnsBoardingPassStatus = new HashMap<String, TableInfo.Column>(8);
    _columnsBoardingPassStatus.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPassStatus.put("flights", new TableInfo.Column("flights", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPassStatus.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPassStatus.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPassStatus.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPassStatus.put("style", new TableInfo.Column("style", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPassStatus.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBoardingPassStatus.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBoardingPassStatus = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBoardingPassStatus = new HashSet<TableInfo.Index>(1);
    // Unique on reservation_code for boarding_pass_status.
    _indicesBoardingPassStatus.add(new TableInfo.Index("index_boarding_pass_status_reservation_code", true, Arrays.asList("reservation_code"), Arrays.asList("ASC")));
    final TableInfo _infoBoardingPassStatus = new TableInfo("boarding_pass_status", _columnsBoardingPassStatus, _foreignKeysBoardingPassStatus, _indicesBoardingPassStatus);
    final TableInfo _existingBoardingPassStatus = TableInfo.read(_db, "boarding_pass_status");
    if (! _infoBoardingPassStatus.equals(_existingBoardingPassStatus)) {
      return new RoomOpenHelper.ValidationResult(false, "boarding_pass_status(com.valraren.database.tables.boardingpass.BoardingPassStatusEntity).\n"
              + " Expected:\n" + _infoBoardingPassStatus + "\n"
              + " Found:\n" + _existingBoardingPassStatus);
    }
    final HashMap<String, TableInfo.Column> _columnsRatingReviews = new HashMap<String, TableInfo.Column>(6);
    _columnsRatingReviews.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRatingReviews.put("customerNickname", new TableInfo.Column("customerNickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRatingReviews.put("customerCountry", new TableInfo.Column("customerCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRatingReviews.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRatingReviews.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRatingReviews.put("ratingValue", new TableInfo.Column("ratingValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysRatingReviews = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRatingReviews = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRatingReviews = new TableInfo("rating_reviews", _columnsRatingReviews, _foreignKeysRatingReviews, _indicesRatingReviews);
    final TableInfo _existingRatingReviews = TableInfo.read(_db, "rating_reviews");
    if (! _infoRatingReviews.equals(_existingRatingReviews)) {
      return new RoomOpenHelper.ValidationResult(false, "rating_reviews(com.valraren.database.tables.excursions.reviews.RatingReviewEntity).\n"
              + " Expected:\n" + _infoRatingReviews + "\n"
              + " Found:\n" + _existingRatingReviews);
    }
    final HashMap<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(3);
    _columnsRemoteKeys.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // Both page columns are nullable, so either can be left empty.
    _columnsRemoteKeys.put("prev_page", new TableInfo.Column("prev_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRemoteKeys.put("next_page", new TableInfo.Column("next_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRemoteKeys = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRemoteKeys = new TableInfo("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
    final TableInfo _existingRemoteKeys = TableInfo.read(_db, "remote_keys");
    if (! _infoRemoteKeys.equals(_existingRemoteKeys)) {
      return new RoomOpenHelper.ValidationResult(false, "remote_keys(com.valraren.database.tables.excursions.reviews.remotekey.RemoteKeyEntity).\n"
              + " Expected:\n" + _infoRemoteKeys + "\n"
              + " Found:\n" + _existingRemoteKeys);
    }
    // The last group matched, which lets onValidateSchema accept the schema.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Lists the tables whose changes Room reports to observers such as query results that are being
  // watched. A table left out here would change without any observer being told.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table has a full-text shadow table, so the map is empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view maps onto its underlying tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker receives the same 80 table names, in the order createAllTables creates them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "flight_search_latest_form",
        "flight_search_response",
        "flight_search_config",
        "holiday_search_config",
        "holiday_search_form_config",
        "holiday_search_departure_picker_config",
        "holiday_search_destination_picker_config",
        "holiday_search_date_picker_config",
        "holiday_search_response",
        "holiday_search_latest_form",
        "holiday_search_result_response",
        "recent_viewed_holiday_detail",
        "gardas",
        "bookings",
        "boardingPass",
        "bookingSummaries",
        "flightCheckIn",
        "homecards",
        "messages_online",
        "interim",
        "settings",
        "userProfile",
        "excursions",
        "excursion_details",
        "booked_excursions",
        "holiday_search_results_config",
        "preferences",
        "itinerary",
        "checklist",
        "checklist_items",
        "location_and_map",
        "call_to_action",
        "facilities",
        "meltemex_configuration_current_selection",
        "meltemex_configuration_group",
        "meltemex_configuration_experience",
        "meltemex_configuration_interface_elements",
        "holiday_configuration_current_selection",
        "customer_account_booking_summaries",
        "location",
        "excursion_search_form",
        "excursion_pickups",
        "filters",
        "holiday_shortlist_items",
        "excursion_orders",
        "flight_holiday_recent_searches",
        "holiday_recent_searches",
        "generic_booking",
        "short_url",
        "recently_viewed_excursions",
        "transfers_info",
        "holiday_search_result",
        "holiday_search_result_paging_config",
        "holiday_search_result_filter",
        "destination",
        "destination_details",
        "trip_dash_board",
        "trip_dash_board_widgets",
        "complaints",
        "excursion_shortlist_items",
        "search_tabs",
        "season_selector_table",
        "hotel_check_in",
        "hotel_check_in_pax",
        "hotel_check_in_pax_saved_field",
        "flight_details",
        "excursion_result_meta_data",
        "tims_notifications_status",
        "notifications_opt_in",
        "travel_safety_wallet_entity",
        "track_cancelled_booking_highlights_entity",
        "in_flight_menu",
        "in_flight_product_image",
        "in_flight_category_image",
        "booked_accommodation",
        "content_cards",
        "accommodation_form",
        "boarding_pass_status",
        "rating_reviews",
        "remote_keys");
  }

  // Deletes every row of all 80 tables but keeps the tables themselves. Afterwards it shrinks the
  // file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread (unless the database allows main-thread queries),
    // since emptying 80 tables and vacuuming can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Android versions from Lollipop on defer foreign key checks inside the transaction; older
    // ones switch enforcement off around it instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Has to run before the transaction begins. SQLite ignores a change to foreign_keys while
        // a transaction is open.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Every delete below belongs to this one transaction, so a failure part way leaves all
      // tables as they were.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Constraint checks wait until commit, so the delete order below need not follow
        // parent-child order. Cascade and SET NULL actions still run as each parent row is
        // deleted.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `flight_search_latest_form`");
      _db.execSQL("DELETE FROM `flight_search_response`");
      _db.execSQL("DELETE FROM `flight_search_config`");
      _db.execSQL("DELETE FROM `holiday_search_config`");
      _db.execSQL("DELETE FROM `holiday_search_form_config`");
      _db.execSQL("DELETE FROM `holiday_search_departure_picker_config`");
      _db.execSQL("DELETE FROM `holiday_search_destination_picker_config`");
      _db.execSQL("DELETE FROM `holiday_search_date_picker_config`");
      _db.execSQL("DELETE FROM `holiday_search_response`");
      _db.execSQL("DELETE FROM `holiday_search_latest_form`");
      _db.execSQL("DELETE FROM `holiday_search_result_response`");
      _db.execSQL("DELETE FROM `recent_viewed_holiday_detail`");
      _db.execSQL("DELETE FROM `gardas`");
      // Deleting bookings cascades into its child tables, such as checklist and complaints. Their
      // own DELETE statements later find fewer or no rows left.
      _db.execSQL("DELETE FROM `bookings`");
      _db.execSQL("DELETE FROM `boardingPass`");
      _db.execSQL("DELETE FROM `bookingSummaries`");
      _db.execSQL("DELETE FROM `flightCheckIn`");
      _db.execSQL("DELETE FROM `homecards`");
      _db.execSQL("DELETE FROM `messages_online`");
      _db.execSQL("DELETE FROM `interim`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `userProfile`");
      _db.execSQL("DELETE FROM `excursions`");
      _db.execSQL("DELETE FROM `excursion_details`");
      _db.execSQL("DELETE FROM `booked_excursions`");
      _db.execSQL("DELETE FROM `holiday_search_results_config`");
      _db.execSQL("DELETE FROM `preferences`");
      _db.execSQL("DELETE FROM `itinerary`");
      _db.execSQL("DELETE FROM `checklist`");
      _db.execSQL("DELETE FROM `checklist_items`");
      _db.execSQL("DELETE FROM `location_and_map`");
      _db.execSQL("DELETE FROM `call_to_action`");
      _db.execSQL("DELETE FROM `facilities`");
      _db.execSQL("DELETE FROM `meltemex_configuration_current_selection`");
      _db.execSQL("DELETE FROM `meltemex_configuration_group`");
      _db.execSQL("DELETE FROM `meltemex_configuration_experience`");
      _db.execSQL("DELETE FROM `meltemex_configuration_interface_elements`");
      _db.execSQL("DELETE FROM `holiday_configuration_current_selection`");
      _db.execSQL("DELETE FROM `customer_account_booking_summaries`");
      _db.execSQL("DELETE FROM `location`");
      _db.execSQL("DELETE FROM `excursion_search_form`");
      _db.execSQL("DELETE FROM `excursion_pickups`");
      _db.execSQL("DELETE FROM `filters`");
      _db.execSQL("DELETE FROM `holiday_shortlist_items`");
      _db.execSQL("DELETE FROM `excursion_orders`");
      _db.execSQL("DELETE FROM `flight_holiday_recent_searches`");
      _db.execSQL("DELETE FROM `holiday_recent_searches`");
      _db.execSQL("DELETE FROM `generic_booking`");
      _db.execSQL("DELETE FROM `short_url`");
      _db.execSQL("DELETE FROM `recently_viewed_excursions`");
      _db.execSQL("DELETE FROM `transfers_info`");
      _db.execSQL("DELETE FROM `holiday_search_result`");
      _db.execSQL("DELETE FROM `holiday_search_result_paging_config`");
      _db.execSQL("DELETE FROM `holiday_search_result_filter`");
      _db.execSQL("DELETE FROM `destination`");
      _db.execSQL("DELETE FROM `destination_details`");
      _db.execSQL("DELETE FROM `trip_dash_board`");
      _db.execSQL("DELETE FROM `trip_dash_board_widgets`");
      _db.execSQL("DELETE FROM `complaints`");
      _db.execSQL("DELETE FROM `excursion_shortlist_items`");
      _db.execSQL("DELETE FROM `search_tabs`");
      _db.execSQL("DELETE FROM `season_selector_table`");
      _db.execSQL("DELETE FROM `hotel_check_in`");
      _db.execSQL("DELETE FROM `hotel_check_in_pax`");
      _db.execSQL("DELETE FROM `hotel_check_in_pax_saved_field`");
      _db.execSQL("DELETE FROM `flight_details`");
      _db.execSQL("DELETE FROM `excursion_result_meta_data`");
      _db.execSQL("DELETE FROM `tims_notifications_status`");
      _db.execSQL("DELETE FROM `notifications_opt_in`");
      _db.execSQL("DELETE FROM `travel_safety_wallet_entity`");
      _db.execSQL("DELETE FROM `track_cancelled_booking_highlights_entity`");
      _db.execSQL("DELETE FROM `in_flight_menu`");
      _db.execSQL("DELETE FROM `in_flight_product_image`");
      _db.execSQL("DELETE FROM `in_flight_category_image`");
      _db.execSQL("DELETE FROM `booked_accommodation`");
      _db.execSQL("DELETE FROM `content_cards`");
      _db.execSQL("DELETE FROM `accommodation_form`");
      _db.execSQL("DELETE FROM `boarding_pass_status`");
      _db.execSQL("DELETE FROM `rating_reviews`");
      _db.execSQL("DELETE FROM `remote_keys`");
      // Reached only if every delete succeeded. An exception skips it, and endTransaction then
      // rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. It runs in
      // finally, so the transaction is closed either way.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older Android versions, where it was switched off before
        // the transaction.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can't run inside a transaction. If the caller had its own transaction open, the
      // file is left unshrunk rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the 71 DAO interfaces to an empty list, meaning none of them needs a type
  // converter that the Room builder must supply.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CustomerAccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentlyViewedExcursionsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ValmeLioDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ValmeLioProductImageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ValmeLioCategoryImageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessageOnlineDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlightCheckInDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BoardingPassDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BoardingPassStatusDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GardaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShortlistExcursionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HomeCardDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TrackCancelledHighlightsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExcursionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MeltemexConfigurationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookedAccommodationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccommodationFormDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AlraNiaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DestinationDetailsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookedExcursionsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExcursionDetailsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExcursionOrderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExcursionPickupDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExcursionSearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RatingReviewDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExcursionReviewsRemoteKeyDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookingSummaryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CallToActionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChecklistDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChecklistItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ComplaintsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContentCardDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CydaTiaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CydaTiaWidgetsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FacilitiesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FiltersDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlightDetailsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlightSearchConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlightSearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(JalbeLiaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PreferencesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SeasonSelectorDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShortUrlDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BrareNiaWalletDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HolidayShortlistDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HotelCheckInDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(InterimDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItineraryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationAndMapDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NotificationOptInDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentSearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HolidayRecentSearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentlyViewedPrideVoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchResultsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchTabsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TimsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TransferDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserProfileDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaDatePickerConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaDeparturePickerConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaVelriNiaConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaFormAndSearchesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaFormConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaResponseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaResultDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaResultDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZendeRaResultFilterDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared. Any change of version is left to migrations supplied
  // through the builder's configuration.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Every DAO getter works the same way. If the field is set, return it at once without locking.
  // Otherwise lock on this database, check again, create the object only if still null, and return
  // it. The second check stops two threads that both saw null from building two objects. All
  // getters share this instance's monitor, so a first-time creation briefly blocks first-time
  // creation of the other DAOs.
  @Override
  public CustomerAccountDao customerAccountDao() {
    // The fast path; once the field is set, no call takes the lock again.
    if (_customerAccountDao != null) {
      return _customerAccountDao;
    } else {
      // Two threads can both reach this point; only the first to take the lock creates the DAO.
      synchronized(this) {
        // A thread that waited for the lock finds the field already set here and returns the
        // existing object.
        if(_customerAccountDao == null) {
          _customerAccountDao = new CustomerAccountDaoImpl(this);
        }
        return _customerAccountDao;
      }
    }
  }

  // Creates a RecentlyViewedExcursionDaoImpl on first use. recentlyViewedExcursionDao() forwards
  // here.
  @Override
  public RecentlyViewedExcursionsDao searchExcursionsDao() {
    if (_searchExcursionsDao != null) {
      return _searchExcursionsDao;
    } else {
      synchronized(this) {
        if(_searchExcursionsDao == null) {
          _searchExcursionsDao = new RecentlyViewedExcursionDaoImpl(this);
        }
        return _searchExcursionsDao;
      }
    }
  }

  // Creates a ValmeLioDaoImpl on first use.
  @Override
  public ValmeLioDao valmeLioDao() {
    if (_valmeLioDao != null) {
      return _valmeLioDao;
    } else {
      synchronized(this) {
        if(_valmeLioDao == null) {
          _valmeLioDao = new ValmeLioDaoImpl(this);
        }
        return _valmeLioDao;
      }
    }
  }

  // The field is public, so an object stored there from outside wins over the
  // FlightProductImageDaoImpl this method would create.
  @Override
  public ValmeLioProductImageDao valmeLioProductImageDao() {
    if (_valmeLioProductImageDao != null) {
      return _valmeLioProductImageDao;
    } else {
      synchronized(this) {
        if(_valmeLioProductImageDao == null) {
          _valmeLioProductImageDao = new FlightProductImageDaoImpl(this);
        }
        return _valmeLioProductImageDao;
      }
    }
  }

  // Creates a FlightCategoryImageDaoImpl only if nothing was stored in the public field before.
  @Override
  public ValmeLioCategoryImageDao valmeLioCategoryImageDao() {
    if (_valmeLioCategoryImageDao != null) {
      return _valmeLioCategoryImageDao;
    } else {
      synchronized(this) {
        if(_valmeLioCategoryImageDao == null) {
          _valmeLioCategoryImageDao = new FlightCategoryImageDaoImpl(this);
        }
        return _valmeLioCategoryImageDao;
      }
    }
  }

  // Creates a MessageOnlineDaoImpl on first use.
  @Override
  public MessageOnlineDao messageOnlineDao() {
    if (_messageOnlineDao != null) {
      return _messageOnlineDao;
    } else {
      synchronized(this) {
        if(_messageOnlineDao == null) {
          _messageOnlineDao = new MessageOnlineDaoImpl(this);
        }
        return _messageOnlineDao;
      }
    }
  }

  // Creates a FlightCheckInDaoImpl on first use. flightCheckInDao(), with a capital I, returns the
  // same object.
  @Override
  public FlightCheckInDao flightCheckinDao() {
    if (_flightCheckinDao != null) {
      return _flightCheckinDao;
    } else {
      synchronized(this) {
        if(_flightCheckinDao == null) {
          _flightCheckinDao = new FlightCheckInDaoImpl(this);
        }
        return _flightCheckinDao;
      }
    }
  }

  // Creates a BoardingPassRoomDao on first use.
  @Override
  public BoardingPassDao boardingPassDao() {
    if (_boardingPassDao != null) {
      return _boardingPassDao;
    } else {
      synchronized(this) {
        if(_boardingPassDao == null) {
          _boardingPassDao = new BoardingPassRoomDao(this);
        }
        return _boardingPassDao;
      }
    }
  }

  // Creates a BoardingPassStatusRoomDao on first use.
  @Override
  public BoardingPassStatusDao boardingPassStatusDao() {
    if (_boardingPassStatusDao != null) {
      return _boardingPassStatusDao;
    } else {
      synchronized(this) {
        if(_boardingPassStatusDao == null) {
          _boardingPassStatusDao = new BoardingPassStatusRoomDao(this);
        }
        return _boardingPassStatusDao;
      }
    }
  }

  // Creates a GardaDaoImpl on first use. ancillaryDao() returns the same object.
  @Override
  public GardaDao gardaDao() {
    if (_gardaDao != null) {
      return _gardaDao;
    } else {
      synchronized(this) {
        if(_gardaDao == null) {
          _gardaDao = new GardaDaoImpl(this);
        }
        return _gardaDao;
      }
    }
  }

  // Creates a ShortlistItemDaoImpl, returned as ShortlistExcursionDao.
  @Override
  public ShortlistExcursionDao searchShortlistDao() {
    if (_searchShortlistDao != null) {
      return _searchShortlistDao;
    } else {
      synchronized(this) {
        if(_searchShortlistDao == null) {
          _searchShortlistDao = new ShortlistItemDaoImpl(this);
        }
        return _searchShortlistDao;
      }
    }
  }

  // Creates a HomeCardDaoImpl on first use.
  @Override
  public HomeCardDao homeCardDao() {
    if (_homeCardDao != null) {
      return _homeCardDao;
    } else {
      synchronized(this) {
        if(_homeCardDao == null) {
          _homeCardDao = new HomeCardDaoImpl(this);
        }
        return _homeCardDao;
      }
    }
  }

  // Creates a TrackCancelledBookingDaoImpl, returned as TrackCancelledHighlightsDao.
  @Override
  public TrackCancelledHighlightsDao trackCancelledBookingDao() {
    if (_trackCancelledBookingDao != null) {
      return _trackCancelledBookingDao;
    } else {
      synchronized(this) {
        if(_trackCancelledBookingDao == null) {
          _trackCancelledBookingDao = new TrackCancelledBookingDaoImpl(this);
        }
        return _trackCancelledBookingDao;
      }
    }
  }

  // Creates an ExcursionDaoImpl. excursionDao(), excursionListDao() and excursionResultsDao() all
  // forward here and get this same object.
  @Override
  public ExcursionDao excursionsListDao() {
    if (_excursionsListDao != null) {
      return _excursionsListDao;
    } else {
      synchronized(this) {
        if(_excursionsListDao == null) {
          _excursionsListDao = new ExcursionDaoImpl(this);
        }
        return _excursionsListDao;
      }
    }
  }

  // Creates a MeltemexConfigurationDao2 on first use.
  @Override
  public MeltemexConfigurationDao meltemexDao() {
    if (_meltemexDao != null) {
      return _meltemexDao;
    } else {
      synchronized(this) {
        if(_meltemexDao == null) {
          _meltemexDao = new MeltemexConfigurationDao2(this);
        }
        return _meltemexDao;
      }
    }
  }

  // Creates a BookedAccommodationDao2. getAccommodationConfirmationDao() forwards here.
  @Override
  public BookedAccommodationDao accommodationConfirmationDao() {
    if (_accommodationConfirmationDao != null) {
      return _accommodationConfirmationDao;
    } else {
      synchronized(this) {
        if(_accommodationConfirmationDao == null) {
          _accommodationConfirmationDao = new BookedAccommodationDao2(this);
        }
        return _accommodationConfirmationDao;
      }
    }
  }

  // Creates an AccommodationFormDao_Impl on first use.
  @Override
  public AccommodationFormDao accommodationFormDao() {
    if (_accommodationFormDao != null) {
      return _accommodationFormDao;
    } else {
      synchronized(this) {
        if(_accommodationFormDao == null) {
          _accommodationFormDao = new AccommodationFormDao_Impl(this);
        }
        return _accommodationFormDao;
      }
    }
  }

  // Creates an AlraNiaDao2 on first use.
  @Override
  public AlraNiaDao alraNiaDao() {
    if (_alraNiaDao != null) {
      return _alraNiaDao;
    } else {
      synchronized(this) {
        if(_alraNiaDao == null) {
          _alraNiaDao = new AlraNiaDao2(this);
        }
        return _alraNiaDao;
      }
    }
  }

  // Creates a DestinationDetailsDaoImpl on first use.
  @Override
  public DestinationDetailsDao destinationDetailsDao() {
    if (_destinationDetailsDao != null) {
      return _destinationDetailsDao;
    } else {
      synchronized(this) {
        if(_destinationDetailsDao == null) {
          _destinationDetailsDao = new DestinationDetailsDaoImpl(this);
        }
        return _destinationDetailsDao;
      }
    }
  }

  // Creates a BookedExcursionDao, which implements BookedExcursionsDao. bookedExcursionDao()
  // forwards here.
  @Override
  public BookedExcursionsDao bookedExcursionsDao() {
    if (_bookedExcursionsDao != null) {
      return _bookedExcursionsDao;
    } else {
      synchronized(this) {
        if(_bookedExcursionsDao == null) {
          _bookedExcursionsDao = new BookedExcursionDao(this);
        }
        return _bookedExcursionsDao;
      }
    }
  }

  // Creates an ExcursionDetailsDaoImpl. getExcursionDetailsDao() forwards here.
  @Override
  public ExcursionDetailsDao excursionDetailsDao() {
    if (_excursionDetailsDao != null) {
      return _excursionDetailsDao;
    } else {
      synchronized(this) {
        if(_excursionDetailsDao == null) {
          _excursionDetailsDao = new ExcursionDetailsDaoImpl(this);
        }
        return _excursionDetailsDao;
      }
    }
  }

  // Creates an ExcursionOrderDaoImpl on first use.
  @Override
  public ExcursionOrderDao excursionOrderDao() {
    if (_excursionOrderDao != null) {
      return _excursionOrderDao;
    } else {
      synchronized(this) {
        if(_excursionOrderDao == null) {
          _excursionOrderDao = new ExcursionOrderDaoImpl(this);
        }
        return _excursionOrderDao;
      }
    }
  }

  // Creates an ExcursionPickupRoomDao on first use.
  @Override
  public ExcursionPickupDao excursionPickupDao() {
    if (_excursionPickupDao != null) {
      return _excursionPickupDao;
    } else {
      synchronized(this) {
        if(_excursionPickupDao == null) {
          _excursionPickupDao = new ExcursionPickupRoomDao(this);
        }
        return _excursionPickupDao;
      }
    }
  }

  // Creates an ExcursionSearchDaoImpl. excursionSuggestionDao() and searchFormDao() both forward
  // here.
  @Override
  public ExcursionSearchDao excursionSearchFormDao() {
    if (_excursionSearchFormDao != null) {
      return _excursionSearchFormDao;
    } else {
      synchronized(this) {
        if(_excursionSearchFormDao == null) {
          _excursionSearchFormDao = new ExcursionSearchDaoImpl(this);
        }
        return _excursionSearchFormDao;
      }
    }
  }

  // Creates a ReviewDaoImpl, returned as RatingReviewDao.
  @Override
  public RatingReviewDao ratingReviewDao() {
    if (_ratingReviewDao != null) {
      return _ratingReviewDao;
    } else {
      synchronized(this) {
        if(_ratingReviewDao == null) {
          _ratingReviewDao = new ReviewDaoImpl(this);
        }
        return _ratingReviewDao;
      }
    }
  }

  // Creates a RemoteKeyDaoImpl, returned as ExcursionReviewsRemoteKeyDao.
  @Override
  public ExcursionReviewsRemoteKeyDao remoteKeyDao() {
    if (_remoteKeyDao != null) {
      return _remoteKeyDao;
    } else {
      synchronized(this) {
        if(_remoteKeyDao == null) {
          _remoteKeyDao = new RemoteKeyDaoImpl(this);
        }
        return _remoteKeyDao;
      }
    }
  }

  // Creates a GenericBookingDaoImpl, returned as BookingDao. genericBookingDao() forwards here.
  @Override
  public BookingDao bookingDao() {
    if (_bookingDao != null) {
      return _bookingDao;
    } else {
      synchronized(this) {
        if(_bookingDao == null) {
          _bookingDao = new GenericBookingDaoImpl(this);
        }
        return _bookingDao;
      }
    }
  }

  // Creates a BookingSummaryDaoImpl. userCentricBookingDao() forwards here.
  @Override
  public BookingSummaryDao bookingSummaryDao() {
    if (_bookingSummaryDao != null) {
      return _bookingSummaryDao;
    } else {
      synchronized(this) {
        if(_bookingSummaryDao == null) {
          _bookingSummaryDao = new BookingSummaryDaoImpl(this);
        }
        return _bookingSummaryDao;
      }
    }
  }

  // Reads and writes the public callToActionDaoImpl field, so an object placed there from outside
  // is what callers get.
  @Override
  public CallToActionDao callToActionDao() {
    if (callToActionDaoImpl != null) {
      return callToActionDaoImpl;
    } else {
      synchronized(this) {
        if(callToActionDaoImpl == null) {
          callToActionDaoImpl = new CallToActionDaoImpl(this);
        }
        return callToActionDaoImpl;
      }
    }
  }

  // Creates a ChecklistDaoImpl on first use.
  @Override
  public ChecklistDao checklistDao() {
    if (_checklistDao != null) {
      return _checklistDao;
    } else {
      synchronized(this) {
        if(_checklistDao == null) {
          _checklistDao = new ChecklistDaoImpl(this);
        }
        return _checklistDao;
      }
    }
  }

  // Uses the public checklistItemDao field. It builds a ChecklistItemDaoImpl only when nothing is
  // stored there yet.
  @Override
  public ChecklistItemDao checklistItemDao() {
    if (checklistItemDao != null) {
      return checklistItemDao;
    } else {
      synchronized(this) {
        if(checklistItemDao == null) {
          checklistItemDao = new ChecklistItemDaoImpl(this);
        }
        return checklistItemDao;
      }
    }
  }

  // Creates a ComplaintsDaoImpl on first use.
  @Override
  public ComplaintsDao complaintsDao() {
    if (_complaintsDao != null) {
      return _complaintsDao;
    } else {
      synchronized(this) {
        if(_complaintsDao == null) {
          _complaintsDao = new ComplaintsDaoImpl(this);
        }
        return _complaintsDao;
      }
    }
  }

  // Creates a ContentCardDao_Impl on first use.
  @Override
  public ContentCardDao contentCardDao() {
    if (_contentCardDao != null) {
      return _contentCardDao;
    } else {
      synchronized(this) {
        if(_contentCardDao == null) {
          _contentCardDao = new ContentCardDao_Impl(this);
        }
        return _contentCardDao;
      }
    }
  }

  // Creates a CydaTiaDao_Impl on first use.
  @Override
  public CydaTiaDao cydaTiaDao() {
    if (_cydaTiaDao != null) {
      return _cydaTiaDao;
    } else {
      synchronized(this) {
        if(_cydaTiaDao == null) {
          _cydaTiaDao = new CydaTiaDao_Impl(this);
        }
        return _cydaTiaDao;
      }
    }
  }

  // Creates a CydaTiaWidgetsDao_Impl on first use.
  @Override
  public CydaTiaWidgetsDao cydaTiaWidgetsDao() {
    if (_cydaTiaWidgetsDao != null) {
      return _cydaTiaWidgetsDao;
    } else {
      synchronized(this) {
        if(_cydaTiaWidgetsDao == null) {
          _cydaTiaWidgetsDao = new CydaTiaWidgetsDao_Impl(this);
        }
        return _cydaTiaWidgetsDao;
      }
    }
  }

  // Creates a FacilitiesDaoImpl on first use.
  @Override
  public FacilitiesDao facilitiesDao() {
    if (_facilitiesDao != null) {
      return _facilitiesDao;
    } else {
      synchronized(this) {
        if(_facilitiesDao == null) {
          _facilitiesDao = new FacilitiesDaoImpl(this);
        }
        return _facilitiesDao;
      }
    }
  }

  // Creates a FiltersDaoImpl on first use.
  @Override
  public FiltersDao filtersDao() {
    if (_filtersDao != null) {
      return _filtersDao;
    } else {
      synchronized(this) {
        if(_filtersDao == null) {
          _filtersDao = new FiltersDaoImpl(this);
        }
        return _filtersDao;
      }
    }
  }

  // Creates a FlightDetailsDaoImpl. flightDao() forwards here.
  @Override
  public FlightDetailsDao flightDetailsDao() {
    if (_flightDetailsDao != null) {
      return _flightDetailsDao;
    } else {
      synchronized(this) {
        if(_flightDetailsDao == null) {
          _flightDetailsDao = new FlightDetailsDaoImpl(this);
        }
        return _flightDetailsDao;
      }
    }
  }

  // Returns a FlightSearchConfigDao, created as FlightSearchDao_Impl. The method name and the
  // returned type don't line up, so go by the type.
  @Override
  public FlightSearchConfigDao flightSearchDao() {
    if (_flightSearchDao != null) {
      return _flightSearchDao;
    } else {
      synchronized(this) {
        if(_flightSearchDao == null) {
          _flightSearchDao = new FlightSearchDao_Impl(this);
        }
        return _flightSearchDao;
      }
    }
  }

  // Returns a FlightSearchDao, created as FlightSearchLatestFormDaoImpl. formDao() forwards here.
  @Override
  public FlightSearchDao flightSearchFormDao() {
    if (_flightSearchFormDao != null) {
      return _flightSearchFormDao;
    } else {
      synchronized(this) {
        if(_flightSearchFormDao == null) {
          _flightSearchFormDao = new FlightSearchLatestFormDaoImpl(this);
        }
        return _flightSearchFormDao;
      }
    }
  }

  // Creates a CurrentSelectionDaoImpl. getCurrentSelectionDao() forwards here.
  @Override
  public JalbeLiaDao jalbeLiaDao() {
    if (_jalbeLiaDao != null) {
      return _jalbeLiaDao;
    } else {
      synchronized(this) {
        if(_jalbeLiaDao == null) {
          _jalbeLiaDao = new CurrentSelectionDaoImpl(this);
        }
        return _jalbeLiaDao;
      }
    }
  }

  // Creates a PreferencesDaoImpl. getPreferencesDao() forwards here.
  @Override
  public PreferencesDao preferencesDao() {
    if (_preferencesDao != null) {
      return _preferencesDao;
    } else {
      synchronized(this) {
        if(_preferencesDao == null) {
          _preferencesDao = new PreferencesDaoImpl(this);
        }
        return _preferencesDao;
      }
    }
  }

  // Creates a SeasonSelectorDaoImpl. getSeasonSelectorDao() forwards here.
  @Override
  public SeasonSelectorDao seasonSelectorDao() {
    if (_seasonSelectorDao != null) {
      return _seasonSelectorDao;
    } else {
      synchronized(this) {
        if(_seasonSelectorDao == null) {
          _seasonSelectorDao = new SeasonSelectorDaoImpl(this);
        }
        return _seasonSelectorDao;
      }
    }
  }

  // Creates a ShortUrlDaoImpl. getShortUrlDao() forwards here.
  @Override
  public ShortUrlDao shortUrlDao() {
    if (_shortUrlDao != null) {
      return _shortUrlDao;
    } else {
      synchronized(this) {
        if(_shortUrlDao == null) {
          _shortUrlDao = new ShortUrlDaoImpl(this);
        }
        return _shortUrlDao;
      }
    }
  }

  // Creates a BrareNiaWalletDaoImpl. getTdaBrareNiaWalletDao() forwards here.
  @Override
  public BrareNiaWalletDao brareNiaWalletDao() {
    if (_brareNiaWalletDao != null) {
      return _brareNiaWalletDao;
    } else {
      synchronized(this) {
        if(_brareNiaWalletDao == null) {
          _brareNiaWalletDao = new BrareNiaWalletDaoImpl(this);
        }
        return _brareNiaWalletDao;
      }
    }
  }

  // Creates a HolidayShortlistDaoImpl. shortlistDao() and shortlistHolidayDao() both forward here.
  @Override
  public HolidayShortlistDao holidayShortlistDao() {
    if (_holidayShortlistDao != null) {
      return _holidayShortlistDao;
    } else {
      synchronized(this) {
        if(_holidayShortlistDao == null) {
          _holidayShortlistDao = new HolidayShortlistDaoImpl(this);
        }
        return _holidayShortlistDao;
      }
    }
  }

  // Creates a HotelCheckInDaoImpl, returned as HotelCheckInDao under the name hotelDao().
  @Override
  public HotelCheckInDao hotelDao() {
    if (_hotelDao != null) {
      return _hotelDao;
    } else {
      synchronized(this) {
        if(_hotelDao == null) {
          _hotelDao = new HotelCheckInDaoImpl(this);
        }
        return _hotelDao;
      }
    }
  }

  // Creates an InterimDao2 on first use.
  @Override
  public InterimDao interimDao() {
    if (_interimDao != null) {
      return _interimDao;
    } else {
      synchronized(this) {
        if(_interimDao == null) {
          _interimDao = new InterimDao2(this);
        }
        return _interimDao;
      }
    }
  }

  // Creates an ItineraryDao2 on first use.
  @Override
  public ItineraryDao itineraryDao() {
    if (_itineraryDao != null) {
      return _itineraryDao;
    } else {
      synchronized(this) {
        if(_itineraryDao == null) {
          _itineraryDao = new ItineraryDao2(this);
        }
        return _itineraryDao;
      }
    }
  }

  // Creates a LocationAndMapDaoImpl on first use.
  @Override
  public LocationAndMapDao locationAndMapDao() {
    if (_locationAndMapDao != null) {
      return _locationAndMapDao;
    } else {
      synchronized(this) {
        if(_locationAndMapDao == null) {
          _locationAndMapDao = new LocationAndMapDaoImpl(this);
        }
        return _locationAndMapDao;
      }
    }
  }

  // Creates a LocationDao2 on first use.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao2(this);
        }
        return _locationDao;
      }
    }
  }

  // Creates a NotificationOptInDaoImpl on first use.
  @Override
  public NotificationOptInDao notificationOptInDao() {
    if (_notificationOptInDao != null) {
      return _notificationOptInDao;
    } else {
      synchronized(this) {
        if(_notificationOptInDao == null) {
          _notificationOptInDao = new NotificationOptInDaoImpl(this);
        }
        return _notificationOptInDao;
      }
    }
  }

  // Creates a RecentSearchDaoImpl. It is a different DAO from the HolidayRecentSearchDao of
  // recentSearchesDao().
  @Override
  public RecentSearchDao recentSearchDao() {
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDaoImpl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  // Creates a RoomRecentSearchDao, returned as HolidayRecentSearchDao.
  @Override
  public HolidayRecentSearchDao recentSearchesDao() {
    if (_recentSearchesDao != null) {
      return _recentSearchesDao;
    } else {
      synchronized(this) {
        if(_recentSearchesDao == null) {
          _recentSearchesDao = new RoomRecentSearchDao(this);
        }
        return _recentSearchesDao;
      }
    }
  }

  // Creates a RecentlyViewedPrideVoDao_Impl on first use.
  @Override
  public RecentlyViewedPrideVoDao recentlyViewedPrideVoDao() {
    if (_recentlyViewedPrideVoDao != null) {
      return _recentlyViewedPrideVoDao;
    } else {
      synchronized(this) {
        if(_recentlyViewedPrideVoDao == null) {
          _recentlyViewedPrideVoDao = new RecentlyViewedPrideVoDao_Impl(this);
        }
        return _recentlyViewedPrideVoDao;
      }
    }
  }

  // Creates a ResultsConfigDao_Impl, returned as SearchResultsDao.
  @Override
  public SearchResultsDao searchResultsDao() {
    if (_searchResultsDao != null) {
      return _searchResultsDao;
    } else {
      synchronized(this) {
        if(_searchResultsDao == null) {
          _searchResultsDao = new ResultsConfigDao_Impl(this);
        }
        return _searchResultsDao;
      }
    }
  }

  // Creates a SearchTabsDaoImpl on first use.
  @Override
  public SearchTabsDao searchTabsDao() {
    if (_searchTabsDao != null) {
      return _searchTabsDao;
    } else {
      synchronized(this) {
        if(_searchTabsDao == null) {
          _searchTabsDao = new SearchTabsDaoImpl(this);
        }
        return _searchTabsDao;
      }
    }
  }

  // Creates a SettingsDaoImpl on first use.
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  // Creates a TimsNotificationsStatusDaoImpl, returned as TimsDao.
  @Override
  public TimsDao timsNotificationsStatusDao() {
    if (_timsNotificationsStatusDao != null) {
      return _timsNotificationsStatusDao;
    } else {
      synchronized(this) {
        if(_timsNotificationsStatusDao == null) {
          _timsNotificationsStatusDao = new TimsNotificationsStatusDaoImpl(this);
        }
        return _timsNotificationsStatusDao;
      }
    }
  }

  // Creates a TransferDaoImpl on first use.
  @Override
  public TransferDao transferDao() {
    if (_transferDao != null) {
      return _transferDao;
    } else {
      synchronized(this) {
        if(_transferDao == null) {
          _transferDao = new TransferDaoImpl(this);
        }
        return _transferDao;
      }
    }
  }

  // Creates a UserProfileDaoImpl on first use.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Creates a ZendeRaConfigDao_Impl. configDao() forwards here.
  @Override
  public ZendeRaConfigDao zendeRaConfigDao() {
    if (_zendeRaConfigDao != null) {
      return _zendeRaConfigDao;
    } else {
      synchronized(this) {
        if(_zendeRaConfigDao == null) {
          _zendeRaConfigDao = new ZendeRaConfigDao_Impl(this);
        }
        return _zendeRaConfigDao;
      }
    }
  }

  // Uses the public datePickerConfigDao field. It builds a ZendeRaDatePickerConfigDao_Impl only
  // while that field is null.
  @Override
  public ZendeRaDatePickerConfigDao zendeRaDatePickerConfigDao() {
    if (datePickerConfigDao != null) {
      return datePickerConfigDao;
    } else {
      synchronized(this) {
        if(datePickerConfigDao == null) {
          datePickerConfigDao = new ZendeRaDatePickerConfigDao_Impl(this);
        }
        return datePickerConfigDao;
      }
    }
  }

  // Creates a ZendeRaDeparturePickerConfigDao_Impl on first use.
  @Override
  public ZendeRaDeparturePickerConfigDao zendeRaDeparturePickerConfigDao() {
    if (_zendeRaDeparturePickerConfigDao != null) {
      return _zendeRaDeparturePickerConfigDao;
    } else {
      synchronized(this) {
        if(_zendeRaDeparturePickerConfigDao == null) {
          _zendeRaDeparturePickerConfigDao = new ZendeRaDeparturePickerConfigDao_Impl(this);
        }
        return _zendeRaDeparturePickerConfigDao;
      }
    }
  }

  // Uses the public zendeRaVelriNiaConfigDao field. It builds a ZendeRaVelriNiaConfigDao_Impl only
  // while that field is null.
  @Override
  public ZendeRaVelriNiaConfigDao zendeRaVelriNiaConfigDao() {
    if (zendeRaVelriNiaConfigDao != null) {
      return zendeRaVelriNiaConfigDao;
    } else {
      synchronized(this) {
        if(zendeRaVelriNiaConfigDao == null) {
          zendeRaVelriNiaConfigDao = new ZendeRaVelriNiaConfigDao_Impl(this);
        }
        return zendeRaVelriNiaConfigDao;
      }
    }
  }

  // Creates a ZendeRaFormAndSearchesDao_Impl. zendeRaFormDao() forwards here.
  @Override
  public ZendeRaFormAndSearchesDao zendeRaFormAndSearchesDao() {
    if (_zendeRaFormAndSearchesDao != null) {
      return _zendeRaFormAndSearchesDao;
    } else {
      synchronized(this) {
        if(_zendeRaFormAndSearchesDao == null) {
          _zendeRaFormAndSearchesDao = new ZendeRaFormAndSearchesDao_Impl(this);
        }
        return _zendeRaFormAndSearchesDao;
      }
    }
  }

  // Creates a ZendeRaFormConfigDao_Impl on first use.
  @Override
  public ZendeRaFormConfigDao zendeRaFormConfigDao() {
    if (_zendeRaFormConfigDao != null) {
      return _zendeRaFormConfigDao;
    } else {
      synchronized(this) {
        if(_zendeRaFormConfigDao == null) {
          _zendeRaFormConfigDao = new ZendeRaFormConfigDao_Impl(this);
        }
        return _zendeRaFormConfigDao;
      }
    }
  }

  // Creates a ZendeRaResponseDao_Impl on first use.
  @Override
  public ZendeRaResponseDao zendeRaResponseDao() {
    if (_zendeRaResponseDao != null) {
      return _zendeRaResponseDao;
    } else {
      synchronized(this) {
        if(_zendeRaResponseDao == null) {
          _zendeRaResponseDao = new ZendeRaResponseDao_Impl(this);
        }
        return _zendeRaResponseDao;
      }
    }
  }

  // Creates a ZendeRaResultDaoImpl. searchResultDao() and zendeRaResultsDao() forward here.
  @Override
  public ZendeRaResultDao zendeRaResultDao() {
    if (_zendeRaResultDao != null) {
      return _zendeRaResultDao;
    } else {
      synchronized(this) {
        if(_zendeRaResultDao == null) {
          _zendeRaResultDao = new ZendeRaResultDaoImpl(this);
        }
        return _zendeRaResultDao;
      }
    }
  }

  // Creates a HolidayResultPagingConfigDaoImpl, returned as ZendeRaResultDao2.
  // zendeRaPaginationDao() forwards here.
  @Override
  public ZendeRaResultDao2 zendeRaResultDao2() {
    if (_zendeRaResultDao2 != null) {
      return _zendeRaResultDao2;
    } else {
      synchronized(this) {
        if(_zendeRaResultDao2 == null) {
          _zendeRaResultDao2 = new HolidayResultPagingConfigDaoImpl(this);
        }
        return _zendeRaResultDao2;
      }
    }
  }

  // Creates a ZendeRaResultFilterDaoImpl on first use.
  @Override
  public ZendeRaResultFilterDao zendeRaResultFilterDao() {
    if (_zendeRaResultFilterDao != null) {
      return _zendeRaResultFilterDao;
    } else {
      synchronized(this) {
        if(_zendeRaResultFilterDao == null) {
          _zendeRaResultFilterDao = new ZendeRaResultFilterDaoImpl(this);
        }
        return _zendeRaResultFilterDao;
      }
    }
  }

  // The alias getters from here on build nothing themselves. Each calls the main getter, so both
  // names share one object and one lazy creation.
  @Override
  public GardaDao ancillaryDao() {
    return gardaDao();
  }

  @Override
  public BookedExcursionsDao bookedExcursionDao() {
    return bookedExcursionsDao();
  }

  @Override
  public ZendeRaConfigDao configDao() {
    return zendeRaConfigDao();
  }

  // excursionDao, excursionListDao and excursionResultsDao all reach excursionsListDao(), so code
  // using any of the three sees the same object.
  @Override
  public ExcursionDao excursionDao() {
    return excursionsListDao();
  }

  @Override
  public ExcursionDao excursionListDao() {
    return excursionsListDao();
  }

  // The third name for the excursion list DAO.
  @Override
  public ExcursionDao excursionResultsDao() {
    return excursionsListDao();
  }

  // excursionSuggestionDao and searchFormDao both resolve to the excursion search form DAO.
  @Override
  public ExcursionSearchDao excursionSuggestionDao() {
    return excursionSearchFormDao();
  }

  @Override
  public FlightCheckInDao flightCheckInDao() {
    return flightCheckinDao();
  }

  @Override
  public FlightDetailsDao flightDao() {
    return flightDetailsDao();
  }

  // Returns the FlightSearchDao from flightSearchFormDao(), not the FlightSearchConfigDao from
  // flightSearchDao().
  @Override
  public FlightSearchDao formDao() {
    return flightSearchFormDao();
  }

  @Override
  public BookingDao genericBookingDao() {
    return bookingDao();
  }

  @Override
  public BookedAccommodationDao getAccommodationConfirmationDao() {
    return accommodationConfirmationDao();
  }

  @Override
  public JalbeLiaDao getCurrentSelectionDao() {
    return jalbeLiaDao();
  }

  @Override
  public ExcursionDetailsDao getExcursionDetailsDao() {
    return excursionDetailsDao();
  }

  @Override
  public PreferencesDao getPreferencesDao() {
    return preferencesDao();
  }

  @Override
  public SeasonSelectorDao getSeasonSelectorDao() {
    return seasonSelectorDao();
  }

  @Override
  public ShortUrlDao getShortUrlDao() {
    return shortUrlDao();
  }

  @Override
  public BrareNiaWalletDao getTdaBrareNiaWalletDao() {
    return brareNiaWalletDao();
  }

  @Override
  public RecentlyViewedExcursionsDao recentlyViewedExcursionDao() {
    return searchExcursionsDao();
  }

  @Override
  public ExcursionSearchDao searchFormDao() {
    return excursionSearchFormDao();
  }

  // searchResultDao and zendeRaResultsDao both give the first result DAO. The paging DAO is
  // reached through zendeRaPaginationDao.
  @Override
  public ZendeRaResultDao searchResultDao() {
    return zendeRaResultDao();
  }

  @Override
  public HolidayShortlistDao shortlistDao() {
    return holidayShortlistDao();
  }

  // shortlistDao and shortlistHolidayDao give the holiday shortlist DAO. The excursion shortlist
  // comes from searchShortlistDao instead.
  @Override
  public HolidayShortlistDao shortlistHolidayDao() {
    return holidayShortlistDao();
  }

  @Override
  public BookingSummaryDao userCentricBookingDao() {
    return bookingSummaryDao();
  }

  @Override
  public ZendeRaFormAndSearchesDao zendeRaFormDao() {
    return zendeRaFormAndSearchesDao();
  }

  // Returns the ZendeRaResultDao2 from zendeRaResultDao2(), which is built as
  // HolidayResultPagingConfigDaoImpl.
  @Override
  public ZendeRaResultDao2 zendeRaPaginationDao() {
    return zendeRaResultDao2();
  }

  @Override
  public ZendeRaResultDao zendeRaResultsDao() {
    return zendeRaResultDao();
  }
}
