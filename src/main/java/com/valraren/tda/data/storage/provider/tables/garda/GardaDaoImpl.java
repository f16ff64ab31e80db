/*
 * Stores garda rows, and the booking rows tied to them through garda_booking_ref, and reads them
 * back as BookingEntity and GardaData objects. Writes use two insertion adapters, an update
 * adapter and four shared delete statements, and each runs inside a transaction. The converter
 * fields serve both writes and reads, turning structured booking fields into text columns and
 * back. Blocking methods run on the caller's thread, the Single methods query only when
 * subscribed, and the suspend method runs through CoroutinesRoom. Garda reads walk one cursor
 * twice: first to gather references, then to build results from bookings loaded in bulk.
 */
package com.valraren.tda.data.storage.provider.tables.garda;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.booking.types.BookingTypeConverter;
import app.booking.types.BookingProductType;
import app.booking.types.ContactUsType;
import app.booking.types.StringMapType;
import app.booking.types.DocumentsType;
import app.booking.types.ExcursionsType;
import app.booking.types.GuideOnlineType;
import app.booking.types.ImportantInformationType;
import app.booking.types.MeetMyRepType;
import app.booking.types.MessageType;
import app.booking.types.NetworkErrorModelType;
import app.booking.types.WeatherType;
import app.serialization.types.BookingDestinationTypeProvider;
import app.serialization.types.PassengerTypeProvider;
import app.serialization.types.BookingPreferencesType;
import app.serialization.types.AncillaryTypeProvider;
import app.weather3.WeatherClassProvider;
import app.chat.MessageOnlineContainer;

import com.valraren.database.models.booking.destination.BookingDestination;
import com.valraren.database.models.booking.garda.BookingPreferences;
import com.valraren.database.models.booking.garda.cyrovia.Ancillary;
import com.valraren.database.models.summary.Passenger;
import com.valraren.network.models.error.NetworkErrorModel;
import com.valraren.network.models.response.booking.documents.Document;
import com.valraren.network.models.response.booking.garda.Excursion;
import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct;
import com.valraren.network.models.response.booking.garda.contactus.ContactUs;
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline;
import com.valraren.network.models.response.booking.garda.information.ImportantInformation;
import com.valraren.network.models.response.booking.garda.meetmyrep.MeetMyRepContainer;
import com.valraren.network.models.response.booking.garda.messages.Message;
import com.valraren.network.models.response.booking.garda.weather.Weather;
import com.valraren.tda.data.models.booking.BookingType;
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Each method either wraps a write in a begin / mark-successful / end transaction sequence, or
 * maps cursor rows to entities by column. The four mappings of a full bookings row (blocking,
 * suspend, Single and the relationship loader) must stay identical to each other and to the two
 * bind methods.
 */
public final class GardaDaoImpl extends GardaDao {
  /**
   * Every query, statement and transaction in this class goes through this database. The adapters
   * and shared statements created in the constructor are tied to it as well.
   */
  public final RoomDatabase __db;

  /**
   * Writes gardas rows for insertGarda. Its SQL and bindings are defined in GardaInsertionAdapter,
   * which is built once in the constructor and reused on every call.
   */
  public final EntityInsertionAdapter<GardaEntity> __insertionAdapterOfGardaEntity;

  /**
   * Writes bookings rows for insertBookings. It fills all 30 columns, binding one entity at a time
   * into the same compiled INSERT OR REPLACE statement.
   */
  public final EntityInsertionAdapter<BookingEntity> __insertionAdapterOfBookingEntity;

  /**
   * Used only when reading, to turn booking_type text back into a BookingType. Writing does not go
   * through it: both bind methods store the enum's name() directly, so this converter has to
   * accept those names.
   */
  public final BookingTypeConverter __bookingTypeConverter = new BookingTypeConverter();

  /**
   * Turns the destinations list into the text of column 6 and back into List<BookingDestination>.
   * A null from toJson is stored as SQL NULL.
   */
  public final BookingDestinationTypeProvider destinationsConverter = new BookingDestinationTypeProvider();

  /**
   * Turns the passenger list into column 7 text. When reading, it gets either that text or null
   * for a NULL column, and returns List<Passenger>.
   */
  public final PassengerTypeProvider passengersConverter = new PassengerTypeProvider();

  /**
   * Converts BookingPreferences for the preferences column, number 12. A null from toJson becomes
   * SQL NULL rather than a string.
   */
  public final BookingPreferencesType preferencesConverter = new BookingPreferencesType();

  /**
   * Converts the entity's product details to and from the booking_product column, number 13.
   */
  public final BookingProductType bookingProductConverter = new BookingProductType();

  /**
   * Converts ContactUs for the contact_us column, number 14.
   */
  public final ContactUsType contactUsConverter = new ContactUsType();

  /**
   * Converts ImportantInformation for the important_information column, number 15.
   */
  public final ImportantInformationType importantInformationConverter = new ImportantInformationType();

  /**
   * Converts the entity's document list to and from the my_documents column, number 16.
   */
  public final DocumentsType documentsConverter = new DocumentsType();

  /**
   * Converts the weather station list for column 17. Its write result is bound without a null
   * branch, so it must produce a string.
   */
  public final WeatherType weatherConverter = new WeatherType();

  /**
   * Converts the single Message for the message column, number 18.
   */
  public final MessageType messageConverter = new MessageType();

  /**
   * Typed as WeatherClassProvider, but here it converts the MessageOnlineContainer kept in
   * message_online_list, column 19. Writes and reads must both go through this same field.
   */
  public final WeatherClassProvider messageOnlineConverter = new WeatherClassProvider();

  /**
   * Converts the entity's List<Ancillary> to and from column 20, named cyrovia.
   */
  public final AncillaryTypeProvider cyroviaConverter = new AncillaryTypeProvider();

  /**
   * Converts the list of MeetMyRepContainer entries in column 21.
   */
  public final MeetMyRepType meetMyRepConverter = new MeetMyRepType();

  /**
   * Converts the excursion list in column 23.
   */
  public final ExcursionsType excursionsConverter = new ExcursionsType();

  /**
   * Converts GuideOnline for column 25 in the full-row reads. getGuideOnline bypasses it and
   * returns the stored text as is.
   */
  public final GuideOnlineType guideOnlineConverter = new GuideOnlineType();

  /**
   * Converts the NetworkErrorModel kept in the error column, number 29.
   */
  public final NetworkErrorModelType networkErrorConverter = new NetworkErrorModelType();

  /**
   * Converts the Map<String, String> attributes kept in column 30 to text and back.
   */
  public final StringMapType brazeAttributesConverter = new StringMapType();

  /**
   * Rewrites every column of the bookings row whose reservation_code equals the entity's; used by
   * updateBookings.
   */
  public final EntityDeletionOrUpdateAdapter<BookingEntity> __updateAdapterOfBookingEntity;

