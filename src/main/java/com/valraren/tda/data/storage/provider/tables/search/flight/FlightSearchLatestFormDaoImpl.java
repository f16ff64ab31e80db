/*
 * Stores flight search form entities in the table flight_search_latest_form and reads them back,
 * using the Room database passed to the constructor. Two adapters write rows. Their bind methods
 * flatten an entity, its two airport models, its airport container and its nested configuration
 * into 42 positional parameters. The shared converter fields turn dates into longs and lists into
 * JSON along the way. Reads select the row whose hash_id reads as -1 and rebuild the entity column
 * by column, either as LiveData that re-runs on table changes or as a Single that fails when
 * nothing matches. upsertSearch joins getCount, insertSearch and updateSearch in one transaction,
 * and deleteAllSearches empties the table through a shared statement.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.components.search.flight.common.models.AirportViewModel;
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationDefaultsModel;
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel;
import com.valraren.tda.components.search.flight.common.models.containers.AirportsContainer;
import com.valraren.tda.components.search.pax.model.PaxPassengerModel;

import app.typeconverters.DateConverter;
import app.typeconverters.DateListConverter;
import app.search.serialization.FlightAirportGroupTypeToken;
import app.search.serialization.PaxPassengerListType;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FlightSearchDao over a single RoomDatabase. Every SQL string here touches only
 * flight_search_latest_form, which is why that table name is the only one the LiveData reader asks
 * the invalidation tracker to watch.
 */
public final class FlightSearchLatestFormDaoImpl implements FlightSearchDao {
    /**
     * Turns a Date into a nullable Long on write and a Long back into a Date on read. When it
     * returns null, the bind methods store SQL NULL, so this converter decides which date columns
     * end up empty. Both adapters and both read callables share this one instance.
     */
    public final DateConverter dateConverter = new DateConverter();

    /**
     * Turns lists of dates into JSON text and parses that text back. It serves the top-level
     * departure and return dates and the same two lists inside the airport container, so all four
     * columns share one format.
     */
    public final DateListConverter listConverter = new DateListConverter();

    /**
     * Converts the passenger list to and from the JSON held in passenger_list. A null result on
     * write becomes NULL in that column. On read, a NULL column reaches fromJson as null.
     */
    public final PaxPassengerListType passengerConverter = new PaxPassengerListType();

    /**
     * Converts the airport container's flightFromGroup and flightToGroup fields to and from JSON.
     * No other column uses it.
     */
    public final FlightAirportGroupTypeToken airportGroupConverter =
            new FlightAirportGroupTypeToken();

    /**
     * Every statement, query and transaction in this class runs against this database. Its
     * invalidation tracker also drives the LiveData returned by observeLatestSearch.
     */
    public final RoomDatabase database;

    /**
     * Writes a whole entity as one row with INSERT OR REPLACE. Only insertSearch uses it.
     */
    public final EntityInsertionAdapter<FlightSearchLatestFormEntity> insertAdapter;

    /**
     * Rewrites every column of the row whose _id equals the entity's rowId. Only updateSearch uses
     * it.
     */
    public final EntityDeletionOrUpdateAdapter<FlightSearchLatestFormEntity> deleteOrUpdateAdapter;