  /**
   * Four compiled delete statements, each reused across calls. A method acquires one, binds it,
   * runs it and releases it, so the SQL is compiled once rather than on every call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteGardaByBookingRef;

  /**
   * Removes every booking that hangs under a given garda reference, matched by LIKE.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBookingsByGardaRef;

  /**
   * Clears gardas only. Bookings rows stay, so call deleteAllBookings as well to empty both
   * tables.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllGardas;

  /**
   * Clears bookings only. Gardas stay, so a later getAllGardas still returns every garda, each
   * with an empty booking list.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllBookings;

  /**
   * Builds the adapters and shared statements against the given database. None of them compiles
   * SQL here: each createQuery is asked for its text only when its statement is first acquired.
   * The converter fields are already set by their initializers before this body runs, so the bind
   * methods can use them.
   */
  public GardaDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGardaEntity = new GardaInsertionAdapter(__db);
    // Writes bookings. The column list in createQuery and the indices in bind must stay in the
    // same order, because each ? is filled by position. Moving a column in one place but not the
    // other stores values in the wrong columns without any error.
    this.__insertionAdapterOfBookingEntity = new EntityInsertionAdapter<BookingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: if a row with the same key already exists, SQLite deletes it and writes the
        // new row whole. Any field left null on the entity therefore overwrites the stored value
        // with NULL instead of keeping it.
        return "INSERT OR REPLACE INTO `bookings` (`reservation_code`,`garda_booking_ref`,`booking_type`,`start_date`,`end_date`,`destinations`,`passengers`,`total_passengers`,`adult_count`,`child_count`,`infant_count`,`preferences`,`booking_product`,`contact_us`,`important_information`,`my_documents`,`weather_stations`,`message`,`message_online_list`,`cyrovia`,`meet_my_rep`,`image_type`,`excursions`,`can_request_train_to_flight_vouchers`,`guide_online`,`include_in_highlights`,`package_type`,`booking_status_string`,`error`,`braze_attributes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BookingEntity entity) {
        // Index 1 is reservation_code, the column the update adapter matches rows by. A null code
        // is stored as SQL NULL.
        if (entity.getReservationCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getReservationCode());
        }
        if (entity.getBookingReference() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookingReference());
        }
        // The enum is stored by name(), so a constant named X becomes the text "X". Renaming a
        // constant changes what new rows hold, while existing rows keep the old text for
        // __bookingTypeConverter to read.
        final BookingType _tmpBookingType = entity.getBookingType();
        final String _tmp = _tmpBookingType != null ? _tmpBookingType.name() : null;
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEndDate());
        }
        // Structured fields become text through their converter. Where the converter returns null,
        // the column is bound as SQL NULL rather than as an empty string.
        final String _tmp_1 = destinationsConverter.toJson(entity.getDestinations());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // Passengers are bound with no null branch. The converter must return a non-null string
        // here, because binding null text makes the Android statement throw
        // IllegalArgumentException and the insert fails.
        final String _tmp_2 = passengersConverter.toJson(entity.getPassengers());
        statement.bindString(7, _tmp_2);
        if (entity.getTotalPassengers() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTotalPassengers());
        }
        // Counts are nullable Integers. An absent count stays NULL instead of turning into 0, and
        // a present one is widened to long for bindLong.
        if (entity.getAdultCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAdultCount());
        }
        if (entity.getChildCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getChildCount());
        }
        if (entity.getInfantCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getInfantCount());
        }
        final String _tmp_3 = preferencesConverter.toJson(entity.getPreferences());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4 = bookingProductConverter.toJson(entity.getProductDetails());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = contactUsConverter.toJson(entity.getContactUs());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        final String _tmp_6 = importantInformationConverter.toJson(entity.getImportantInformation());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        final String _tmp_7 = documentsConverter.toJson(entity.getDocuments());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        final String _tmp_8 = weatherConverter.toJson(entity.getWeatherStations());
        // Like passengers, the weather stations text goes straight to bindString, so
        // weatherConverter.toJson has to return a string even for an empty or null list.
        statement.bindString(17, _tmp_8);
        final String _tmp_9 = messageConverter.toJson(entity.getMessage());
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_9);
        }
        final String _tmp_10 = messageOnlineConverter.toJson(entity.getMessageList());
        if (_tmp_10 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_10);
        }
        final String _tmp_11 = cyroviaConverter.toJson(entity.getAncillary());
        if (_tmp_11 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_11);
        }
        final String _tmp_12 = meetMyRepConverter.toJson(entity.getMeetMyRep());
        if (_tmp_12 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_12);
        }
        if (entity.getImageType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getImageType());
        }
        final String _tmp_13 = excursionsConverter.toJson(entity.getExcursions());
        if (_tmp_13 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_13);
        }
        // Booleans are stored as 1 for true and 0 for false. The reads turn any nonzero value back
        // into true.
        final int _tmp_14 = entity.getCanRequestTrainToFlightVouchers() ? 1 : 0;
        statement.bindLong(24, _tmp_14);
        final String _tmp_15 = guideOnlineConverter.toJson(entity.getGuideOnline());
        if (_tmp_15 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_15);
        }
        final int _tmp_16 = entity.getIncludeInHighlights() ? 1 : 0;
        statement.bindLong(26, _tmp_16);
        if (entity.getPackageType() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getPackageType());
        }
        if (entity.getBookingStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getBookingStatus());
        }
        final String _tmp_17 = networkErrorConverter.toJson(entity.getError());
        if (_tmp_17 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_17);
        }
        // Column 30 is the last placeholder. The VALUES list has exactly 30 ? marks, so adding a
        // column means adding a mark, a column name and a bind here.
        final String _tmp_18 = brazeAttributesConverter.toJson(entity.getBrazeAttributes());
        if (_tmp_18 == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp_18);
        }
      }
    };
    // Updates bookings. It binds the same 30 values in the same order as the insert adapter, plus
    // reservation_code once more for the WHERE clause.
    this.__updateAdapterOfBookingEntity = new EntityDeletionOrUpdateAdapter<BookingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure aborts the statement with an exception. updateBookings
        // then never reaches setTransactionSuccessful, and none of that call's updates are kept.
        return "UPDATE OR ABORT `bookings` SET `reservation_code` = ?,`garda_booking_ref` = ?,`booking_type` = ?,`start_date` = ?,`end_date` = ?,`destinations` = ?,`passengers` = ?,`total_passengers` = ?,`adult_count` = ?,`child_count` = ?,`infant_count` = ?,`preferences` = ?,`booking_product` = ?,`contact_us` = ?,`important_information` = ?,`my_documents` = ?,`weather_stations` = ?,`message` = ?,`message_online_list` = ?,`cyrovia` = ?,`meet_my_rep` = ?,`image_type` = ?,`excursions` = ?,`can_request_train_to_flight_vouchers` = ?,`guide_online` = ?,`include_in_highlights` = ?,`package_type` = ?,`booking_status_string` = ?,`error` = ?,`braze_attributes` = ? WHERE `reservation_code` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BookingEntity entity) {
        // Bindings 1 to 30 repeat the insert adapter exactly. Any change to one bind method has to
        // be mirrored in the other, or inserts and updates will store different layouts.
        if (entity.getReservationCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getReservationCode());
        }
        if (entity.getBookingReference() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookingReference());
        }
        final BookingType _tmpBookingType = entity.getBookingType();
        final String _tmp = _tmpBookingType != null ? _tmpBookingType.name() : null;
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEndDate());
        }
        final String _tmp_1 = destinationsConverter.toJson(entity.getDestinations());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = passengersConverter.toJson(entity.getPassengers());
        statement.bindString(7, _tmp_2);
        if (entity.getTotalPassengers() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTotalPassengers());
        }
        if (entity.getAdultCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAdultCount());
        }
        if (entity.getChildCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getChildCount());
        }
        if (entity.getInfantCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getInfantCount());
        }
        final String _tmp_3 = preferencesConverter.toJson(entity.getPreferences());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4 = bookingProductConverter.toJson(entity.getProductDetails());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = contactUsConverter.toJson(entity.getContactUs());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        final String _tmp_6 = importantInformationConverter.toJson(entity.getImportantInformation());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        final String _tmp_7 = documentsConverter.toJson(entity.getDocuments());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        final String _tmp_8 = weatherConverter.toJson(entity.getWeatherStations());
        statement.bindString(17, _tmp_8);
        final String _tmp_9 = messageConverter.toJson(entity.getMessage());
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_9);
        }
        final String _tmp_10 = messageOnlineConverter.toJson(entity.getMessageList());
        if (_tmp_10 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_10);
        }
        final String _tmp_11 = cyroviaConverter.toJson(entity.getAncillary());
        if (_tmp_11 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_11);
        }
        final String _tmp_12 = meetMyRepConverter.toJson(entity.getMeetMyRep());
        if (_tmp_12 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_12);
        }
        if (entity.getImageType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getImageType());
        }
        final String _tmp_13 = excursionsConverter.toJson(entity.getExcursions());
        if (_tmp_13 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_13);
        }
        final int _tmp_14 = entity.getCanRequestTrainToFlightVouchers() ? 1 : 0;
        statement.bindLong(24, _tmp_14);
        final String _tmp_15 = guideOnlineConverter.toJson(entity.getGuideOnline());
        if (_tmp_15 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_15);
        }
        final int _tmp_16 = entity.getIncludeInHighlights() ? 1 : 0;
        statement.bindLong(26, _tmp_16);
        if (entity.getPackageType() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getPackageType());
        }
        if (entity.getBookingStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getBookingStatus());
        }
        final String _tmp_17 = networkErrorConverter.toJson(entity.getError());
        if (_tmp_17 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_17);
        }
        final String _tmp_18 = brazeAttributesConverter.toJson(entity.getBrazeAttributes());
        if (_tmp_18 == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp_18);
        }
        // Argument 31 feeds WHERE reservation_code = ?. The SET clause writes the same code back,
        // so it never changes. A null code compares as NULL, matches no row, and that entity's
        // update changes nothing without raising an error.
        if (entity.getReservationCode() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getReservationCode());
        }
      }
    };
    // Each delete statement is its own small class whose createQuery returns SQL with at most one
    // ? placeholder.
    this.__preparedStmtOfDeleteGardaByBookingRef = new DeleteGardaByBookingRefStatement(__db);
    this.__preparedStmtOfDeleteBookingsByGardaRef = new DeleteBookingsByGardaRefStatement(__db);
    this.__preparedStmtOfDeleteAllGardas = new DeleteAllGardasStatement(__db);
    this.__preparedStmtOfDeleteAllBookings = new DeleteAllBookingsStatement(__db);
  }

  /**
   * Inserts one garda row inside its own transaction. setTransactionSuccessful is reached only if
   * the insert returns normally, so endTransaction in finally commits on success and rolls back
   * when the insert throws.
   */
  @Override
  public void insertGarda(final GardaEntity gardaEntity) {
    // Room's guard for blocking DAO calls: it throws if this runs from a coroutine context tied to
    // a suspending transaction while not inside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGardaEntity.insert(gardaEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBookings(final List<BookingEntity> bookings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookingEntity.insert(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a garda and its bookings as one unit. The outer transaction turns the transactions
   * opened by insertGarda and insertBookings into nested ones, and only the outer endTransaction
   * commits.
   */
  @Override
  public void insertGardaWithBookings(final GardaEntity gardaEntity, final List<BookingEntity> bookings) {
    // Nested transactions on Android commit only at the outermost end. The inner calls each mark
    // their part successful, but nothing reaches the database until the outer transaction ends
    // successfully.
    __db.beginTransaction();
    try {
      insertGarda(gardaEntity);
      // If this throws, the outer setTransactionSuccessful is skipped. The garda written just
      // before is rolled back too, so a garda is never left stored without its bookings from this
      // call.
      insertBookings(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBookings(final BookingEntity... bookings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBookingEntity.handleMultiple(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes gardas whose booking_ref matches through LIKE. By SQLite's default that ignores ASCII
   * case and treats % and _ as wildcards, so "ab_1" also removes "AB91". Bookings rows under that
   * reference are not touched.
   */
  @Override
  public void deleteGardaByReference(final String bookingReference) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. Releasing it in
    // finally returns it for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGardaByBookingRef.acquire();
    int _argIndex = 1;
    // A null reference binds NULL. booking_ref LIKE NULL is never true, so the delete removes no
    // rows.
    if (bookingReference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingReference);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGardaByBookingRef.release(_stmt);
    }
  }

  /**
   * Removes every booking whose garda_booking_ref matches the argument, which means all bookings
   * under one garda reference, not one booking by reservation code. The same LIKE rules apply:
   * "x%" clears bookings under every reference starting with x or X.
   */
  @Override
  public void deleteBookingByReference(final String gardaBookingRef) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before beginTransaction and released after endTransaction, so it is
    // never returned while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookingsByGardaRef.acquire();
    int _argIndex = 1;
    // With null, garda_booking_ref LIKE NULL matches nothing and no bookings are deleted.
    if (gardaBookingRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gardaBookingRef);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookingsByGardaRef.release(_stmt);
    }
  }

  /**
   * Empties the gardas table in one statement. The number of deleted rows that executeUpdateDelete
   * returns is ignored.
   */
  @Override
  public void deleteAllGardas() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGardas.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGardas.release(_stmt);
    }
  }

  /**
   * Empties the bookings table. Garda rows survive, so their GardaData lists come back empty until
   * bookings are inserted again.
   */
  @Override
  public void deleteAllBookings() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBookings.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBookings.release(_stmt);
    }
  }

  /**
   * Returns a Single that runs the query each time it is subscribed. The list has one entry per
   * booking, keeps duplicates and keeps NULL references as null entries. There is no ORDER BY, so
   * the order is whatever SQLite returns.
   */
  @Override
  public Single<List<String>> getGardaBookingRefs() {
    final String _sql = "SELECT bookings.garda_booking_ref FROM bookings";
    // Taken from Room's pool with zero arguments. It is released only in finalize below, not after
    // the query, because the Single can be subscribed again and each subscription reruns call with
    // this same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // false: no in-memory copy of the cursor is asked for, since the cursor is read once from
        // start to end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count up front. An empty table gives an empty list, and the Single
          // succeeds with it instead of failing.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // The single selected column sits at index 0. A NULL becomes a null entry rather than
            // being skipped, so the list size always equals the number of bookings.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage-collected. The pooled query therefore stays valid for
      // every subscription and goes back to the pool only once the Single can no longer be used.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup on the caller's thread: returns the first matching booking, or null when none
   * match. LIKE makes the match ignore ASCII case and honour wildcards, so "ab%" returns whichever
   * booking starting with ab or AB the cursor yields first.
   */
  @Override
  public BookingEntity getBookingByReservationCode(final String reservationCode) {
    final String _sql = "SELECT * FROM bookings WHERE reservation_code LIKE ?";
    // This query runs exactly once, so unlike the Single methods it is released in finally right
    // after the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationCode == null) {
      // With null, reservation_code LIKE NULL matches no row and the method returns null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    // The guard runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is resolved by name once, before any row is read. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks the column, so a missing column fails the read
      // immediately instead of mapping wrong data.
      final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
      final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "garda_booking_ref");
      final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
      final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
      final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_passengers");
      final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_count");
      final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "child_count");
      final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "infant_count");
      final int _cursorIndexOfPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferences");
      final int _cursorIndexOfProductDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_product");
      final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_us");
      final int _cursorIndexOfImportantInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "important_information");
      final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "my_documents");
      final int _cursorIndexOfWeatherStations = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_stations");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_online_list");
      final int _cursorIndexOfAncillary = CursorUtil.getColumnIndexOrThrow(_cursor, "cyrovia");
      final int _cursorIndexOfMeetMyRep = CursorUtil.getColumnIndexOrThrow(_cursor, "meet_my_rep");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
      final int _cursorIndexOfExcursions = CursorUtil.getColumnIndexOrThrow(_cursor, "excursions");
      final int _cursorIndexOfCanRequestTrainToFlightVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "can_request_train_to_flight_vouchers");
      final int _cursorIndexOfGuideOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_online");
      final int _cursorIndexOfIncludeInHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_highlights");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
      final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_status_string");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfBrazeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "braze_attributes");
      final BookingEntity _result;
      // Only the first row is mapped. With no matching row, the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpReservationCode;
        if (_cursor.isNull(_cursorIndexOfReservationCode)) {
          _tmpReservationCode = null;
        } else {
          _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
        }
        final String _tmpBookingReference;
        if (_cursor.isNull(_cursorIndexOfBookingReference)) {
          _tmpBookingReference = null;
        } else {
          _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
        }
        final BookingType _tmpBookingType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBookingType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBookingType);
        }
        // The converter gets null for a NULL column, so it decides what an absent booking type
        // turns into.
        _tmpBookingType = __bookingTypeConverter.toBookingType(_tmp);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final List<BookingDestination> _tmpDestinations;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDestinations)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
        }
        // Every text-encoded column is read as a string, or null, and passed to the same converter
        // the insert adapter used. A NULL column therefore reaches fromJson as null rather than as
        // an empty string.
        _tmpDestinations = destinationsConverter.fromJson(_tmp_1);
        final List<Passenger> _tmpPassengers;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPassengers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
        }
        _tmpPassengers = passengersConverter.fromJson(_tmp_2);
        final String _tmpTotalPassengers;
        if (_cursor.isNull(_cursorIndexOfTotalPassengers)) {
          _tmpTotalPassengers = null;
        } else {
          _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
        }
        // Counts are read with getInt only when the column is not NULL, so a stored NULL comes
        // back as null and not as 0.
        final Integer _tmpAdultCount;
        if (_cursor.isNull(_cursorIndexOfAdultCount)) {
          _tmpAdultCount = null;
        } else {
          _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
        }
        final Integer _tmpChildCount;
        if (_cursor.isNull(_cursorIndexOfChildCount)) {
          _tmpChildCount = null;
        } else {
          _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
        }
        final Integer _tmpInfantCount;
        if (_cursor.isNull(_cursorIndexOfInfantCount)) {
          _tmpInfantCount = null;
        } else {
          _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
        }
        final BookingPreferences _tmpPreferences;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPreferences)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
        }
        _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
        final BookingProduct _tmpProductDetails;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfProductDetails)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
        }
        _tmpProductDetails = bookingProductConverter.fromJson(_tmp_4);
        final ContactUs _tmpContactUs;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfContactUs)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
        }
        _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
        final ImportantInformation _tmpImportantInformation;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfImportantInformation)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
        }
        _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
        final List<Document> _tmpDocuments;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDocuments)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
        }
        _tmpDocuments = documentsConverter.fromJson(_tmp_7);
        final List<Weather> _tmpWeatherStations;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfWeatherStations)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
        }
        _tmpWeatherStations = weatherConverter.fromJson(_tmp_8);
        final Message _tmpMessage;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
        }
        _tmpMessage = messageConverter.fromJson(_tmp_9);
        final MessageOnlineContainer _tmpMessageList;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMessageList)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfMessageList);
        }
        _tmpMessageList = messageOnlineConverter.fromJson(_tmp_10);
        final List<Ancillary> _tmpAncillary;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAncillary)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfAncillary);
        }
        _tmpAncillary = cyroviaConverter.fromJson(_tmp_11);
        final List<MeetMyRepContainer> _tmpMeetMyRep;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMeetMyRep)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
        }
        _tmpMeetMyRep = meetMyRepConverter.fromJson(_tmp_12);
        final String _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfImageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        }
        final List<Excursion> _tmpExcursions;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfExcursions)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
        }
        _tmpExcursions = excursionsConverter.fromJson(_tmp_13);
        final boolean _tmpCanRequestTrainToFlightVouchers;
        final int _tmp_14;
        // Boolean columns skip the NULL check. getInt on NULL yields 0, so a NULL reads as false,
        // and 1 reads as true.
        _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
        _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
        final GuideOnline _tmpGuideOnline;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfGuideOnline)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
        }
        _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
        final boolean _tmpIncludeInHighlights;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
        _tmpIncludeInHighlights = _tmp_16 != 0;
        final String _tmpPackageType;
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _tmpPackageType = null;
        } else {
          _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
        }
        final String _tmpBookingStatus;
        if (_cursor.isNull(_cursorIndexOfBookingStatus)) {
          _tmpBookingStatus = null;
        } else {
          _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
        }
        final NetworkErrorModel _tmpError;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfError);
        }
        _tmpError = networkErrorConverter.fromJson(_tmp_17);
        final Map<String, String> _tmpBrazeAttributes;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfBrazeAttributes)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
        }
        _tmpBrazeAttributes = brazeAttributesConverter.fromJson(_tmp_18);
        // The constructor takes the 30 values in the table's column order. Adding a column means
        // updating this call, both bind methods and every other full-row mapping in this class.
        _result = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageList,_tmpAncillary,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a
      // converter throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend form of the blocking lookup. The argument is bound now, but the read runs inside
   * CoroutinesRoom.execute, which resumes $completion with the booking or with null.
   */
  @Override
  public Object getBookingByReservationCodeSuspend(final String reservationCode,
      final Continuation<? super BookingEntity> $completion) {
    final String _sql = "SELECT * FROM bookings WHERE reservation_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    // Passed to CoroutinesRoom.execute, which cancels the signal when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this single read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BookingEntity>() {
      @Override
      public BookingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "garda_booking_ref");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_passengers");
          final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_count");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "child_count");
          final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "infant_count");
          final int _cursorIndexOfPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferences");
          final int _cursorIndexOfProductDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_product");
          final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_us");
          final int _cursorIndexOfImportantInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "important_information");
          final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "my_documents");
          final int _cursorIndexOfWeatherStations = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_stations");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_online_list");
          final int _cursorIndexOfAncillary = CursorUtil.getColumnIndexOrThrow(_cursor, "cyrovia");
          final int _cursorIndexOfMeetMyRep = CursorUtil.getColumnIndexOrThrow(_cursor, "meet_my_rep");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfExcursions = CursorUtil.getColumnIndexOrThrow(_cursor, "excursions");
          final int _cursorIndexOfCanRequestTrainToFlightVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "can_request_train_to_flight_vouchers");
          final int _cursorIndexOfGuideOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_online");
          final int _cursorIndexOfIncludeInHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_highlights");
          final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
          final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_status_string");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBrazeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "braze_attributes");
          final BookingEntity _result;
          // Same rule as the blocking lookup: when LIKE matches several rows, only the first one
          // is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpReservationCode;
            if (_cursor.isNull(_cursorIndexOfReservationCode)) {
              _tmpReservationCode = null;
            } else {
              _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            }
            final String _tmpBookingReference;
            if (_cursor.isNull(_cursorIndexOfBookingReference)) {
              _tmpBookingReference = null;
            } else {
              _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            }
            final BookingType _tmpBookingType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingType);
            }
            // Same booking_type path as the other reads, through __bookingTypeConverter, so all
            // read methods agree on how stored text becomes an enum.
            _tmpBookingType = __bookingTypeConverter.toBookingType(_tmp);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final List<BookingDestination> _tmpDestinations;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDestinations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
            }
            _tmpDestinations = destinationsConverter.fromJson(_tmp_1);
            final List<Passenger> _tmpPassengers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
            }
            _tmpPassengers = passengersConverter.fromJson(_tmp_2);
            final String _tmpTotalPassengers;
            if (_cursor.isNull(_cursorIndexOfTotalPassengers)) {
              _tmpTotalPassengers = null;
            } else {
              _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
            }
            final Integer _tmpAdultCount;
            if (_cursor.isNull(_cursorIndexOfAdultCount)) {
              _tmpAdultCount = null;
            } else {
              _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
            }
            final Integer _tmpChildCount;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            final Integer _tmpInfantCount;
            if (_cursor.isNull(_cursorIndexOfInfantCount)) {
              _tmpInfantCount = null;
            } else {
              _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
            }
            final BookingPreferences _tmpPreferences;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPreferences)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
            }
            _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
            final BookingProduct _tmpProductDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
            }
            _tmpProductDetails = bookingProductConverter.fromJson(_tmp_4);
            final ContactUs _tmpContactUs;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContactUs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
            }
            _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
            final ImportantInformation _tmpImportantInformation;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImportantInformation)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
            }
            _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
            final List<Document> _tmpDocuments;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDocuments)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
            }
            _tmpDocuments = documentsConverter.fromJson(_tmp_7);
            final List<Weather> _tmpWeatherStations;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfWeatherStations)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
            }
            _tmpWeatherStations = weatherConverter.fromJson(_tmp_8);
            final Message _tmpMessage;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
            }
            _tmpMessage = messageConverter.fromJson(_tmp_9);
            final MessageOnlineContainer _tmpMessageList;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMessageList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMessageList);
            }
            _tmpMessageList = messageOnlineConverter.fromJson(_tmp_10);
            final List<Ancillary> _tmpAncillary;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfAncillary)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAncillary);
            }
            _tmpAncillary = cyroviaConverter.fromJson(_tmp_11);
            final List<MeetMyRepContainer> _tmpMeetMyRep;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMeetMyRep)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
            }
            _tmpMeetMyRep = meetMyRepConverter.fromJson(_tmp_12);
            final String _tmpImageType;
            if (_cursor.isNull(_cursorIndexOfImageType)) {
              _tmpImageType = null;
            } else {
              _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
            }
            final List<Excursion> _tmpExcursions;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfExcursions)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
            }
            _tmpExcursions = excursionsConverter.fromJson(_tmp_13);
            final boolean _tmpCanRequestTrainToFlightVouchers;
            final int _tmp_14;
            // A NULL or 0 in this column reads as false; any other integer reads as true.
            _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
            _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
            final GuideOnline _tmpGuideOnline;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfGuideOnline)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
            }
            _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
            final boolean _tmpIncludeInHighlights;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
            _tmpIncludeInHighlights = _tmp_16 != 0;
            final String _tmpPackageType;
            if (_cursor.isNull(_cursorIndexOfPackageType)) {
              _tmpPackageType = null;
            } else {
              _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
            }
            final String _tmpBookingStatus;
            if (_cursor.isNull(_cursorIndexOfBookingStatus)) {
              _tmpBookingStatus = null;
            } else {
              _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
            }
            final NetworkErrorModel _tmpError;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfError);
            }
            _tmpError = networkErrorConverter.fromJson(_tmp_17);
            final Map<String, String> _tmpBrazeAttributes;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfBrazeAttributes)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
            }
            _tmpBrazeAttributes = brazeAttributesConverter.fromJson(_tmp_18);
            _result = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageList,_tmpAncillary,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
          } else {
            _result = null;
          }
          // The value returned here becomes the suspend call's result, and null means no booking
          // matched.
          return _result;
        } finally {
          _cursor.close();
          // Released inside call, so this pooled query serves one execution only, which fits a
          // suspend call that runs its Callable once.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Each subscription reads the whole bookings table into a new list, one BookingEntity per row,
   * mapped column by column exactly as in the single-booking reads.
   */
  @Override
  public Single<List<BookingEntity>> getAllBookings() {
    final String _sql = "SELECT * FROM bookings";
    // Held for as long as the Callable lives and released in finalize, so resubscribing reruns the
    // same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BookingEntity>>() {
      @Override
      public List<BookingEntity> call() throws Exception {
        // false: rows are read in one forward pass, so no copy of the cursor is asked for.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "garda_booking_ref");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_passengers");
          final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_count");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "child_count");
          final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "infant_count");
          final int _cursorIndexOfPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferences");
          final int _cursorIndexOfProductDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_product");
          final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_us");
          final int _cursorIndexOfImportantInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "important_information");
          final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "my_documents");
          final int _cursorIndexOfWeatherStations = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_stations");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_online_list");
          final int _cursorIndexOfAncillary = CursorUtil.getColumnIndexOrThrow(_cursor, "cyrovia");
          final int _cursorIndexOfMeetMyRep = CursorUtil.getColumnIndexOrThrow(_cursor, "meet_my_rep");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfExcursions = CursorUtil.getColumnIndexOrThrow(_cursor, "excursions");
          final int _cursorIndexOfCanRequestTrainToFlightVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "can_request_train_to_flight_vouchers");
          final int _cursorIndexOfGuideOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_online");
          final int _cursorIndexOfIncludeInHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_highlights");
          final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
          final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_status_string");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBrazeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "braze_attributes");
          // Sized to the row count. An empty table yields an empty list and the Single still
          // succeeds.
          final List<BookingEntity> _result = new ArrayList<BookingEntity>(_cursor.getCount());
          // The column indices resolved above are reused for every row, so name lookups happen
          // once per query, not once per row.
          while (_cursor.moveToNext()) {
            final BookingEntity _item;
            final String _tmpReservationCode;
            if (_cursor.isNull(_cursorIndexOfReservationCode)) {
              _tmpReservationCode = null;
            } else {
              _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            }
            final String _tmpBookingReference;
            if (_cursor.isNull(_cursorIndexOfBookingReference)) {
              _tmpBookingReference = null;
            } else {
              _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            }
            final BookingType _tmpBookingType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingType);
            }
            // A NULL booking_type reaches the converter as null, as in the other reads.
            _tmpBookingType = __bookingTypeConverter.toBookingType(_tmp);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final List<BookingDestination> _tmpDestinations;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDestinations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
            }
            _tmpDestinations = destinationsConverter.fromJson(_tmp_1);
            final List<Passenger> _tmpPassengers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
            }
            // passengersConverter.fromJson can receive null here if the column is NULL, even
            // though writes never bind NULL to it.
            _tmpPassengers = passengersConverter.fromJson(_tmp_2);
            final String _tmpTotalPassengers;
            if (_cursor.isNull(_cursorIndexOfTotalPassengers)) {
              _tmpTotalPassengers = null;
            } else {
              _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
            }
            final Integer _tmpAdultCount;
            if (_cursor.isNull(_cursorIndexOfAdultCount)) {
              _tmpAdultCount = null;
            } else {
              _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
            }
            final Integer _tmpChildCount;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            final Integer _tmpInfantCount;
            if (_cursor.isNull(_cursorIndexOfInfantCount)) {
              _tmpInfantCount = null;
            } else {
              _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
            }
            final BookingPreferences _tmpPreferences;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPreferences)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
            }
            _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
            final BookingProduct _tmpProductDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
            }
            _tmpProductDetails = bookingProductConverter.fromJson(_tmp_4);
            final ContactUs _tmpContactUs;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContactUs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
            }
            _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
            final ImportantInformation _tmpImportantInformation;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImportantInformation)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
            }
            _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
            final List<Document> _tmpDocuments;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDocuments)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
            }
            _tmpDocuments = documentsConverter.fromJson(_tmp_7);
            final List<Weather> _tmpWeatherStations;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfWeatherStations)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
            }
            _tmpWeatherStations = weatherConverter.fromJson(_tmp_8);
            final Message _tmpMessage;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
            }
            _tmpMessage = messageConverter.fromJson(_tmp_9);
            final MessageOnlineContainer _tmpMessageList;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMessageList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMessageList);
            }
            _tmpMessageList = messageOnlineConverter.fromJson(_tmp_10);
            final List<Ancillary> _tmpAncillary;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfAncillary)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAncillary);
            }
            _tmpAncillary = cyroviaConverter.fromJson(_tmp_11);
            final List<MeetMyRepContainer> _tmpMeetMyRep;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMeetMyRep)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
            }
            _tmpMeetMyRep = meetMyRepConverter.fromJson(_tmp_12);
            final String _tmpImageType;
            if (_cursor.isNull(_cursorIndexOfImageType)) {
              _tmpImageType = null;
            } else {
              _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
            }
            final List<Excursion> _tmpExcursions;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfExcursions)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
            }
            _tmpExcursions = excursionsConverter.fromJson(_tmp_13);
            final boolean _tmpCanRequestTrainToFlightVouchers;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
            // Nonzero becomes true. A NULL reads as 0 and becomes false.
            _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
            final GuideOnline _tmpGuideOnline;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfGuideOnline)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
            }
            _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
            final boolean _tmpIncludeInHighlights;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
            _tmpIncludeInHighlights = _tmp_16 != 0;
            final String _tmpPackageType;
            if (_cursor.isNull(_cursorIndexOfPackageType)) {
              _tmpPackageType = null;
            } else {
              _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
            }
            final String _tmpBookingStatus;
            if (_cursor.isNull(_cursorIndexOfBookingStatus)) {
              _tmpBookingStatus = null;
            } else {
              _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
            }
            final NetworkErrorModel _tmpError;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfError);
            }
            _tmpError = networkErrorConverter.fromJson(_tmp_17);
            final Map<String, String> _tmpBrazeAttributes;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfBrazeAttributes)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
            }
            _tmpBrazeAttributes = brazeAttributesConverter.fromJson(_tmp_18);
            _item = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageList,_tmpAncillary,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
            // Rows are appended in cursor order. There is no ORDER BY, so callers should not rely
            // on any particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable is collected, as in the other Single methods.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One entry per booking, with duplicates and nulls kept. For example, three bookings with
   * package types A, A and NULL give [A, A, null].
   */
  @Override
  public Single<List<String>> getPackageTypes() {
    final String _sql = "SELECT bookings.package_type FROM bookings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is package_type. NULL becomes a null entry, so the list length equals the
            // number of bookings.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the Callable is collected, so every subscription before
      // that can rerun it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Each subscription returns every garda with its bookings. Bookings whose garda_booking_ref
   * matches no garda do not appear anywhere in the result.
   */
  @Override
  public Single<List<GardaData>> getAllGardas() {
    final String _sql = "SELECT * FROM gardas";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<GardaData>>() {
      @Override
      public List<GardaData> call() throws Exception {
        // true asks Room to possibly copy the cursor into memory. This cursor is walked twice:
        // once to gather keys and once to build the results.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBookingRef = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
          // Maps each distinct booking_ref to the list its bookings will be added to. Two garda
          // rows with the same reference would share one list instance.
          final ArrayMap<String, ArrayList<BookingEntity>> _collectionBookingEntities = new ArrayMap<String, ArrayList<BookingEntity>>();
          while (_cursor.moveToNext()) {
            // No NULL check: a NULL booking_ref becomes a null key, which ArrayMap accepts.
            final String _tmpKey = _cursor.getString(_cursorIndexOfBookingRef);
            ArrayList<BookingEntity> _tmpGardaBookingRef = _collectionBookingEntities.get(_tmpKey);
            if (_tmpGardaBookingRef == null) {
              _tmpGardaBookingRef = new ArrayList<BookingEntity>();
              _collectionBookingEntities.put(_tmpKey, _tmpGardaBookingRef);
            }
          }
          // Rewinds to before the first row so the second loop starts again at row one. Without
          // it, moveToNext would return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // Fills every list in the map with the bookings whose garda_booking_ref equals its key,
          // using one or more IN queries.
          __fetchRelationshipbookingsAscomTuiTdaDataStorageProviderTablesBookingBookingEntity(_collectionBookingEntities);
          // For example, take gardas (OK, A) and (OK, B), with bookings r1 and r2 under A and none
          // under B. The first loop makes keys A and B with empty lists, the loader puts r1 and r2
          // into A's list, and this loop returns [GardaData(OK/A, [r1, r2]), GardaData(OK/B, [])].
          final List<GardaData> _result = new ArrayList<GardaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GardaData _item;
            final GardaEntity _tmpGarda;
            // A GardaEntity is built unless both columns are NULL. In that case the GardaData
            // holds a null garda but still gets a booking list.
            if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfBookingRef)) {
              _tmpGarda = null;
            } else {
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpBookingReference;
              if (_cursor.isNull(_cursorIndexOfBookingRef)) {
                _tmpBookingReference = null;
              } else {
                _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingRef);
              }
              _tmpGarda = new GardaEntity(_tmpStatus,_tmpBookingReference);
            }
            ArrayList<BookingEntity> _tmpBookingsCollection = null;
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfBookingRef);
            // The list comes from the map filled above. If the map has no entry for the key, a new
            // empty list is used, so GardaData never receives a null list.
            _tmpBookingsCollection = _collectionBookingEntities.get(_tmpKey_1);
            if (_tmpBookingsCollection == null) {
              _tmpBookingsCollection = new ArrayList<BookingEntity>();
            }
            _item = new GardaData(_tmpGarda,_tmpBookingsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the Callable is collected, since each subscription
      // rereads it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one garda and its bookings. LIKE may match several gardas, and bookings are loaded
   * for all of them, but only the first row becomes the result. No match makes the Single fail
   * instead of emitting a value.
   */
  @Override
  public Single<GardaData> getGardaByBookingReference(final String bookingReference) {
    final String _sql = "SELECT * FROM gardas WHERE booking_ref LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookingReference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingReference);
    }
    return RxRoom.createSingle(new Callable<GardaData>() {
      @Override
      public GardaData call() throws Exception {
        // true: as in getAllGardas, the cursor is walked twice, first for keys and then for the
        // result row.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBookingRef = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
          final ArrayMap<String, ArrayList<BookingEntity>> _collectionBookingEntities = new ArrayMap<String, ArrayList<BookingEntity>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfBookingRef);
            ArrayList<BookingEntity> _tmpGardaBookingRef = _collectionBookingEntities.get(_tmpKey);
            if (_tmpGardaBookingRef == null) {
              _tmpGardaBookingRef = new ArrayList<BookingEntity>();
              _collectionBookingEntities.put(_tmpKey, _tmpGardaBookingRef);
            }
          }
          // Rewinds so moveToFirst below starts from the first matched garda after the
          // key-gathering loop.
          _cursor.moveToPosition(-1);
          __fetchRelationshipbookingsAscomTuiTdaDataStorageProviderTablesBookingBookingEntity(_collectionBookingEntities);
          final GardaData _result;
          // Only the first matched garda is mapped. Any other matched rows only cost the extra
          // bookings loaded for them.
          if (_cursor.moveToFirst()) {
            final GardaEntity _tmpGarda;
            if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfBookingRef)) {
              _tmpGarda = null;
            } else {
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpBookingReference;
              if (_cursor.isNull(_cursorIndexOfBookingRef)) {
                _tmpBookingReference = null;
              } else {
                _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingRef);
              }
              _tmpGarda = new GardaEntity(_tmpStatus,_tmpBookingReference);
            }
            ArrayList<BookingEntity> _tmpBookingsCollection = null;
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfBookingRef);
            _tmpBookingsCollection = _collectionBookingEntities.get(_tmpKey_1);
            if (_tmpBookingsCollection == null) {
              _tmpBookingsCollection = new ArrayList<BookingEntity>();
            }
            _result = new GardaData(_tmpGarda,_tmpBookingsCollection);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty match becomes an EmptyResultSetException, which
          // the subscriber receives in onError along with the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single form of the reservation-code lookup. It maps the first matching row like the blocking
   * read, but signals no match with an error instead of null.
   */
  @Override
  public Single<BookingEntity> getBookingSingleByReservationCode(final String reservationCode) {
    final String _sql = "SELECT * FROM bookings WHERE reservation_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    return RxRoom.createSingle(new Callable<BookingEntity>() {
      @Override
      public BookingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "garda_booking_ref");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_passengers");
          final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_count");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "child_count");
          final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "infant_count");
          final int _cursorIndexOfPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferences");
          final int _cursorIndexOfProductDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_product");
          final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_us");
          final int _cursorIndexOfImportantInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "important_information");
          final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "my_documents");
          final int _cursorIndexOfWeatherStations = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_stations");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_online_list");
          final int _cursorIndexOfAncillary = CursorUtil.getColumnIndexOrThrow(_cursor, "cyrovia");
          final int _cursorIndexOfMeetMyRep = CursorUtil.getColumnIndexOrThrow(_cursor, "meet_my_rep");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfExcursions = CursorUtil.getColumnIndexOrThrow(_cursor, "excursions");
          final int _cursorIndexOfCanRequestTrainToFlightVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "can_request_train_to_flight_vouchers");
          final int _cursorIndexOfGuideOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_online");
          final int _cursorIndexOfIncludeInHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_highlights");
          final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
          final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_status_string");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBrazeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "braze_attributes");
          final BookingEntity _result;
          // Only the first matching row is mapped, as in the blocking and suspend lookups.
          if (_cursor.moveToFirst()) {
            final String _tmpReservationCode;
            if (_cursor.isNull(_cursorIndexOfReservationCode)) {
              _tmpReservationCode = null;
            } else {
              _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            }
            final String _tmpBookingReference;
            if (_cursor.isNull(_cursorIndexOfBookingReference)) {
              _tmpBookingReference = null;
            } else {
              _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            }
            final BookingType _tmpBookingType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingType);
            }
            // Same booking_type conversion as the other reads, so all three lookups return the
            // same enum for the same stored text.
            _tmpBookingType = __bookingTypeConverter.toBookingType(_tmp);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final List<BookingDestination> _tmpDestinations;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDestinations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
            }
            _tmpDestinations = destinationsConverter.fromJson(_tmp_1);
            final List<Passenger> _tmpPassengers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
            }
            _tmpPassengers = passengersConverter.fromJson(_tmp_2);
            final String _tmpTotalPassengers;
            if (_cursor.isNull(_cursorIndexOfTotalPassengers)) {
              _tmpTotalPassengers = null;
            } else {
              _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
            }
            final Integer _tmpAdultCount;
            if (_cursor.isNull(_cursorIndexOfAdultCount)) {
              _tmpAdultCount = null;
            } else {
              _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
            }
            final Integer _tmpChildCount;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            final Integer _tmpInfantCount;
            if (_cursor.isNull(_cursorIndexOfInfantCount)) {
              _tmpInfantCount = null;
            } else {
              _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
            }
            final BookingPreferences _tmpPreferences;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPreferences)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
            }
            _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
            final BookingProduct _tmpProductDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
            }
            _tmpProductDetails = bookingProductConverter.fromJson(_tmp_4);
            final ContactUs _tmpContactUs;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContactUs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
            }
            _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
            final ImportantInformation _tmpImportantInformation;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImportantInformation)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
            }
            _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
            final List<Document> _tmpDocuments;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDocuments)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
            }
            _tmpDocuments = documentsConverter.fromJson(_tmp_7);
            final List<Weather> _tmpWeatherStations;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfWeatherStations)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
            }
            _tmpWeatherStations = weatherConverter.fromJson(_tmp_8);
            final Message _tmpMessage;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
            }
            _tmpMessage = messageConverter.fromJson(_tmp_9);
            final MessageOnlineContainer _tmpMessageList;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMessageList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMessageList);
            }
            _tmpMessageList = messageOnlineConverter.fromJson(_tmp_10);
            final List<Ancillary> _tmpAncillary;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfAncillary)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAncillary);
            }
            _tmpAncillary = cyroviaConverter.fromJson(_tmp_11);
            final List<MeetMyRepContainer> _tmpMeetMyRep;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMeetMyRep)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
            }
            _tmpMeetMyRep = meetMyRepConverter.fromJson(_tmp_12);
            final String _tmpImageType;
            if (_cursor.isNull(_cursorIndexOfImageType)) {
              _tmpImageType = null;
            } else {
              _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
            }
            final List<Excursion> _tmpExcursions;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfExcursions)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
            }
            _tmpExcursions = excursionsConverter.fromJson(_tmp_13);
            final boolean _tmpCanRequestTrainToFlightVouchers;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
            _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
            final GuideOnline _tmpGuideOnline;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfGuideOnline)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
            }
            _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
            final boolean _tmpIncludeInHighlights;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
            _tmpIncludeInHighlights = _tmp_16 != 0;
            final String _tmpPackageType;
            if (_cursor.isNull(_cursorIndexOfPackageType)) {
              _tmpPackageType = null;
            } else {
              _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
            }
            final String _tmpBookingStatus;
            if (_cursor.isNull(_cursorIndexOfBookingStatus)) {
              _tmpBookingStatus = null;
            } else {
              _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
            }
            final NetworkErrorModel _tmpError;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfError);
            }
            _tmpError = networkErrorConverter.fromJson(_tmp_17);
            final Map<String, String> _tmpBrazeAttributes;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfBrazeAttributes)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
            }
            _tmpBrazeAttributes = brazeAttributesConverter.fromJson(_tmp_18);
            _result = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageList,_tmpAncillary,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
          } else {
            _result = null;
          }
          // No match becomes an EmptyResultSetException, so subscribers see onError instead of a
          // null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the raw guide_online text of the first booking matching the reservation code, without
   * passing it through guideOnlineConverter. The Single fails if no booking matches or if the
   * matched column is NULL.
   */
  @Override
  public Single<String> getGuideOnline(final String reservationCode) {
    final String _sql = "SELECT guide_online FROM bookings WHERE reservation_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Unlike the sibling lookups, there is no null branch, so reservationCode has to be non-null.
    // Binding null text makes the query throw when it runs.
    _statement.bindString(_argIndex, reservationCode);
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // A NULL guide_online column leaves the result null, and that then raises the same
            // error as a missing row.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          // The two empty cases, no row and a NULL column, both end here with the same exception,
          // so a caller cannot tell them apart.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads bookings for every key in _map and appends each one to the list stored under its
   * garda_booking_ref. It fills the caller's lists in place and returns nothing, so callers must
   * create one list per key before calling.
   */
  public void __fetchRelationshipbookingsAscomTuiTdaDataStorageProviderTablesBookingBookingEntity(
      final ArrayMap<String, ArrayList<BookingEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query at all. Building an empty IN list would otherwise produce invalid
    // SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the limit, keys go out in batches of MAX_BIND_PARAMETER_CNT through recursive calls.
    // With a limit of 999, for example, 2100 keys run as batches of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Load the relation in batches that stay within SQLite's bind argument limit
      ArrayMap<String, ArrayList<BookingEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BookingEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _tmpMapSize = _map.size();
      int _tmpIndex = 0;
      int _tmpBatchSize = 0;
      while (_tmpIndex < _tmpMapSize) {
        // keyAt and valueAt copy the caller's own list objects into the batch map, so bookings the
        // recursive call adds land in the caller's map.
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpBatchSize++;
        if (_tmpBatchSize == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipbookingsAscomTuiTdaDataStorageProviderTablesBookingBookingEntity(_tmpInnerMap);
          // A fresh map is started for the next batch. The filled one is no longer needed because
          // its lists are shared with _map.
          _tmpInnerMap = new ArrayMap<String, ArrayList<BookingEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpBatchSize = 0;
        }
      }
      // Sends the remaining keys that did not fill a whole batch, such as the last 102 in the
      // example above.
      if (_tmpBatchSize > 0) {
        __fetchRelationshipbookingsAscomTuiTdaDataStorageProviderTablesBookingBookingEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly, in table order, so they can be read by the fixed indices
    // below instead of by name lookups.
    _stringBuilder.append("SELECT `reservation_code`,`garda_booking_ref`,`booking_type`,`start_date`,`end_date`,`destinations`,`passengers`,`total_passengers`,`adult_count`,`child_count`,`infant_count`,`preferences`,`booking_product`,`contact_us`,`important_information`,`my_documents`,`weather_stations`,`message`,`message_online_list`,`cyrovia`,`meet_my_rep`,`image_type`,`excursions`,`can_request_train_to_flight_vouchers`,`guide_online`,`include_in_highlights`,`package_type`,`booking_status_string`,`error`,`braze_attributes` FROM `bookings` WHERE `garda_booking_ref` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? per key, separated by commas. For example, three keys give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No arguments come before the placeholders, so the argument count is just the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which IN never matches, so no bookings are loaded for it.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // false: this cursor is read once in a single forward pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. If the link column were missing, the lists
      // would stay empty and the caller would get gardas with no bookings.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "garda_booking_ref");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 29 follow the SELECT list above, so reordering that list means
      // renumbering these.
      final int _cursorIndexOfReservationCode = 0;
      final int _cursorIndexOfBookingReference = 1;
      final int _cursorIndexOfBookingType = 2;
      final int _cursorIndexOfStartDate = 3;
      final int _cursorIndexOfEndDate = 4;
      final int _cursorIndexOfDestinations = 5;
      final int _cursorIndexOfPassengers = 6;
      final int _cursorIndexOfTotalPassengers = 7;
      final int _cursorIndexOfAdultCount = 8;
      final int _cursorIndexOfChildCount = 9;
      final int _cursorIndexOfInfantCount = 10;
      final int _cursorIndexOfPreferences = 11;
      final int _cursorIndexOfProductDetails = 12;
      final int _cursorIndexOfContactUs = 13;
      final int _cursorIndexOfImportantInformation = 14;
      final int _cursorIndexOfDocuments = 15;
      final int _cursorIndexOfWeatherStations = 16;
      final int _cursorIndexOfMessage = 17;
      final int _cursorIndexOfMessageList = 18;
      final int _cursorIndexOfAncillary = 19;
      final int _cursorIndexOfMeetMyRep = 20;
      final int _cursorIndexOfImageType = 21;
      final int _cursorIndexOfExcursions = 22;
      final int _cursorIndexOfCanRequestTrainToFlightVouchers = 23;
      final int _cursorIndexOfGuideOnline = 24;
      final int _cursorIndexOfIncludeInHighlights = 25;
      final int _cursorIndexOfPackageType = 26;
      final int _cursorIndexOfBookingStatus = 27;
      final int _cursorIndexOfError = 28;
      final int _cursorIndexOfBrazeAttributes = 29;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each row goes to the list stored under its garda_booking_ref. A row whose key has no
        // list in the map is skipped.
        final ArrayList<BookingEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final BookingEntity _item_1;
          final String _tmpReservationCode;
          if (_cursor.isNull(_cursorIndexOfReservationCode)) {
            _tmpReservationCode = null;
          } else {
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
          }
          final String _tmpBookingReference;
          if (_cursor.isNull(_cursorIndexOfBookingReference)) {
            _tmpBookingReference = null;
          } else {
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
          }
          final BookingType _tmpBookingType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfBookingType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfBookingType);
          }
          // Same conversion as in the standalone reads, so a booking reached through a garda
          // matches the one read directly.
          _tmpBookingType = __bookingTypeConverter.toBookingType(_tmp);
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpEndDate;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
          }
          final List<BookingDestination> _tmpDestinations;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDestinations)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
          }
          _tmpDestinations = destinationsConverter.fromJson(_tmp_1);
          final List<Passenger> _tmpPassengers;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPassengers)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
          }
          _tmpPassengers = passengersConverter.fromJson(_tmp_2);
          final String _tmpTotalPassengers;
          if (_cursor.isNull(_cursorIndexOfTotalPassengers)) {
            _tmpTotalPassengers = null;
          } else {
            _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
          }
          final Integer _tmpAdultCount;
          if (_cursor.isNull(_cursorIndexOfAdultCount)) {
            _tmpAdultCount = null;
          } else {
            _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
          }
          final Integer _tmpChildCount;
          if (_cursor.isNull(_cursorIndexOfChildCount)) {
            _tmpChildCount = null;
          } else {
            _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
          }
          final Integer _tmpInfantCount;
          if (_cursor.isNull(_cursorIndexOfInfantCount)) {
            _tmpInfantCount = null;
          } else {
            _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
          }
          final BookingPreferences _tmpPreferences;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPreferences)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
          }
          _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
          final BookingProduct _tmpProductDetails;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfProductDetails)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
          }
          _tmpProductDetails = bookingProductConverter.fromJson(_tmp_4);
          final ContactUs _tmpContactUs;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfContactUs)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
          }
          _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
          final ImportantInformation _tmpImportantInformation;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfImportantInformation)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
          }
          _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
          final List<Document> _tmpDocuments;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfDocuments)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
          }
          _tmpDocuments = documentsConverter.fromJson(_tmp_7);
          final List<Weather> _tmpWeatherStations;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfWeatherStations)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
          }
          _tmpWeatherStations = weatherConverter.fromJson(_tmp_8);
          final Message _tmpMessage;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpMessage = messageConverter.fromJson(_tmp_9);
          final MessageOnlineContainer _tmpMessageList;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfMessageList)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfMessageList);
          }
          _tmpMessageList = messageOnlineConverter.fromJson(_tmp_10);
          final List<Ancillary> _tmpAncillary;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfAncillary)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfAncillary);
          }
          _tmpAncillary = cyroviaConverter.fromJson(_tmp_11);
          final List<MeetMyRepContainer> _tmpMeetMyRep;
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfMeetMyRep)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
          }
          _tmpMeetMyRep = meetMyRepConverter.fromJson(_tmp_12);
          final String _tmpImageType;
          if (_cursor.isNull(_cursorIndexOfImageType)) {
            _tmpImageType = null;
          } else {
            _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
          }
          final List<Excursion> _tmpExcursions;
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfExcursions)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
          }
          _tmpExcursions = excursionsConverter.fromJson(_tmp_13);
          final boolean _tmpCanRequestTrainToFlightVouchers;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
          _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
          final GuideOnline _tmpGuideOnline;
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfGuideOnline)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
          }
          _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
          final boolean _tmpIncludeInHighlights;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
          _tmpIncludeInHighlights = _tmp_16 != 0;
          final String _tmpPackageType;
          if (_cursor.isNull(_cursorIndexOfPackageType)) {
            _tmpPackageType = null;
          } else {
            _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
          }
          final String _tmpBookingStatus;
          if (_cursor.isNull(_cursorIndexOfBookingStatus)) {
            _tmpBookingStatus = null;
          } else {
            _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
          }
          final NetworkErrorModel _tmpError;
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfError)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfError);
          }
          _tmpError = networkErrorConverter.fromJson(_tmp_17);
          final Map<String, String> _tmpBrazeAttributes;
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfBrazeAttributes)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
          }
          _tmpBrazeAttributes = brazeAttributesConverter.fromJson(_tmp_18);
          _item_1 = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageList,_tmpAncillary,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
          // Bookings are appended in cursor order. A list keeps entries already present before
          // this call, so calling twice with the same map would add each booking twice.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally releases the cursor even when a converter throws partway through.
      _cursor.close();
    }
  }
}