    /**
     * Empties the table. deleteAllSearches acquires it around each call and hands it back
     * afterwards, so the compiled statement can be reused.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds both adapters and the delete statement once. The anonymous adapters capture this
     * instance, so every bind call uses the converter fields above instead of creating converters
     * per write.
     */
    public FlightSearchLatestFormDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The SQL text and the bind method of this adapter must agree. The column list, the VALUES
        // placeholders and the bind indexes 1 to 42 all follow the same order.
        this.insertAdapter = new EntityInsertionAdapter<FlightSearchLatestFormEntity>(database) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE deletes an existing row that would break a uniqueness
                // constraint and writes the new one, instead of failing. The tenth value is
                // nullif(?, 0), so a rowId of 0 is written to _id as NULL while any other rowId,
                // say 7, is written as 7. Placeholders are 9 plain ones, then the nullif, then
                // four groups of 8, giving 42.
                return "INSERT OR REPLACE INTO `flight_search_latest_form`"
                        + " (`is_one_Way`,`start_date_range`,`end_date_range`,`date_from`,"
                        + "`date_to`,`departure_dates`,`return_dates`,`passenger_list`,"
                        + "`hash_id`,`_id`,`flight_fromairportPriority`,`flight_fromairportId`,"
                        + "`flight_fromairportName`,`flight_fromairportSynonym`,"
                        + "`flight_fromisAvailable`,`flight_fromcountryCode`,"
                        + "`flight_fromcountryName`,`flight_toairportPriority`,"
                        + "`flight_toairportId`,`flight_toairportName`,`flight_toairportSynonym`,"
                         + "`flight_toisAvailable`,`flight_tocountryCode`,"
                         + "`flight_tocountryName`,`airport_containerflightFromGroup`,"
                         + "`airport_containerflightToGroup`,`airport_containerdepartureDates`,"
                         + "`airport_containerreturnDates`,`airport_containerstartDateRange`,"
                         + "`airport_containerendDateRange`,`default_configurationsmaxParty`,"
                         + "`default_configurationsmaxAdults`,`default_configurationsmaxNonAdults`,"
                         + "`default_configurationsinfantMaxAge`,`default_configurationschildrenMaxAge`,"
                         + "`default_configurationsmaxInfantPerAdult`,`default_configurationsmaxChildrenPerAdult`,"
                         + "`default_configurationsminAdultsPerBooking`,`default_configurationsminAdultsPerInfant`,"
                         + "`default_configurationsbaseDeepLinkUrl`,`default_configurationsadults`,"
                         + "`default_configurationsnonAdults`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),"
                         + "?,?,?,?,?,?,?,?,"
                         + "?,?,?,?,?,?,?,?,"
                         + "?,?,?,?,?,?,?,?,"
                         + "?,?,?,?,?,?,?,?)";
            }

            // Bind positions start at 1 and follow the column order of createQuery. Moving a
            // column means renumbering every later index here and in the update adapter. The
            // readers look columns up by name, so they are unaffected.
            @Override
            public final void bind(SupportSQLiteStatement statement,
                    FlightSearchLatestFormEntity value) {
                int i = 0;
                // SQLite has no boolean type, so oneWay is stored as 1 for true and 0 for false.
                // Both readers turn any non-zero value back into true.
                if (value.getOneWay()) i = 1;
                statement.bindLong(1, i);

                Date date = value.getStartDateRange();
                // Each date goes through dateConverter first. When the converter returns null, the
                // column gets NULL instead of a number. The readers later turn that NULL back into
                // a null Long before calling toDate.
                Long stampLong = dateConverter.fromDate(date);
                if (stampLong == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, stampLong);
                }

                // end_date_range, date_from and date_to follow the same pattern at positions 3, 4
                // and 5, reusing the date and stampLong locals from the first date.
                date = value.getEndDateRange();
                stampLong = dateConverter.fromDate(date);
                if (stampLong == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, stampLong);
                }

                date = value.getDateFrom();
                stampLong = dateConverter.fromDate(date);
                if (stampLong == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, stampLong);
                }

                date = value.getDateTo();
                stampLong = dateConverter.fromDate(date);
                if (stampLong == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, stampLong);
                }

                // Date lists are stored as JSON text at positions 6 and 7. A null JSON string from
                // the converter leaves the column NULL rather than storing text.
                String stampString = listConverter.toJson(value.getDepartureDates());
                if (stampString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stampString);
                }

                stampString = listConverter.toJson(value.getReturnDates());
                if (stampString == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, stampString);
                }

                // The passenger list goes to position 8 as JSON, with the same NULL rule as the
                // date lists.
                stampString = passengerConverter.toJson(value.getPassengerList());
                if (stampString == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, stampString);
                }

                // hashId and rowId are primitives, so they are bound directly and never as NULL.
                // Position 10 is the value that nullif in the SQL compares with 0.
                statement.bindLong(9, value.getHashId());
                statement.bindLong(10, value.getRowId());

                // Each embedded object fills a fixed block of positions: flightFrom 11 to 17,
                // flightTo 18 to 24, the airport container 25 to 30 and the configuration 31 to
                // 42. Every branch binds every position of its block, so no placeholder is left
                // unbound.
                AirportViewModel embeddedFlightFrom = value.getFlightFrom();
                if (embeddedFlightFrom != null) {
                    // For a present flightFrom, priority and availability are always bound as
                    // numbers. At least one column of the block is therefore non-null, and the
                    // readers rebuild the airport instead of returning null.
                    statement.bindLong(11, embeddedFlightFrom.getAirportPriority());

                    String stampString2 = embeddedFlightFrom.getAirportId();
                    if (stampString2 == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, stampString2);
                    }

                    stampString2 = embeddedFlightFrom.getAirportName();
                    if (stampString2 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, stampString2);
                    }

                    stampString2 = embeddedFlightFrom.getAirportSynonym();
                    if (stampString2 == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, stampString2);
                    }

                    int stampInt = 0;
                    // Availability is stored as 1 or 0, the same encoding as oneWay.
                    if (embeddedFlightFrom.isAvailable()) stampInt = 1;
                    statement.bindLong(15, stampInt);

                    stampString2 = embeddedFlightFrom.getCountryCode();
                    if (stampString2 == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, stampString2);
                    }

                    stampString2 = embeddedFlightFrom.getCountryName();
                    if (stampString2 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, stampString2);
                    }
                } else {
                    // A missing flightFrom writes NULL to all seven of its columns. The readers
                    // treat an all-NULL block as a null airport, so a null flightFrom survives a
                    // write and a read.
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }

                // flightTo mirrors flightFrom at positions 18 to 24, with its own string local.
                AirportViewModel embeddedFlightTo = value.getFlightTo();
                if (embeddedFlightTo != null) {
                    statement.bindLong(18, embeddedFlightTo.getAirportPriority());

                    String stampString3 = embeddedFlightTo.getAirportId();
                    if (stampString3 == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, stampString3);
                    }

                    stampString3 = embeddedFlightTo.getAirportName();
                    if (stampString3 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, stampString3);
                    }

                    stampString3 = embeddedFlightTo.getAirportSynonym();
                    if (stampString3 == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, stampString3);
                    }

                    int stampInt = 0;
                    if (embeddedFlightTo.isAvailable()) stampInt = 1;
                    statement.bindLong(22, stampInt);

                    stampString3 = embeddedFlightTo.getCountryCode();
                    if (stampString3 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, stampString3);
                    }

                    stampString3 = embeddedFlightTo.getCountryName();
                    if (stampString3 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, stampString3);
                    }
                } else {
                    // A null flightTo clears its seven columns, and the readers return a null
                    // flightTo for this block.
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                }

                // The container's dates use the same converters as the top-level dates but go to
                // their own columns, so the two sets may hold different values.
                AirportsContainer embeddedAirportContainer = value.getAirportContainer();
                if (embeddedAirportContainer != null) {
                    // Both group JSON strings go to bindString without a null branch, unlike every
                    // other string here. This binding therefore relies on toJson returning a
                    // string for both fields.
                    String stampString4 = airportGroupConverter
                            .toJson(embeddedAirportContainer.flightFromGroup);

                    statement.bindString(25, stampString4);
                    stampString4 = airportGroupConverter.toJson(embeddedAirportContainer.flightToGroup);
                    statement.bindString(26, stampString4);
                    stampString4 = listConverter.toJson(embeddedAirportContainer.getDepartureDates());

                    if (stampString4 == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, stampString4);
                    }

                    stampString4 = listConverter.toJson(embeddedAirportContainer.getReturnDates());

                    if (stampString4 == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, stampString4);
                    }

                    // The container's start and end dates reuse the date local and a new aLong
                    // local. They follow the same NULL rule as positions 2 to 5.
                    date = embeddedAirportContainer.getStartDateRange();
                    Long aLong = dateConverter.fromDate(date);

                    if (aLong == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, aLong);
                    }

                    date = embeddedAirportContainer.getEndDateRange();
                    aLong = dateConverter.fromDate(date);

                    if (aLong == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, aLong);
                    }
                } else {
                    // With no container, all six of its columns become NULL, and the readers turn
                    // this back into a null container.
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                }

                // The configuration's nine limits are ints bound at 31 to 39. Its optional
                // defaults block fills 40 to 42.
                FlightSearchConfigurationModel embeddedDefaultConfigurations = value
                        .getDefaultConfigurations();

                if (embeddedDefaultConfigurations != null) {
                    statement.bindLong(31, embeddedDefaultConfigurations.getMaxParty());
                    statement.bindLong(32, embeddedDefaultConfigurations.getMaxAdults());
                    statement.bindLong(33, embeddedDefaultConfigurations.getMaxNonAdults());
                    statement.bindLong(34, embeddedDefaultConfigurations.getInfantMaxAge());
                    statement.bindLong(35, embeddedDefaultConfigurations.getChildrenMaxAge());
                    statement.bindLong(36, embeddedDefaultConfigurations.getMaxInfantPerAdult());
                    statement.bindLong(37, embeddedDefaultConfigurations.getMaxChildrenPerAdult());
                    statement.bindLong(38, embeddedDefaultConfigurations.getMinAdultsPerBooking());
                    statement.bindLong(39, embeddedDefaultConfigurations.getMinAdultsPerInfant());

                    // The defaults live inside the configuration, so they are only read when the
                    // configuration itself is present.
                    FlightSearchConfigurationDefaultsModel embeddedDefaultValues2 =
                            embeddedDefaultConfigurations.getDefaultValues();

                    if (embeddedDefaultValues2 != null) {
                        String stampString5 = embeddedDefaultValues2.getBaseDeepLinkUrl();
                        if (stampString5 == null) {
                            statement.bindNull(40);
                        } else {
                            statement.bindString(40, stampString5);
                        }

                        // adults and nonAdults are bound as numbers whenever the defaults exist. A
                        // present defaults block therefore always leaves positions 41 and 42
                        // non-null and is rebuilt on read.
                        statement.bindLong(41, embeddedDefaultValues2.getAdults());
                        statement.bindLong(42, embeddedDefaultValues2.getNonAdults());
                    } else {
                        // If the defaults are missing but the configuration is present, only 40 to
                        // 42 become NULL. The readers then rebuild the configuration with null
                        // defaults.
                        statement.bindNull(40);
                        statement.bindNull(41);
                        statement.bindNull(42);
                    }
                } else {
                    // With no configuration, all twelve positions 31 to 42 are cleared, including
                    // the three defaults columns.
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                }
            }
        };

        // This adapter binds the same 42 values in the same order as the insert adapter, then one
        // more: the rowId again as the WHERE key. A change to either bind method has to be made in
        // the other as well.
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<FlightSearchLatestFormEntity>(database) {
            @Override
            public final String createQuery() {
                // UPDATE OR REPLACE sets every column, _id included, on the row chosen by WHERE
                // _id = ?. There is no nullif here, so a rowId of 0 is both set and matched as 0.
                // If the new values clash with another row's uniqueness constraint, that row is
                // removed instead of the update failing.
                return "UPDATE OR REPLACE `flight_search_latest_form` SET `is_one_Way` = ?,`start_date"
                        + "_range` = ?,`end_date_range` = ?,`date_from` = ?,`date_to` = ?,"
                        + "`departure_dates` = ?,`return_dates` = ?,`passenger_list` = ?,`hash_id` = ?,"
                        + "`_id` = ?,`flight_fromairportPriority` = ?,"
                        + "`flight_fromairportId` = ?,`flight_fromairportName` = ?,"
                        + "`flight_fromairportSynonym` = ?,`flight_fromisAvailable` = ?,"
                        + "`flight_fromcountryCode` = ?,`flight_fromcountryName` = ?,"
                        + "`flight_toairportPriority` = ?,`flight_toairportId` = ?,"
                        + "`flight_toairportName` = ?,`flight_toairportSynonym` = ?,"
                        + "`flight_toisAvailable` = ?,`flight_tocountryCode` = ?,"
                        + "`flight_tocountryName` = ?,`airport_containerflightFromGroup` = ?,"
                        + "`airport_containerflightToGroup` = ?,`airport_containerdepartureDates` = ?,"
                        + "`airport_containerreturnDates` = ?,`airport_containerstartDateRange` = ?,"
                        + "`airport_containerendDateRange` = ?,`default_configurationsmaxParty` = ?,"
                        + "`default_configurationsmaxAdults` = ?,"
                        + "`default_configurationsmaxNonAdults` = ?,"
                        + "`default_configurationsinfantMaxAge` = ?,"
                        + "`default_configurationschildrenMaxAge` = ?,"
                        + "`default_configurationsmaxInfantPerAdult` = ?,"
                        + "`default_configurationsmaxChildrenPerAdult` = ?,"
                        + "`default_configurationsminAdultsPerBooking` = ?,"
                        + "`default_configurationsminAdultsPerInfant` = ?,"
                        + "`default_configurationsbaseDeepLinkUrl` = ?,"
                        + "`default_configurationsadults` = ?,"
                        + "`default_configurationsnonAdults` = ? WHERE `_id` = ?";
            }

            // Positions 1 to 42 match the SET list one for one, and position 43 feeds the WHERE
            // clause.
            @Override
            public final void bind(SupportSQLiteStatement statement,
                    FlightSearchLatestFormEntity value) {

                int i = 0;
                if (value.getOneWay()) i = 1;
                statement.bindLong(1, i);

                // Dates at 2 to 5, and the container dates at 29 and 30, use the converter's null
                // result to choose between NULL and a number, as on insert.
                Date date = value.getStartDateRange();
                Long stampLong = dateConverter.fromDate(date);
                if (stampLong == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, stampLong);
                }

                date = value.getEndDateRange();
                stampLong = dateConverter.fromDate(date);
                if (stampLong == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, stampLong);
                }

                date = value.getDateFrom();
                stampLong = dateConverter.fromDate(date);
                if (stampLong == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, stampLong);
                }

                date = value.getDateTo();
                stampLong = dateConverter.fromDate(date);
                if (stampLong == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, stampLong);
                }

                // JSON positions 6, 7 and 8 carry the two date lists and the passenger list. Each
                // becomes NULL when its converter returns null.
                String stampString = listConverter.toJson(value.getDepartureDates());

                if (stampString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stampString);
                }

                stampString = listConverter.toJson(value.getReturnDates());

                if (stampString == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, stampString);
                }

                stampString = passengerConverter.toJson(value.getPassengerList());

                if (stampString == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, stampString);
                }

                // The rowId goes in unchanged at position 10. For an entity with rowId 5 the row
                // keeps _id 5, and the same 5 is bound again at 43 to select the row.
                statement.bindLong(9, value.getHashId());
                statement.bindLong(10, value.getRowId());

                // The flightFrom block at 11 to 17 is written or cleared as one unit. An update
                // never mixes the old row's airport fields with the new ones.
                AirportViewModel embeddedFlightFrom = value.getFlightFrom();

                if (embeddedFlightFrom != null) {
                    statement.bindLong(11, embeddedFlightFrom.getAirportPriority());

                    String stampString2 = embeddedFlightFrom.getAirportId();
                    if (stampString2 == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, stampString2);
                    }

                    stampString2 = embeddedFlightFrom.getAirportName();
                    if (stampString2 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, stampString2);
                    }

                    stampString2 = embeddedFlightFrom.getAirportSynonym();
                    if (stampString2 == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, stampString2);
                    }

                    int stampInt = 0;
                    if (embeddedFlightFrom.isAvailable()) stampInt = 1;
                    statement.bindLong(15, stampInt);

                    stampString2 = embeddedFlightFrom.getCountryCode();
                    if (stampString2 == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, stampString2);
                    }

                    stampString2 = embeddedFlightFrom.getCountryName();
                    if (stampString2 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, stampString2);
                    }
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }

                // flightTo at 18 to 24 follows the same all-or-nothing rule.
                AirportViewModel embeddedFlightTo = value.getFlightTo();
                if (embeddedFlightTo != null) {
                    statement.bindLong(18, embeddedFlightTo.getAirportPriority());

                    String stampString3 = embeddedFlightTo.getAirportId();
                    if (stampString3 == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, stampString3);
                    }

                    stampString3 = embeddedFlightTo.getAirportName();
                    if (stampString3 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, stampString3);
                    }

                    stampString3 = embeddedFlightTo.getAirportSynonym();
                    if (stampString3 == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, stampString3);
                    }

                    int stampInt = 0;
                    if (embeddedFlightTo.isAvailable()) stampInt = 1;
                    statement.bindLong(22, stampInt);

                    stampString3 = embeddedFlightTo.getCountryCode();
                    if (stampString3 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, stampString3);
                    }

                    stampString3 = embeddedFlightTo.getCountryName();
                    if (stampString3 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, stampString3);
                    }
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                }

                // The container block at 25 to 30 is also all-or-nothing. Its two group strings
                // again reach bindString without a null branch.
                AirportsContainer embeddedAirportContainer = value.getAirportContainer();

                if (embeddedAirportContainer != null) {
                    String stampString4 = airportGroupConverter
                            .toJson(embeddedAirportContainer.flightFromGroup);

                    statement.bindString(25, stampString4);
                    stampString4 = airportGroupConverter.toJson(embeddedAirportContainer.flightToGroup);
                    statement.bindString(26, stampString4);
                    stampString4 = listConverter.toJson(embeddedAirportContainer.getDepartureDates());

                    if (stampString4 == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, stampString4);
                    }

                    stampString4 = listConverter.toJson(embeddedAirportContainer.getReturnDates());

                    if (stampString4 == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, stampString4);
                    }

                    date = embeddedAirportContainer.getStartDateRange();
                    Long aLong = dateConverter.fromDate(date);

                    if (aLong == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, aLong);
                    }

                    date = embeddedAirportContainer.getEndDateRange();
                    aLong = dateConverter.fromDate(date);

                    if (aLong == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, aLong);
                    }
                } else {
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                }

                // Configuration limits at 31 to 39 and defaults at 40 to 42 nest the same way as
                // on insert.
                FlightSearchConfigurationModel embeddedDefaultConfigurations =
                        value.getDefaultConfigurations();

                if (embeddedDefaultConfigurations != null) {
                    statement.bindLong(31, embeddedDefaultConfigurations.getMaxParty());
                    statement.bindLong(32, embeddedDefaultConfigurations.getMaxAdults());
                    statement.bindLong(33, embeddedDefaultConfigurations.getMaxNonAdults());
                    statement.bindLong(34, embeddedDefaultConfigurations.getInfantMaxAge());
                    statement.bindLong(35, embeddedDefaultConfigurations.getChildrenMaxAge());
                    statement.bindLong(36, embeddedDefaultConfigurations.getMaxInfantPerAdult());
                    statement.bindLong(37, embeddedDefaultConfigurations.getMaxChildrenPerAdult());
                    statement.bindLong(38, embeddedDefaultConfigurations.getMinAdultsPerBooking());
                    statement.bindLong(39, embeddedDefaultConfigurations.getMinAdultsPerInfant());

                    FlightSearchConfigurationDefaultsModel embeddedDefaultValues2 =
                            embeddedDefaultConfigurations.getDefaultValues();

                    if (embeddedDefaultValues2 != null) {
                        String stampString5 = embeddedDefaultValues2.getBaseDeepLinkUrl();
                        if (stampString5 == null) {
                            statement.bindNull(40);
                        } else {
                            statement.bindString(40, stampString5);
                        }

                        statement.bindLong(41, embeddedDefaultValues2.getAdults());
                        statement.bindLong(42, embeddedDefaultValues2.getNonAdults());
                    } else {
                        statement.bindNull(40);
                        statement.bindNull(41);
                        statement.bindNull(42);
                    }
                } else {
                    // A null configuration clears all twelve of its columns.
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                }

                // The WHERE key comes from the same getRowId as position 10. For rowId 5 the
                // statement effectively reads SET ..., _id = 5 WHERE _id = 5, so the key never
                // changes through this adapter.
                statement.bindLong(43, value.getRowId());
            }
        };

        // Only one DeleteAllStatement is built per DAO. Its compiled statement is shared between
        // calls through acquire and release.
        this.deleteAllStatement = new DeleteAllStatement(database);
    }

    /**
     * Returns LiveData holding the row whose hash_id reads as -1, or null when there is none. The
     * invalidation tracker re-runs the callable after flight_search_latest_form changes while the
     * LiveData is observed. Inserts, updates and deletes through this class therefore push a fresh
     * value to observers.
     */
    @Override
    public final LiveData<FlightSearchLatestFormEntity> observeLatestSearch() {
        // LIKE compares text forms, so a stored integer -1 matches the pattern -1. With no
        // wildcard in the pattern, this selects that one hash_id value. The query takes no
        // arguments, hence the 0. It comes from Room's pool and stays acquired across runs,
        // because every invalidation executes the same query object again.
        @SuppressWarnings("deprecation") final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM flight_search_latest_form WHERE hash_id LIKE -1 ",
                0
        );

        // The array names the tables the tracker watches. false means the callable does not run
        // inside a transaction.
        return database.getInvalidationTracker()
                .createLiveData(new String[] {"flight_search_latest_form"}, false, new Callable<FlightSearchLatestFormEntity>(){
            @Override
            public final FlightSearchLatestFormEntity call() throws Exception {
                    // DBUtil.query executes the query on the database. false asks for the cursor
                    // as returned rather than a copy, and null passes no cancellation signal.
                    final Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        // Column positions are looked up by name, so the column order of SELECT *
                        // does not matter. A missing column throws here, before any row is read,
                        // and the cursor is still closed in finally.
                        final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "is_one_Way");
                        final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "start_date_range");
                        final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_range");
                        final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "date_from");
                        final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "date_to");
                        final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "departure_dates");
                        final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "return_dates");
                        final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "passenger_list");
                        final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "hash_id");
                        final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                        final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromairportPriority");
                        final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromairportId");
                        final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromairportName");
                        final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromairportSynonym");
                        final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromisAvailable");
                        final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromcountryCode");
                        final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromcountryName");
                        final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toairportPriority");
                        final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toairportId");
                        final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toairportName");
                        final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toairportSynonym");
                        final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toisAvailable");
                        final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_tocountryCode");
                        final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_tocountryName");
                        final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerflightFromGroup");
                        final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerflightToGroup");
                        final int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerdepartureDates");
                        final int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerreturnDates");
                        final int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerstartDateRange");
                        final int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerendDateRange");
                        final int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxParty");
                        final int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxAdults");
                        final int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxNonAdults");
                        final int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsinfantMaxAge");
                        final int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationschildrenMaxAge");
                        final int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxInfantPerAdult");
                        final int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxChildrenPerAdult");
                        final int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsminAdultsPerBooking");
                        final int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsminAdultsPerInfant");
                        final int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsbaseDeepLinkUrl");
                        final int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsadults");
                        final int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsnonAdults");
                        final FlightSearchLatestFormEntity result;
                        // Only the first row is read. If several rows match, the rest are ignored;
                        // if none match, the result is null.
                        if(cursor.moveToFirst()) {
                            final boolean _tmpOneWay;
                            // Any non-zero integer counts as true, so the 1 or 0 written by the
                            // adapters reads back as the original flag.
                            _tmpOneWay = cursor.getInt(columnIndexOrThrow8) != 0;
                            final Date _tmpStartDateRange;
                            final Long _tmp;
                            // NULL is turned into a null Long before toDate is called. Without
                            // this check, getLong would return 0 for a NULL column and toDate
                            // would receive 0 instead of null.
                            if (cursor.isNull(columnIndexOrThrow9)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getLong(columnIndexOrThrow9);
                            }
                            _tmpStartDateRange = dateConverter.toDate(_tmp);
                            final Date _tmpEndDateRange;
                            final Long _tmp10;
                            if (cursor.isNull(columnIndexOrThrow10)) {
                                _tmp10 = null;
                            } else {
                                _tmp10 = cursor.getLong(columnIndexOrThrow10);
                            }
                            _tmpEndDateRange = dateConverter.toDate(_tmp10);
                            final Date _tmpDateFrom;
                            final Long _tmp11;
                            if (cursor.isNull(columnIndexOrThrow11)) {
                                _tmp11 = null;
                            } else {
                                _tmp11 = cursor.getLong(columnIndexOrThrow11);
                            }
                            _tmpDateFrom = dateConverter.toDate(_tmp11);
                            final Date _tmpDateTo;
                            final Long _tmp12;
                            if (cursor.isNull(columnIndexOrThrow12)) {
                                _tmp12 = null;
                            } else {
                                _tmp12 = cursor.getLong(columnIndexOrThrow12);
                            }
                            _tmpDateTo = dateConverter.toDate(_tmp12);
                            final List<Date> _tmpDepartureDates;
                            final String _tmp13;
                            // The date-list and passenger JSON are read as strings. A NULL column
                            // is passed on to the converter as null.
                            if (cursor.isNull(columnIndexOrThrow13)) {
                                _tmp13 = null;
                            } else {
                                _tmp13 = cursor.getString(columnIndexOrThrow13);
                            }
                            _tmpDepartureDates = listConverter.fromJson(_tmp13);
                            final List<Date> _tmpReturnDates;
                            final String _tmp14;
                            if (cursor.isNull(columnIndexOrThrow14)) {
                                _tmp14 = null;
                            } else {
                                _tmp14 = cursor.getString(columnIndexOrThrow14);
                            }
                            _tmpReturnDates = listConverter.fromJson(_tmp14);
                            final List<PaxPassengerModel> _tmpPassengerList;
                            final String _tmp15;
                            if (cursor.isNull(columnIndexOrThrow15)) {
                                _tmp15 = null;
                            } else {
                                _tmp15 = cursor.getString(columnIndexOrThrow15);
                            }
                            _tmpPassengerList = passengerConverter.fromJson(_tmp15);
                            final int _tmpHashId;
                            // hash_id is read with getInt and handed to the entity constructor.
                            // The -1 filter in the SQL is not checked again here.
                            _tmpHashId = cursor.getInt(columnIndexOrThrow16);
                            final AirportViewModel _tmpFlightFrom;
                            // flightFrom is rebuilt unless all seven of its columns are NULL. The
                            // adapters always write priority and availability for a present
                            // airport, so an airport they stored comes back non-null, and a
                            // cleared block comes back as null.
                            if (!(cursor.isNull(columnIndexOrThrow18) && cursor.isNull(columnIndexOrThrow19) && cursor.isNull(columnIndexOrThrow20) && cursor.isNull(columnIndexOrThrow21) && cursor.isNull(columnIndexOrThrow22) && cursor.isNull(columnIndexOrThrow23) && cursor.isNull(columnIndexOrThrow24))) {
                                final int _tmpAirportPriority;
                                // Priority and availability are read without NULL checks, so a
                                // NULL in either becomes 0 or false. The four string fields keep
                                // null.
                                _tmpAirportPriority = cursor.getInt(columnIndexOrThrow18);
                                final String _tmpAirportId;
                                if (cursor.isNull(columnIndexOrThrow19)) {
                                    _tmpAirportId = null;
                                } else {
                                    _tmpAirportId = cursor.getString(columnIndexOrThrow19);
                                }
                                final String _tmpAirportName;
                                if (cursor.isNull(columnIndexOrThrow20)) {
                                    _tmpAirportName = null;
                                } else {
                                    _tmpAirportName = cursor.getString(columnIndexOrThrow20);
                                }
                                final String _tmpAirportSynonym;
                                if (cursor.isNull(columnIndexOrThrow21)) {
                                    _tmpAirportSynonym = null;
                                } else {
                                    _tmpAirportSynonym = cursor.getString(columnIndexOrThrow21);
                                }
                                final boolean _tmpIsAvailable;
                                _tmpIsAvailable = cursor.getInt(columnIndexOrThrow22) != 0;
                                final String _tmpCountryCode;
                                if (cursor.isNull(columnIndexOrThrow23)) {
                                    _tmpCountryCode = null;
                                } else {
                                    _tmpCountryCode = cursor.getString(columnIndexOrThrow23);
                                }
                                final String _tmpCountryName;
                                if (cursor.isNull(columnIndexOrThrow24)) {
                                    _tmpCountryName = null;
                                } else {
                                    _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                                }
                                // The constructor takes priority, id, name, synonym, availability,
                                // country code and country name, which is the same order as the
                                // block's columns.
                                _tmpFlightFrom = new AirportViewModel(_tmpAirportPriority, _tmpAirportId, _tmpAirportName, _tmpAirportSynonym, _tmpIsAvailable, _tmpCountryCode, _tmpCountryName);
                            } else {
                                _tmpFlightFrom = null;
                            }
                            final AirportViewModel _tmpFlightTo;
                            // flightTo applies the same all-NULL test to its own seven columns.
                            if (!(cursor.isNull(columnIndexOrThrow25) && cursor.isNull(columnIndexOrThrow26) && cursor.isNull(columnIndexOrThrow27) && cursor.isNull(columnIndexOrThrow28) && cursor.isNull(columnIndexOrThrow29) && cursor.isNull(columnIndexOrThrow30) && cursor.isNull(columnIndexOrThrow31))) {
                                final int _tmpAirportPriority1;
                                _tmpAirportPriority1 = cursor.getInt(columnIndexOrThrow25);
                                final String _tmpAirportId1;
                                if (cursor.isNull(columnIndexOrThrow26)) {
                                    _tmpAirportId1 = null;
                                } else {
                                    _tmpAirportId1 = cursor.getString(columnIndexOrThrow26);
                                }
                                final String _tmpAirportName1;
                                if (cursor.isNull(columnIndexOrThrow27)) {
                                    _tmpAirportName1 = null;
                                } else {
                                    _tmpAirportName1 = cursor.getString(columnIndexOrThrow27);
                                }
                                final String _tmpAirportSynonym1;
                                if (cursor.isNull(columnIndexOrThrow28)) {
                                    _tmpAirportSynonym1 = null;
                                } else {
                                    _tmpAirportSynonym1 = cursor.getString(columnIndexOrThrow28);
                                }
                                final boolean _tmpIsAvailable1;
                                _tmpIsAvailable1 = cursor.getInt(columnIndexOrThrow29) != 0;
                                final String _tmpCountryCode1;
                                if (cursor.isNull(columnIndexOrThrow30)) {
                                    _tmpCountryCode1 = null;
                                } else {
                                    _tmpCountryCode1 = cursor.getString(columnIndexOrThrow30);
                                }
                                final String _tmpCountryName1;
                                if (cursor.isNull(columnIndexOrThrow31)) {
                                    _tmpCountryName1 = null;
                                } else {
                                    _tmpCountryName1 = cursor.getString(columnIndexOrThrow31);
                                }
                                _tmpFlightTo = new AirportViewModel(_tmpAirportPriority1, _tmpAirportId1, _tmpAirportName1, _tmpAirportSynonym1, _tmpIsAvailable1, _tmpCountryCode1, _tmpCountryName1);
                            } else {
                                _tmpFlightTo = null;
                            }
                            final AirportsContainer _tmpAirportContainer;
                            // The container is rebuilt unless all six of its columns are NULL. It
                            // is created empty and then filled through public fields and setters,
                            // whereas the airports receive every value in their constructor.
                            if (!(cursor.isNull(columnIndexOrThrow32) && cursor.isNull(columnIndexOrThrow33) && cursor.isNull(columnIndexOrThrow34) && cursor.isNull(columnIndexOrThrow35) && cursor.isNull(columnIndexOrThrow36) && cursor.isNull(columnIndexOrThrow37))) {
                                _tmpAirportContainer = new AirportsContainer();
                                final String _tmp16;
                                if (cursor.isNull(columnIndexOrThrow32)) {
                                    _tmp16 = null;
                                } else {
                                    _tmp16 = cursor.getString(columnIndexOrThrow32);
                                }
                                // A NULL group column passes null into fromJson, and whatever that
                                // returns becomes the field's value.
                                _tmpAirportContainer.flightFromGroup = airportGroupConverter.fromJson(_tmp16);
                                final String _tmp17;
                                if (cursor.isNull(columnIndexOrThrow33)) {
                                    _tmp17 = null;
                                } else {
                                    _tmp17 = cursor.getString(columnIndexOrThrow33);
                                }
                                _tmpAirportContainer.flightToGroup = airportGroupConverter.fromJson(_tmp17);
                                final String _tmp18;
                                if (cursor.isNull(columnIndexOrThrow34)) {
                                    _tmp18 = null;
                                } else {
                                    _tmp18 = cursor.getString(columnIndexOrThrow34);
                                }
                                // The container's date lists and range dates are set through
                                // setters. NULL columns reach the converters as null.
                                _tmpAirportContainer.setDepartureDates(listConverter.fromJson(_tmp18));
                                final String _tmp19;
                                if (cursor.isNull(columnIndexOrThrow35)) {
                                    _tmp19 = null;
                                } else {
                                    _tmp19 = cursor.getString(columnIndexOrThrow35);
                                }
                                _tmpAirportContainer.setReturnDates(listConverter.fromJson(_tmp19));
                                final Date _tmpStartDateRange1;
                                final Long _tmp20;
                                if (cursor.isNull(columnIndexOrThrow36)) {
                                    _tmp20 = null;
                                } else {
                                    _tmp20 = cursor.getLong(columnIndexOrThrow36);
                                }
                                _tmpStartDateRange1 = dateConverter.toDate(_tmp20);
                                _tmpAirportContainer.setStartDateRange(_tmpStartDateRange1);
                                final Date _tmpEndDateRange1;
                                final Long _tmp21;
                                if (cursor.isNull(columnIndexOrThrow37)) {
                                    _tmp21 = null;
                                } else {
                                    _tmp21 = cursor.getLong(columnIndexOrThrow37);
                                }
                                _tmpEndDateRange1 = dateConverter.toDate(_tmp21);
                                _tmpAirportContainer.setEndDateRange(_tmpEndDateRange1);
                            } else {
                                _tmpAirportContainer = null;
                            }
                            final FlightSearchConfigurationModel _tmpDefaultConfigurations;
                            // The configuration is rebuilt unless all twelve of its columns are
                            // NULL, counting its nine limits and the three defaults columns. The
                            // limits are read with getInt, so a NULL limit becomes 0.
                            if (!(cursor.isNull(columnIndexOrThrow38) && cursor.isNull(columnIndexOrThrow39) && cursor.isNull(columnIndexOrThrow40) && cursor.isNull(columnIndexOrThrow41) && cursor.isNull(columnIndexOrThrow42) && cursor.isNull(columnIndexOrThrow43) && cursor.isNull(columnIndexOrThrow44) && cursor.isNull(columnIndexOrThrow45) && cursor.isNull(columnIndexOrThrow46) && cursor.isNull(columnIndexOrThrow47) && cursor.isNull(columnIndexOrThrow48) && cursor.isNull(columnIndexOrThrow49))) {
                                final int _tmpMaxParty;
                                _tmpMaxParty = cursor.getInt(columnIndexOrThrow38);
                                final int _tmpMaxAdults;
                                _tmpMaxAdults = cursor.getInt(columnIndexOrThrow39);
                                final int _tmpMaxNonAdults;
                                _tmpMaxNonAdults = cursor.getInt(columnIndexOrThrow40);
                                final int _tmpInfantMaxAge;
                                _tmpInfantMaxAge = cursor.getInt(columnIndexOrThrow41);
                                final int _tmpChildrenMaxAge;
                                _tmpChildrenMaxAge = cursor.getInt(columnIndexOrThrow42);
                                final int _tmpMaxInfantPerAdult;
                                _tmpMaxInfantPerAdult = cursor.getInt(columnIndexOrThrow43);
                                final int _tmpMaxChildrenPerAdult;
                                _tmpMaxChildrenPerAdult = cursor.getInt(columnIndexOrThrow44);
                                final int _tmpMinAdultsPerBooking;
                                _tmpMinAdultsPerBooking = cursor.getInt(columnIndexOrThrow45);
                                final int _tmpMinAdultsPerInfant;
                                _tmpMinAdultsPerInfant = cursor.getInt(columnIndexOrThrow46);
                                final FlightSearchConfigurationDefaultsModel _tmpDefaultValues;
                                // The defaults are rebuilt only if at least one of their three
                                // columns is non-null. Otherwise the configuration gets null
                                // defaults, which matches the partly NULL block the adapters write
                                // for missing defaults.
                                if (!(cursor.isNull(columnIndexOrThrow47) && cursor.isNull(columnIndexOrThrow48) && cursor.isNull(columnIndexOrThrow49))) {
                                    final String _tmpBaseDeepLinkUrl;
                                    if (cursor.isNull(columnIndexOrThrow47)) {
                                        _tmpBaseDeepLinkUrl = null;
                                    } else {
                                        _tmpBaseDeepLinkUrl = cursor.getString(columnIndexOrThrow47);
                                    }
                                    final int _tmpAdults;
                                    // adults and nonAdults are read with getInt, so a NULL in
                                    // either becomes 0 while the base link keeps null.
                                    _tmpAdults = cursor.getInt(columnIndexOrThrow48);
                                    final int _tmpNonAdults;
                                    _tmpNonAdults = cursor.getInt(columnIndexOrThrow49);
                                    _tmpDefaultValues = new FlightSearchConfigurationDefaultsModel(_tmpBaseDeepLinkUrl, _tmpAdults, _tmpNonAdults);
                                } else {
                                    _tmpDefaultValues = null;
                                }
                                // The limits are passed in the same order they are bound at
                                // positions 31 to 39, followed by the defaults.
                                _tmpDefaultConfigurations = new FlightSearchConfigurationModel(_tmpMaxParty, _tmpMaxAdults, _tmpMaxNonAdults, _tmpInfantMaxAge, _tmpChildrenMaxAge, _tmpMaxInfantPerAdult, _tmpMaxChildrenPerAdult, _tmpMinAdultsPerBooking, _tmpMinAdultsPerInfant, _tmpDefaultValues);
                            } else {
                                _tmpDefaultConfigurations = null;
                            }
                            // The constructor takes the airports after the four dates and before
                            // the date lists, which differs from the table's column order, so its
                            // arguments must be matched by meaning, not by column position. _id is
                            // not a constructor argument. It is set afterwards, so the returned
                            // entity carries its row key for a later updateSearch.
                            result = new FlightSearchLatestFormEntity(_tmpOneWay, _tmpStartDateRange, _tmpEndDateRange, _tmpDateFrom, _tmpDateTo, _tmpFlightFrom, _tmpFlightTo, _tmpDepartureDates, _tmpReturnDates, _tmpAirportContainer, _tmpDefaultConfigurations, _tmpPassengerList, _tmpHashId);
                            result.setRowId(cursor.getInt(columnIndexOrThrow17));
                        } else {
                            // With no matching row, the LiveData value becomes null rather than an
                            // error.
                            result = null;
                        }
                        return result;
                    } finally {
                        // The cursor is closed on every path. The query stays acquired for the
                        // next invalidation and is released only in finalize.
                        cursor.close();
                    }
            }

            // The query is released once the observed callable is collected.
            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    /**
     * Updates the row whose _id equals the entity's rowId. If no row matches, the table is left as
     * it is, with no error. The count of affected rows returned by handle is not used.
     */
    @Override
    public final void updateSearch(FlightSearchLatestFormEntity latestSearch) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteOrUpdateAdapter.handle(latestSearch);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Inserts the search while the table is still empty, then updates the row of the search's
    // rowId, as FlightSearchDao.upsertSearch describes.
    @Override
    public final void upsertSearch(FlightSearchLatestFormEntity latestSearch) {
        // The count, the insert and the update share this transaction, so they commit together.
        // getCount, insertSearch and updateSearch open nested transactions that join it.
        database.beginTransaction();
        try {
            // A search read from the table keeps its rowId, so the update writes it back; a new
            // search (rowId 0) matches no row and leaves a stored one as it is.
            if (getCount() == 0) {
                // The insert runs only when the table is empty. When a row already exists, this
                // method never adds a second one.
                insertSearch(latestSearch);
            }
            // The update always runs, even right after the insert. For a search with rowId 7 on an
            // empty table, the insert creates row 7 and the update rewrites row 7 with the same
            // values.
            updateSearch(latestSearch);
            // Success is marked only after both steps return. An exception in either step rolls
            // back the whole upsert, count included.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads the same row as observeLatestSearch, but runs once per subscription and does not watch
     * the table. If no row matches, the Single fails with EmptyResultSetException instead of
     * emitting null, since a Single cannot carry null.
     */
    @Override
    public final Single<FlightSearchLatestFormEntity> getLatestSearchSingle() {
        // Each call of this method acquires its own pooled query object, which, as with the
        // LiveData, is released in finalize.
        @SuppressWarnings("deprecation") final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM flight_search_latest_form WHERE hash_id LIKE -1 ",
                0
        );

        // RxRoom.createSingle defers the callable until subscription, so calling this method alone
        // does not touch the database.
        return RxRoom.createSingle(new Callable<FlightSearchLatestFormEntity>() {
            @Override
            public final FlightSearchLatestFormEntity call() throws Exception {
                // The cursor is handled as in the LiveData callable: columns are looked up by
                // name, only the first row is read, and the cursor is closed in finally.
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "is_one_Way");
                    final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "start_date_range");
                    final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_range");
                    final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "date_from");
                    final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "date_to");
                    final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "departure_dates");
                    final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "return_dates");
                    final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "passenger_list");
                    final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "hash_id");
                    final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromairportPriority");
                    final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromairportId");
                    final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromairportName");
                    final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromairportSynonym");
                    final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromisAvailable");
                    final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromcountryCode");
                    final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_fromcountryName");
                    final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toairportPriority");
                    final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toairportId");
                    final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toairportName");
                    final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toairportSynonym");
                    final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_toisAvailable");
                    final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_tocountryCode");
                    final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "flight_tocountryName");
                    final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerflightFromGroup");
                    final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerflightToGroup");
                    final int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerdepartureDates");
                    final int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerreturnDates");
                    final int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerstartDateRange");
                    final int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor, "airport_containerendDateRange");
                    final int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxParty");
                    final int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxAdults");
                    final int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxNonAdults");
                    final int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsinfantMaxAge");
                    final int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationschildrenMaxAge");
                    final int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxInfantPerAdult");
                    final int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsmaxChildrenPerAdult");
                    final int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsminAdultsPerBooking");
                    final int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsminAdultsPerInfant");
                    final int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsbaseDeepLinkUrl");
                    final int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsadults");
                    final int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursor, "default_configurationsnonAdults");
                    final FlightSearchLatestFormEntity result;
                    // The mapping below repeats the LiveData callable step for step. Any change to
                    // the table or the entity has to be applied to both readers.
                    if(cursor.moveToFirst()) {
                        final boolean _tmpOneWay;
                        // As in the LiveData reader, any non-zero value means true.
                        _tmpOneWay = cursor.getInt(columnIndexOrThrow8) != 0;
                        final Date _tmpStartDateRange;
                        final Long _tmp;
                        // NULL dates are passed to toDate as null, not as the 0 that getLong would
                        // give.
                        if (cursor.isNull(columnIndexOrThrow9)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getLong(columnIndexOrThrow9);
                        }
                        _tmpStartDateRange = dateConverter.toDate(_tmp);
                        final Date _tmpEndDateRange;
                        final Long _tmp10;
                        if (cursor.isNull(columnIndexOrThrow10)) {
                            _tmp10 = null;
                        } else {
                            _tmp10 = cursor.getLong(columnIndexOrThrow10);
                        }
                        _tmpEndDateRange = dateConverter.toDate(_tmp10);
                        final Date _tmpDateFrom;
                        final Long _tmp11;
                        if (cursor.isNull(columnIndexOrThrow11)) {
                            _tmp11 = null;
                        } else {
                            _tmp11 = cursor.getLong(columnIndexOrThrow11);
                        }
                        _tmpDateFrom = dateConverter.toDate(_tmp11);
                        final Date _tmpDateTo;
                        final Long _tmp12;
                        if (cursor.isNull(columnIndexOrThrow12)) {
                            _tmp12 = null;
                        } else {
                            _tmp12 = cursor.getLong(columnIndexOrThrow12);
                        }
                        _tmpDateTo = dateConverter.toDate(_tmp12);
                        final List<Date> _tmpDepartureDates;
                        final String _tmp13;
                        if (cursor.isNull(columnIndexOrThrow13)) {
                            _tmp13 = null;
                        } else {
                            _tmp13 = cursor.getString(columnIndexOrThrow13);
                        }
                        // The date lists and passengers come back through the same converters that
                        // wrote them, so their JSON format must stay stable between writes and
                        // reads.
                        _tmpDepartureDates = listConverter.fromJson(_tmp13);
                        final List<Date> _tmpReturnDates;
                        final String _tmp14;
                        if (cursor.isNull(columnIndexOrThrow14)) {
                            _tmp14 = null;
                        } else {
                            _tmp14 = cursor.getString(columnIndexOrThrow14);
                        }
                        _tmpReturnDates = listConverter.fromJson(_tmp14);
                        final List<PaxPassengerModel> _tmpPassengerList;
                        final String _tmp15;
                        if (cursor.isNull(columnIndexOrThrow15)) {
                            _tmp15 = null;
                        } else {
                            _tmp15 = cursor.getString(columnIndexOrThrow15);
                        }
                        _tmpPassengerList = passengerConverter.fromJson(_tmp15);
                        final int _tmpHashId;
                        _tmpHashId = cursor.getInt(columnIndexOrThrow16);
                        final AirportViewModel _tmpFlightFrom;
                        // flightFrom is rebuilt unless all seven of its columns are NULL, exactly
                        // as in the LiveData reader. Priority and availability fall back to 0 and
                        // false when NULL.
                        if (!(cursor.isNull(columnIndexOrThrow18) && cursor.isNull(columnIndexOrThrow19) && cursor.isNull(columnIndexOrThrow20) && cursor.isNull(columnIndexOrThrow21) && cursor.isNull(columnIndexOrThrow22) && cursor.isNull(columnIndexOrThrow23) && cursor.isNull(columnIndexOrThrow24))) {
                            final int _tmpAirportPriority;
                            _tmpAirportPriority = cursor.getInt(columnIndexOrThrow18);
                            final String _tmpAirportId;
                            if (cursor.isNull(columnIndexOrThrow19)) {
                                _tmpAirportId = null;
                            } else {
                                _tmpAirportId = cursor.getString(columnIndexOrThrow19);
                            }
                            final String _tmpAirportName;
                            if (cursor.isNull(columnIndexOrThrow20)) {
                                _tmpAirportName = null;
                            } else {
                                _tmpAirportName = cursor.getString(columnIndexOrThrow20);
                            }
                            final String _tmpAirportSynonym;
                            if (cursor.isNull(columnIndexOrThrow21)) {
                                _tmpAirportSynonym = null;
                            } else {
                                _tmpAirportSynonym = cursor.getString(columnIndexOrThrow21);
                            }
                            final boolean _tmpIsAvailable;
                            _tmpIsAvailable = cursor.getInt(columnIndexOrThrow22) != 0;
                            final String _tmpCountryCode;
                            if (cursor.isNull(columnIndexOrThrow23)) {
                                _tmpCountryCode = null;
                            } else {
                                _tmpCountryCode = cursor.getString(columnIndexOrThrow23);
                            }
                            final String _tmpCountryName;
                            if (cursor.isNull(columnIndexOrThrow24)) {
                                _tmpCountryName = null;
                            } else {
                                _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                            }
                            _tmpFlightFrom = new AirportViewModel(_tmpAirportPriority, _tmpAirportId, _tmpAirportName, _tmpAirportSynonym, _tmpIsAvailable, _tmpCountryCode, _tmpCountryName);
                        } else {
                            _tmpFlightFrom = null;
                        }
                        final AirportViewModel _tmpFlightTo;
                        // flightTo uses the same seven-column test against its own columns.
                        if (!(cursor.isNull(columnIndexOrThrow25) && cursor.isNull(columnIndexOrThrow26) && cursor.isNull(columnIndexOrThrow27) && cursor.isNull(columnIndexOrThrow28) && cursor.isNull(columnIndexOrThrow29) && cursor.isNull(columnIndexOrThrow30) && cursor.isNull(columnIndexOrThrow31))) {
                            final int _tmpAirportPriority1;
                            _tmpAirportPriority1 = cursor.getInt(columnIndexOrThrow25);
                            final String _tmpAirportId1;
                            if (cursor.isNull(columnIndexOrThrow26)) {
                                _tmpAirportId1 = null;
                            } else {
                                _tmpAirportId1 = cursor.getString(columnIndexOrThrow26);
                            }
                            final String _tmpAirportName1;
                            if (cursor.isNull(columnIndexOrThrow27)) {
                                _tmpAirportName1 = null;
                            } else {
                                _tmpAirportName1 = cursor.getString(columnIndexOrThrow27);
                            }
                            final String _tmpAirportSynonym1;
                            if (cursor.isNull(columnIndexOrThrow28)) {
                                _tmpAirportSynonym1 = null;
                            } else {
                                _tmpAirportSynonym1 = cursor.getString(columnIndexOrThrow28);
                            }
                            final boolean _tmpIsAvailable1;
                            _tmpIsAvailable1 = cursor.getInt(columnIndexOrThrow29) != 0;
                            final String _tmpCountryCode1;
                            if (cursor.isNull(columnIndexOrThrow30)) {
                                _tmpCountryCode1 = null;
                            } else {
                                _tmpCountryCode1 = cursor.getString(columnIndexOrThrow30);
                            }
                            final String _tmpCountryName1;
                            if (cursor.isNull(columnIndexOrThrow31)) {
                                _tmpCountryName1 = null;
                            } else {
                                _tmpCountryName1 = cursor.getString(columnIndexOrThrow31);
                            }
                            _tmpFlightTo = new AirportViewModel(_tmpAirportPriority1, _tmpAirportId1, _tmpAirportName1, _tmpAirportSynonym1, _tmpIsAvailable1, _tmpCountryCode1, _tmpCountryName1);
                        } else {
                            _tmpFlightTo = null;
                        }
                        final AirportsContainer _tmpAirportContainer;
                        // The container is rebuilt unless its six columns are all NULL. Its fields
                        // are filled after construction.
                        if (!(cursor.isNull(columnIndexOrThrow32) && cursor.isNull(columnIndexOrThrow33) && cursor.isNull(columnIndexOrThrow34) && cursor.isNull(columnIndexOrThrow35) && cursor.isNull(columnIndexOrThrow36) && cursor.isNull(columnIndexOrThrow37))) {
                            _tmpAirportContainer = new AirportsContainer();
                            final String _tmp16;
                            if (cursor.isNull(columnIndexOrThrow32)) {
                                _tmp16 = null;
                            } else {
                                _tmp16 = cursor.getString(columnIndexOrThrow32);
                            }
                            _tmpAirportContainer.flightFromGroup = airportGroupConverter.fromJson(_tmp16);
                            final String _tmp17;
                            if (cursor.isNull(columnIndexOrThrow33)) {
                                _tmp17 = null;
                            } else {
                                _tmp17 = cursor.getString(columnIndexOrThrow33);
                            }
                            _tmpAirportContainer.flightToGroup = airportGroupConverter.fromJson(_tmp17);
                            final String _tmp18;
                            if (cursor.isNull(columnIndexOrThrow34)) {
                                _tmp18 = null;
                            } else {
                                _tmp18 = cursor.getString(columnIndexOrThrow34);
                            }
                            _tmpAirportContainer.setDepartureDates(listConverter.fromJson(_tmp18));
                            final String _tmp19;
                            if (cursor.isNull(columnIndexOrThrow35)) {
                                _tmp19 = null;
                            } else {
                                _tmp19 = cursor.getString(columnIndexOrThrow35);
                            }
                            _tmpAirportContainer.setReturnDates(listConverter.fromJson(_tmp19));
                            final Date _tmpStartDateRange1;
                            final Long _tmp20;
                            if (cursor.isNull(columnIndexOrThrow36)) {
                                _tmp20 = null;
                            } else {
                                _tmp20 = cursor.getLong(columnIndexOrThrow36);
                            }
                            _tmpStartDateRange1 = dateConverter.toDate(_tmp20);
                            _tmpAirportContainer.setStartDateRange(_tmpStartDateRange1);
                            final Date _tmpEndDateRange1;
                            final Long _tmp21;
                            if (cursor.isNull(columnIndexOrThrow37)) {
                                _tmp21 = null;
                            } else {
                                _tmp21 = cursor.getLong(columnIndexOrThrow37);
                            }
                            _tmpEndDateRange1 = dateConverter.toDate(_tmp21);
                            _tmpAirportContainer.setEndDateRange(_tmpEndDateRange1);
                        } else {
                            _tmpAirportContainer = null;
                        }
                        final FlightSearchConfigurationModel _tmpDefaultConfigurations;
                        // The configuration is rebuilt unless its twelve columns are all NULL. The
                        // nested defaults need at least one of their three columns to be non-null.
                        if (!(cursor.isNull(columnIndexOrThrow38) && cursor.isNull(columnIndexOrThrow39) && cursor.isNull(columnIndexOrThrow40) && cursor.isNull(columnIndexOrThrow41) && cursor.isNull(columnIndexOrThrow42) && cursor.isNull(columnIndexOrThrow43) && cursor.isNull(columnIndexOrThrow44) && cursor.isNull(columnIndexOrThrow45) && cursor.isNull(columnIndexOrThrow46) && cursor.isNull(columnIndexOrThrow47) && cursor.isNull(columnIndexOrThrow48) && cursor.isNull(columnIndexOrThrow49))) {
                            final int _tmpMaxParty;
                            _tmpMaxParty = cursor.getInt(columnIndexOrThrow38);
                            final int _tmpMaxAdults;
                            _tmpMaxAdults = cursor.getInt(columnIndexOrThrow39);
                            final int _tmpMaxNonAdults;
                            _tmpMaxNonAdults = cursor.getInt(columnIndexOrThrow40);
                            final int _tmpInfantMaxAge;
                            _tmpInfantMaxAge = cursor.getInt(columnIndexOrThrow41);
                            final int _tmpChildrenMaxAge;
                            _tmpChildrenMaxAge = cursor.getInt(columnIndexOrThrow42);
                            final int _tmpMaxInfantPerAdult;
                            _tmpMaxInfantPerAdult = cursor.getInt(columnIndexOrThrow43);
                            final int _tmpMaxChildrenPerAdult;
                            _tmpMaxChildrenPerAdult = cursor.getInt(columnIndexOrThrow44);
                            final int _tmpMinAdultsPerBooking;
                            _tmpMinAdultsPerBooking = cursor.getInt(columnIndexOrThrow45);
                            final int _tmpMinAdultsPerInfant;
                            _tmpMinAdultsPerInfant = cursor.getInt(columnIndexOrThrow46);
                            final FlightSearchConfigurationDefaultsModel _tmpDefaultValues;
                            if (!(cursor.isNull(columnIndexOrThrow47) && cursor.isNull(columnIndexOrThrow48) && cursor.isNull(columnIndexOrThrow49))) {
                                final String _tmpBaseDeepLinkUrl;
                                if (cursor.isNull(columnIndexOrThrow47)) {
                                    _tmpBaseDeepLinkUrl = null;
                                } else {
                                    _tmpBaseDeepLinkUrl = cursor.getString(columnIndexOrThrow47);
                                }
                                final int _tmpAdults;
                                _tmpAdults = cursor.getInt(columnIndexOrThrow48);
                                final int _tmpNonAdults;
                                _tmpNonAdults = cursor.getInt(columnIndexOrThrow49);
                                _tmpDefaultValues = new FlightSearchConfigurationDefaultsModel(_tmpBaseDeepLinkUrl, _tmpAdults, _tmpNonAdults);
                            } else {
                                _tmpDefaultValues = null;
                            }
                            _tmpDefaultConfigurations = new FlightSearchConfigurationModel(_tmpMaxParty, _tmpMaxAdults, _tmpMaxNonAdults, _tmpInfantMaxAge, _tmpChildrenMaxAge, _tmpMaxInfantPerAdult, _tmpMaxChildrenPerAdult, _tmpMinAdultsPerBooking, _tmpMinAdultsPerInfant, _tmpDefaultValues);
                        } else {
                            _tmpDefaultConfigurations = null;
                        }
                        // The rowId is again applied after construction, so a search read here can
                        // be passed to updateSearch and will hit its own row.
                        result = new FlightSearchLatestFormEntity(_tmpOneWay, _tmpStartDateRange, _tmpEndDateRange, _tmpDateFrom, _tmpDateTo, _tmpFlightFrom, _tmpFlightTo, _tmpDepartureDates, _tmpReturnDates, _tmpAirportContainer, _tmpDefaultConfigurations, _tmpPassengerList, _tmpHashId);
                        result.setRowId(cursor.getInt(columnIndexOrThrow17));
                    } else {
                        result = null;
                    }
                    // An empty result becomes EmptyResultSetException, whose message includes the
                    // SQL text. Subscribers see onError rather than a missing value.
                    if(result==null){
                        throw new EmptyResultSetException("Query returned empty result set: " +
                                query.getSql());
                    }
                    return result;
                } finally {
                    // The cursor is closed even when the exception above is thrown.
                    cursor.close();
                }
            }

            // The query is released once the single's callable is collected.
            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    /**
     * Inserts or replaces one row inside its own transaction. A rowId of 0 is written as NULL
     * because of the nullif in the insert SQL.
     */
    @Override
    public final void insertSearch(FlightSearchLatestFormEntity latestSearch) {
        // Room checks that the call is not made from inside a suspending transaction before this
        // method opens its own transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back. When this runs nested inside upsertSearch, that failure also keeps the
            // outer transaction from committing.
            insertAdapter.insert(latestSearch);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction runs on every path, so the transaction opened above is always closed.
            database.endTransaction();
        }
    }

    /**
     * Removes every row with one statement inside a transaction. An empty table simply deletes
     * nothing.
     */
    @Override
    public final void deleteAllSearches() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and released in finally
        // after it ends. It is returned for reuse even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, and that count is discarded.
            // After the transaction ends, an observed LiveData from observeLatestSearch re-runs
            // and yields null.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * Counts the rows in the table; upsertSearch uses the count to decide whether to insert.
     * COUNT(*) always produces one row, so the default of 0 applies only if the cursor were
     * somehow empty.
     */
    public final int getCount() {
        // Unlike the read callables, this query runs once, so it is released in finally right
        // after use instead of in a finalizer.
        @SuppressWarnings("deprecation") final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM flight_search_latest_form",
                0
        );
        // Runs synchronously on the calling thread. Inside upsertSearch it sees the state of the
        // outer transaction.
        database.assertNotSuspendingTransaction();
        int _result = 0;
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            if(_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 holds the count. It is read by position because the result column has
                // no alias to look up.
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            }
            return _result;
        } finally {
            // The cursor is closed and the query goes back to Room's pool on every path, including
            // an exception during the read.
            _cursor.close();
            query.release();
        }
    }
}
