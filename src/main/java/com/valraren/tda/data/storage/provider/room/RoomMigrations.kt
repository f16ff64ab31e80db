/*
 * Defines the Room Migration steps that move the app's SQLite schema up one version at a time with
 * raw SQL, together with the helpers they share. Each migrate gets the SupportSQLiteDatabase and
 * runs its statements in the order written. A statement that throws ends the step, except inside
 * the three cursor-copy blocks, which catch and log the exception. Most steps add columns or
 * create tables. Where a column must go, be renamed or a key must change, recreateTable or a
 * hand-written temp-table sequence builds the new layout, copies rows with INSERT ... SELECT,
 * drops the old table and renames the new one. Each step assumes the schema left by the step
 * before it, and several steps clear cached tables with DELETE or DROP.
 */
package com.valraren.tda.data.storage.provider.room

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valraren.utils.LoggerProvider
import java.sql.SQLException
import holiday.search.serialization.HolidayCursorMapper
import storage.search.mapping.SearchRecordMapper

/** The schema steps from version 23 on, which TdaDatabaseProvider chains up to TdaRoomDatabase.version. */
object RoomMigrations {

/**
 * Adds one nullable column. Rows already in excursion_details read NULL for features until they
 * are written again.
 */
val migration72To73 = object : Migration(72, 73) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE excursion_details ADD features TEXT")
    }
}
/**
 * With DEFAULT '', every existing excursion_orders row reads an empty string for faq_section
 * instead of NULL.
 */
val migration71To72 = object : Migration(71, 72) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE excursion_orders ADD faq_section TEXT DEFAULT ''")
    }
}

/**
 * Empties search_tabs first. It then adds three review columns to excursions, and their defaults
 * of 0, 0.0 and '' fill every row already stored. rating_reviews and remote_keys start empty.
 */
val migration70To71 = object : Migration(70, 71) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Each index statement uses IF NOT EXISTS, so an index that is already in place is left as
        // it is and the statement does nothing.
        database.execute(
            "DELETE FROM search_tabs",
            "ALTER TABLE excursions ADD reviewsNumber INTEGER DEFAULT 0",
            "ALTER TABLE excursions ADD reviewsAvg REAL DEFAULT 0.0",
            "ALTER TABLE excursions ADD reviewsInfo TEXT DEFAULT ''",
            "CREATE TABLE IF NOT EXISTS rating_reviews (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, customerNickname TEXT NOT NULL, customerCountry TEXT, date TEXT NOT NULL, comment TEXT, ratingValue REAL NOT NULL)",
            "CREATE TABLE IF NOT EXISTS remote_keys (_id INTEGER NOT NULL, prev_page INTEGER, next_page INTEGER, PRIMARY KEY(_id))",
            "CREATE INDEX IF NOT EXISTS index_excursions_request_paging_hash_id ON excursions (request_paging_hash_id)",
            "CREATE INDEX IF NOT EXISTS index_meltemex_configuration_current_selection_selected_group_code ON meltemex_configuration_current_selection (selected_group_code)",
            "CREATE INDEX IF NOT EXISTS index_trip_dash_board_widgets_reservation_code ON trip_dash_board_widgets (reservation_code)"
        )
        // The complaints table comes from step 50→51; this step only adds its reservation_code
        // index.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_complaints_reservation_code ON complaints (reservation_code)")
    }
}

/**
 * SQLite's ALTER TABLE cannot change a primary key, so transfers_info is rebuilt through
 * recreateTable. The key widens from (bookingId, pickupDate) to (bookingId, externalId,
 * pickupDate). Rows that were unique under the two-column key stay unique under the three-column
 * one.
 */
val migration69To70 = object : Migration(69, 70) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Each columnWithNameDefault entry copies the old column of the same name. legIndex maps
        // to the literal "0", so the SELECT writes 0 into every copied row, and
        // isTransferSupported gets 1 the same way. duration and the PRIMARY KEY clause map to
        // null: both appear in the CREATE but not in the copy. duration therefore starts as NULL
        // on each row, and the clause becomes a table constraint.
        database.recreateTable(
            tableName = "transfers_info",
            map = mapOf(
                "bookingId TEXT NOT NULL".columnWithNameDefault(),
                "legIndex INTEGER NOT NULL" to "0",
                "busSign TEXT".columnWithNameDefault(),
                "plateNumber TEXT".columnWithNameDefault(),
                "pickupDescription TEXT".columnWithNameDefault(),
                "vehicleType TEXT".columnWithNameDefault(),
                "transferType TEXT NOT NULL".columnWithNameDefault(),
                "hotelDescription TEXT NOT NULL".columnWithNameDefault(),
                "airportDescription TEXT NOT NULL".columnWithNameDefault(),
                "totalPax INTEGER NOT NULL".columnWithNameDefault(),
                "pickupDate INTEGER NOT NULL".columnWithNameDefault(),
                "transferRoute TEXT".columnWithNameDefault(),
                "airportId TEXT NOT NULL".columnWithNameDefault(),
                "cmdHotelId TEXT".columnWithNameDefault(),
                "flightDate INTEGER NOT NULL".columnWithNameDefault(),
                "flightTime TEXT NOT NULL".columnWithNameDefault(),
                "flightNumber TEXT NOT NULL".columnWithNameDefault(),
                "sourceMarketGroup TEXT".columnWithNameDefault(),
                "receptiveId INTEGER NOT NULL".columnWithNameDefault(),
                "leadPaxLastName TEXT NOT NULL".columnWithNameDefault(),
                "pickupTime TEXT".columnWithNameDefault(),
                "pickupPointMapUrl TEXT".columnWithNameDefault(),
                "supplierId TEXT".columnWithNameDefault(),
                "externalId TEXT NOT NULL".columnWithNameDefault(),
                "duration TEXT".columnWithoutDefault(),
                "isTransferSupported INTEGER NOT NULL DEFAULT(1)" to "1",
                "PRIMARY KEY (bookingId, externalId, pickupDate)".columnWithoutDefault()
            )
        )
    }
}

/**
 * Adds three nullable columns. transfers_info.duration carries DEFAULT '', so transfer rows
 * already stored read '' rather than NULL.
 */
val migration68To69 = object : Migration(68, 69) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE excursion_details ADD excursionProviderName TEXT")
        database.execSQL("ALTER TABLE holiday_recent_searches ADD isSeasonSelectorSelected INTEGER")
        database.execSQL("ALTER TABLE transfers_info ADD duration TEXT DEFAULT ''")
        // Rebuilds season_selector_table and copies config_name, text and selected by name. The
        // key column created in step 52→53 is not in the map, so the rebuilt table has no such
        // column and its values are not carried over.
        database.recreateTable(
            tableName = "season_selector_table",
            map = mapOf(
                "config_name TEXT NOT NULL PRIMARY KEY".columnWithNameDefault(),
                "text TEXT NOT NULL".columnWithNameDefault(),
                "selected INTEGER".columnWithNameDefault()
            )
        )
    }
}

/**
 * checkAvailabilityCtaTEXT is NOT NULL, and SQLite rejects ADD of a NOT NULL column without a
 * non-null default, hence DEFAULT''. DEFAULT NULL on the INTEGER columns behaves the same as
 * giving no default.
 */
val migration67To68 = object : Migration(67, 68) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE excursion_details ADD checkAvailabilityCtaEnabled INTEGER DEFAULT NULL",
            "ALTER TABLE excursion_details ADD checkAvailabilityCtaTEXT TEXT NOT NULL DEFAULT''",
            "ALTER TABLE excursion_details ADD reviews TEXT",
            "ALTER TABLE excursion_details ADD reviewStatistics TEXT",
            "ALTER TABLE excursions ADD tuiCollection INTEGER DEFAULT NULL"
        )
        // Added after the batch with the same NOT NULL DEFAULT'' form, so every existing
        // excursion_details row reads '' here.
        database.execSQL("ALTER TABLE excursion_details ADD tourGuideLanguage TEXT NOT NULL DEFAULT''")
    }
}

/**
 * Adds identity and collection columns to excursion_details and a summary column to boardingPass.
 * It also creates boarding_pass_status, whose unique index allows at most one row per
 * reservation_code, and empties the paging config table.
 */
val migration66To67 = object : Migration(66, 67) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE excursion_details ADD id TEXT DEFAULT ''",
            "ALTER TABLE excursion_details ADD code TEXT DEFAULT ''",
            "ALTER TABLE excursion_details ADD name TEXT DEFAULT ''",
            "ALTER TABLE excursion_details ADD tuiCollection INTEGER DEFAULT NULL",
            "ALTER TABLE excursion_details ADD tuiCollectionCarousel TEXT DEFAULT ''",
            "ALTER TABLE boardingPass ADD flight_check_in_summary TEXT DEFAULT ''",
            "CREATE TABLE IF NOT EXISTS boarding_pass_status (reservation_code TEXT NOT NULL, flights TEXT NOT NULL, _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT, subtitle TEXT, target TEXT, style INTEGER, params TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_boarding_pass_status_reservation_code ON boarding_pass_status (reservation_code)",
            "DELETE FROM holiday_search_result_paging_config"
        )
        // Result rows are cleared together with their paging config, so no cached holiday search
        // result carries into version 67.
        database.execSQL("DELETE FROM holiday_search_result")
        // The table is empty by now, so DEFAULT 0 only meets SQLite's rule that an added NOT NULL
        // column needs a non-null default.
        database.execSQL("ALTER TABLE holiday_search_result_paging_config ADD number_pages_loaded INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Rebuilds holiday_shortlist_items and copies every listed column under its own name.
 * show_deposit_message, added in step 42→43, is not in the map, so the rebuilt table no longer has
 * it.
 */
val migration65To66 = object : Migration(65, 66) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Dropping the old table also drops its indexes. The list therefore recreates both after
        // the rename: a plain index on shortlist_item_id and a unique one on holiday_package_id.
        database.recreateTable(
            tableName = "holiday_shortlist_items",
            map = mapOf(
                "shortlist_item_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL".columnWithNameDefault(),
                "holiday_package_id TEXT NOT NULL".columnWithNameDefault(),
                "holiday_image_url TEXT NOT NULL".columnWithNameDefault(),
                "holiday_hotel_name TEXT NOT NULL".columnWithNameDefault(),
                "holiday_hotel_destination TEXT NOT NULL".columnWithNameDefault(),
                "holiday_hotel_board TEXT NOT NULL".columnWithNameDefault(),
                "holiday_hotel_id TEXT NOT NULL".columnWithNameDefault(),
                "holiday_hotel_lat REAL NOT NULL".columnWithNameDefault(),
                "holiday_hotel_lg REAL NOT NULL".columnWithNameDefault(),
                "holiday_hotel_room TEXT NOT NULL".columnWithNameDefault(),
                "holiday_hotel_room_count INTEGER NOT NULL".columnWithNameDefault(),
                "holiday_date INTEGER NOT NULL".columnWithNameDefault(),
                "holiday_number_nights INTEGER NOT NULL".columnWithNameDefault(),
                "holiday_pax_adult INTEGER NOT NULL".columnWithNameDefault(),
                "holiday_pax_child INTEGER NOT NULL".columnWithNameDefault(),
                "holiday_pax_infant INTEGER NOT NULL".columnWithNameDefault(),
                "holiday_price TEXT NOT NULL".columnWithNameDefault(),
                "holiday_trip_advisor_url TEXT NOT NULL".columnWithNameDefault(),
                "holiday_trip_advisor_rating TEXT NOT NULL".columnWithNameDefault(),
                "holiday_review_value TEXT NOT NULL".columnWithNameDefault(),
                "holiday_status INTEGER NOT NULL".columnWithNameDefault(),
                "timestamp INTEGER NOT NULL".columnWithNameDefault(),
                "country_code TEXT NOT NULL".columnWithNameDefault(),
                "language_code TEXT NOT NULL".columnWithNameDefault(),
                "booking_url TEXT".columnWithNameDefault(),
                "sharing_deeplink TEXT".columnWithNameDefault(),
                "search_id INTEGER NOT NULL".columnWithNameDefault(),
                "search_type INTEGER NOT NULL".columnWithNameDefault()
            ),
            list = listOf(
                "CREATE INDEX IF NOT EXISTS index_holiday_shortlist_items_shortlist_item_id ON holiday_shortlist_items (shortlist_item_id)",
                "CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_shortlist_items_holiday_package_id ON holiday_shortlist_items (holiday_package_id)"
            )
        )
    }
}

/**
 * Creates accommodation_form with _id as its only key column. No data is copied into it.
 */
val migration64To65 = object : Migration(64, 65) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS accommodation_form (_id INTEGER NOT NULL, pax TEXT NOT NULL, destination TEXT NOT NULL, period TEXT NOT NULL,  PRIMARY KEY(`_id`))")
    }
}

/**
 * Each of the four TEXT columns has DEFAULT '', so every existing excursion_details row reads an
 * empty string in each of them.
 */
val migration63To64 = object : Migration(63, 64) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE excursion_details ADD whatsNotIncluded TEXT DEFAULT ''")
        database.execSQL("ALTER TABLE excursion_details ADD cancellationPolicy TEXT DEFAULT ''")
        database.execSQL("ALTER TABLE excursion_details ADD covid19Information TEXT DEFAULT ''")
        database.execSQL("ALTER TABLE excursion_details ADD tags TEXT DEFAULT ''")
    }
}

/**
 * booked_accommodation.env is NOT NULL and so needs DEFAULT ''. The unique index on content_cards
 * allows at most one card with a given title per screen_name.
 */
val migration62To63 = object : Migration(62, 63) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE booked_accommodation ADD env TEXT NOT NULL DEFAULT ''",
            "CREATE TABLE IF NOT EXISTS content_cards (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, screen_name TEXT NOT NULL, content_card_title TEXT NOT NULL, content_card_text TEXT NOT NULL, icon_url TEXT, cta_title TEXT, cta_target TEXT, content_card_position INTEGER DEFAULT NULL, content_card_extras TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_content_cards_screen_name_content_card_title ON content_cards (screen_name, content_card_title)",
            "ALTER TABLE excursions ADD content_card TEXT DEFAULT NULL",
            "ALTER TABLE tims_notifications_status ADD start_date INTEGER DEFAULT NULL"
        )
        // apply runs this block at once, with migration72To73 as its receiver. The statements
        // inside still use this migrate's own database parameter, so they all run as part of step
        // 62→63.
        migration72To73.apply {
            // first  drop then recreate table filters
            database.execSQL("DROP TABLE filters")
            database.execSQL("CREATE TABLE IF NOT EXISTS filters (filters_container TEXT NOT NULL, selected_filters TEXT NOT NULL, type INTEGER NOT NULL, PRIMARY KEY (type))")
            // First pass over checklist_items. The new id column is filled from the old integer
            // checklist_item_id. The new text checklist_item_id maps to null, so it is created but
            // not copied and takes its DEFAULT ''. This pass declares no foreign keys, so it does
            // not yet depend on the checklist layout.
            database.recreateTable(
                tableName = "checklist_items",
                map = mapOf(
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" to "checklist_item_id",
                    "checklist_id INTEGER NOT NULL".columnWithNameDefault(),
                    "name TEXT NOT NULL".columnWithNameDefault(),
                    "description TEXT NOT NULL".columnWithNameDefault(),
                    "creation_date INTEGER NOT NULL".columnWithNameDefault(),
                    "is_default INTEGER NOT NULL".columnWithNameDefault(),
                    "is_completed INTEGER NOT NULL".columnWithNameDefault(),
                    "cta_id INTEGER ".columnWithNameDefault(),
                    "checklist_item_id TEXT NOT NULL DEFAULT ''".columnWithoutDefault(),
                )
            )

            // checklist gets the same treatment: _id takes the old checklist_id values, and a text
            // checklist_id starts as ''. The booking foreign key is appended after the column list
            // through addConstraints. The reservation_code index, dropped with the old table, is
            // recreated after the rename.
            database.recreateTable(
                tableName = "checklist",
                map = mapOf(
                    "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" to "checklist_id",
                    "booking_reservation_code TEXT NOT NULL".columnWithNameDefault(),
                    "name TEXT NOT NULL".columnWithNameDefault(),
                    "creation_date INTEGER NOT NULL".columnWithNameDefault(),
                    "is_default INTEGER NOT NULL".columnWithNameDefault(),
                    "checklist_id TEXT NOT NULL DEFAULT ''".columnWithoutDefault(),
                ),
                addConstraints = "FOREIGN KEY(booking_reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE ",
                list = listOf("CREATE INDEX IF NOT EXISTS index_checklist_booking_reservation_code ON checklist (booking_reservation_code)")

            )
            // Second pass over checklist_items: every column is now copied under its current name.
            // The foreign keys are passed by position as addConstraints. This pass must follow the
            // checklist rebuild because it references checklist(_id), which exists only after the
            // previous call. For example, an old row with checklist_item_id 7 becomes id 7 with
            // checklist_item_id '' in the first pass, and this pass copies both unchanged.
            database.recreateTable(
                tableName = "checklist_items",
                map = mapOf(
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT".columnWithNameDefault(),
                    "checklist_id INTEGER NOT NULL".columnWithNameDefault(),
                    "name TEXT NOT NULL".columnWithNameDefault(),
                    "description TEXT NOT NULL".columnWithNameDefault(),
                    "creation_date INTEGER NOT NULL".columnWithNameDefault(),
                    "is_default INTEGER NOT NULL".columnWithNameDefault(),
                    "is_completed INTEGER NOT NULL".columnWithNameDefault(),
                    "cta_id INTEGER ".columnWithNameDefault(),
                    "checklist_item_id TEXT NOT NULL DEFAULT ''".columnWithNameDefault(),
                ), "FOREIGN KEY(cta_id) REFERENCES call_to_action(cta_id) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(checklist_id) REFERENCES checklist(_id) ON UPDATE NO ACTION ON DELETE CASCADE "
            )
            // The checklist_items indexes were dropped with the table in each pass, so they are
            // created again here. Rows of holiday_search_result_filter are declared to cascade
            // away when their paging config row is deleted.
            database.execute(
                "CREATE INDEX IF NOT EXISTS index_checklist_items_checklist_id ON checklist_items (checklist_id)",
                "CREATE INDEX IF NOT EXISTS index_checklist_items_cta_id ON checklist_items (cta_id)",
                "DROP TABLE IF EXISTS holiday_result_form",
                "CREATE TABLE IF NOT EXISTS holiday_search_result_filter (filters TEXT NOT NULL,request_data_hash INTEGER NOT NULL,paged_request_data_hash INTEGER NOT NULL,_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(paged_request_data_hash) REFERENCES holiday_search_result_paging_config(page_request_hash) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            // Indexes the foreign-key column that points at the paging config, matching the index
            // that step 48→49 gives holiday_search_result.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_holiday_search_result_filter_paged_request_data_hash ON holiday_search_result_filter (paged_request_data_hash)")
        }
    }
}

/**
 * Adds two nullable reservation-code columns. It also creates booked_accommodation, where a row is
 * identified by the pair order_uuid and booking_ref.
 */
val migration61To62 = object : Migration(61, 62) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE excursion_search_form ADD bookingReservationCode TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE recently_viewed_excursions ADD search_form_reservation_code TEXT DEFAULT NULL")
        database.execSQL("CREATE TABLE IF NOT EXISTS booked_accommodation (order_uuid TEXT NOT NULL, booking_ref TEXT NOT NULL, from_date TEXT NOT NULL, to_date TEXT NOT NULL, hotel_name TEXT NOT NULL, PRIMARY KEY (order_uuid, booking_ref))")
    }
}

/**
 * Allows one opt-in row per (reservation_code, screen_id). The foreign key declares that rows go
 * with their booking on delete, which SQLite enforces only while foreign keys are switched on.
 */
val migration60To61 = object : Migration(60, 61) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS notifications_opt_in(reservation_code TEXT NOT NULL, screen_id INTEGER NOT NULL, timestamp INTEGER NOT NULL, PRIMARY KEY(reservation_code,screen_id),FOREIGN KEY(reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE)")
    }
}

/**
 * Creates in_flight_menu, keyed by a request hash, and two image tables keyed by reservation,
 * category and, for products, product id. Existing flight_details rows read '' in
 * during_your_flight.
 */
val migration59To60 = object : Migration(59, 60) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS in_flight_menu (flight_products_request_hash INTEGER NOT NULL, flight_available_products TEXT NOT NULL, version INTEGER NOT NULL, reservation_code TEXT NOT NULL, time_stamp INTEGER NOT NULL, PRIMARY KEY (flight_products_request_hash))")
        database.execSQL("ALTER TABLE flight_details ADD during_your_flight TEXT DEFAULT ''")
        database.execSQL("CREATE TABLE IF NOT EXISTS in_flight_product_image (reservation_code TEXT NOT NULL, category_id TEXT NOT NULL, product_id TEXT NOT NULL, image_path TEXT NOT NULL, PRIMARY KEY(reservation_code, category_id, product_id))")
        database.execSQL("CREATE TABLE IF NOT EXISTS in_flight_category_image (reservation_code TEXT NOT NULL, category_id TEXT NOT NULL, image_path TEXT NOT NULL, PRIMARY KEY(reservation_code, category_id))")
        // Rebuilds search_tabs and copies _id, search_tabs and selected_country_code. The
        // time_stamp column from step 52→53 is not in the map, so it is left out. The country
        // index is recreated because the DROP removed it.
        database.recreateTable(
            tableName = "search_tabs",
            map = mapOf(
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT".columnWithNameDefault(),
                "search_tabs TEXT NOT NULL".columnWithNameDefault(),
                "selected_country_code TEXT NOT NULL".columnWithNameDefault(),

            ),
            list = listOf("CREATE INDEX IF NOT EXISTS index_search_tabs_selected_country_code ON search_tabs (selected_country_code)")

        )
    }
}

/**
 * feedback_section reads '' for excursion orders already stored.
 */
val migration58To59 = object : Migration(58, 59) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE excursion_orders ADD feedback_section TEXT DEFAULT ''")
    }
}

/**
 * Rebuilds holiday_search_latest_form with formType filled from the old hash_id column, which is
 * not carried into the new layout. If two old rows share a hash_id, the unique index on formType
 * cannot be built and the step throws.
 */
val migration57To58 = object : Migration(57, 58) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.recreateTable(
            tableName = "holiday_search_latest_form",
            mapOf(
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT".columnWithNameDefault(),
                "departure_airports TEXT".columnWithNameDefault(),
                "departure_airports_leafs TEXT".columnWithNameDefault(),
                "where_to TEXT".columnWithNameDefault(),
                "departure_date INTEGER".columnWithNameDefault(),
                "duration TEXT".columnWithNameDefault(),
                "flexibility TEXT".columnWithNameDefault(),
                "passenger_map TEXT".columnWithNameDefault(),
                "formType INTEGER NOT NULL" to "hash_id"
            ),
            list = listOf("CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_search_latest_form_formType ON holiday_search_latest_form (formType)")
        )

        // The cursor is declared outside try so that finally can close it, whether the copy
        // succeeds or throws.
        var c: Cursor? = null
        try {
            // Reads every row of recent_viewed_holiday_detail, with no filter.
            c = database.query("SELECT * FROM recent_viewed_holiday_detail")
            // On an empty table, moveToFirst returns false. Nothing is written, and the delete on
            // flight_search_latest_form further down is skipped as well.
            if (c != null && c.moveToFirst()) {
                while (!c.isAfterLast) {
                    // Each row goes through HolidayCursorMapper.toContentValues and is written
                    // back into the same table. With CONFLICT_REPLACE, a row whose primary key is
                    // already present replaces the stored row instead of failing.
                    database.insert(
                        "recent_viewed_holiday_detail",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        HolidayCursorMapper.toContentValues(c)
                    )
                    // Advancing past the last row makes isAfterLast true, which ends the loop.
                    c.moveToNext()
                }
                // Runs only when the source table had at least one row. Rows of
                // flight_search_latest_form whose hash_id is -1 are kept.
                database.execSQL("DELETE FROM flight_search_latest_form WHERE hash_id != -1")
            }
        } catch (e: SQLException) {
            // Only java.sql.SQLException is caught here. Its message is logged under the given
            // tag, and the step then goes on to create the highlights table below.
            LoggerProvider.getLogger().log("MIGRATION_13_0_TO_13_1", e.message.toString())
        } finally {
            // The safe call covers the case where query threw before c was assigned.
            c?.close()
        }
        // Each booking gets at most one visit-counter row. The unique index on
        // booking_reservation_code on the next line enforces this, and the foreign key cascades
        // the row away with its booking.
        database.execSQL("CREATE TABLE IF NOT EXISTS track_cancelled_booking_highlights_entity (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, booking_reservation_code TEXT NOT NULL, count_cancel_highlights_visits INTEGER NOT NULL, FOREIGN KEY(booking_reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS ix_booking_reservation_code ON track_cancelled_booking_highlights_entity (booking_reservation_code)")
    }
}

/**
 * Drops holiday_search_date_picker_config, which must exist (it comes from step 38→39). It then
 * creates the form, departure and destination picker config tables, each keyed by _id.
 */
val migration56To57 = object : Migration(56, 57) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "DROP TABLE holiday_search_date_picker_config",
            "CREATE TABLE IF NOT EXISTS holiday_search_form_config (_id INTEGER NOT NULL, country_code TEXT, time_stamp INTEGER NOT NULL, displayed_fields TEXT, fields_required_to_perform_search TEXT, default_flexibility_options TEXT, default_duration_options TEXT, party TEXT, defaults TEXT, default_sorting_option_id TEXT, is_from_group_id_supported INTEGER NOT NULL, is_to_group_id_supported INTEGER NOT NULL, PRIMARY KEY (_id))",
            "CREATE INDEX IF NOT EXISTS index_holiday_search_form_config__id ON holiday_search_form_config (_id)",
            "CREATE TABLE IF NOT EXISTS holiday_search_departure_picker_config (_id INTEGER NOT NULL, country_code TEXT, time_stamp INTEGER NOT NULL, is_multi_selection_allowed INTEGER NOT NULL, maximum_selection_allowed INTEGER NOT NULL, PRIMARY KEY (_id))",
            "CREATE INDEX IF NOT EXISTS index_holiday_search_departure_picker_config__id ON holiday_search_departure_picker_config (_id)"
        )
        // Batches run in order, so the date picker table is recreated only after the DROP in the
        // batch before it. The new layout adds time_stamp.
        database.execute(
            "CREATE TABLE IF NOT EXISTS holiday_search_destination_picker_config (_id INTEGER NOT NULL, country_code TEXT, time_stamp INTEGER NOT NULL, is_multi_selection_allowed INTEGER NOT NULL, maximum_selection_allowed INTEGER NOT NULL, min_char INTEGER NOT NULL, PRIMARY KEY (_id))",
            "CREATE INDEX IF NOT EXISTS index_holiday_search_destination_picker_config__id ON holiday_search_destination_picker_config (_id)",
            "CREATE TABLE IF NOT EXISTS holiday_search_date_picker_config (_id INTEGER NOT NULL, country_code TEXT, time_stamp INTEGER NOT NULL, start_date INTEGER, end_date INTEGER, PRIMARY KEY (_id))",
            "CREATE INDEX IF NOT EXISTS index_holiday_search_date_picker_config__id ON holiday_search_date_picker_config (_id)"
        )
        // holiday_search_results_config is dropped and recreated, so cached results config is
        // lost. Its configuration column is now NOT NULL and gains country_code.
        database.execute(
            "CREATE TABLE IF NOT EXISTS travel_safety_wallet_entity (document_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, document_type INTEGER NOT NULL, document_uri TEXT NOT NULL, document_title TEXT NOT NULL, document_description TEXT NOT NULL)",
            "DROP TABLE holiday_search_results_config",
            "CREATE TABLE IF NOT EXISTS holiday_search_results_config (_id INTEGER NOT NULL, holiday_search_results_configuration TEXT NOT NULL, country_code TEXT, time_stamp INTEGER NOT NULL, PRIMARY KEY (_id))",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_travel_safety_wallet_entity_document_uri ON travel_safety_wallet_entity (document_uri)"

        )
        database.execSQL("CREATE TABLE IF NOT EXISTS travel_safety_wallet_entity (document_uri TEXT NOT NULL, document_title TEXT NOT NULL, document_description TEXT NOT NULL, PRIMARY KEY(document_uri))")
    }
}

/**
 * Adds indexes on the check-in foreign-key columns. It then drops excursions and recreates it in a
 * new layout, which discards cached excursion results. Its foreign key names
 * excursion_result_meta_data, which is created further down; SQLite accepts a foreign key to a
 * table that does not exist yet.
 */
val migration55To56 = object : Migration(55, 56) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "CREATE INDEX IF NOT EXISTS index_hotel_check_in_pax_check_in_id ON hotel_check_in_pax (check_in_id)",
            "CREATE INDEX IF NOT EXISTS index_hotel_check_in_pax_saved_field_pax_id ON hotel_check_in_pax_saved_field (pax_id)",
            "DROP TABLE IF EXISTS excursions",
            "CREATE TABLE IF NOT EXISTS excursions (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, reservation_code TEXT NOT NULL, hash_id INTEGER NOT NULL, request_paging_hash_id INTEGER NOT NULL, id TEXT, title TEXT, priceDetails TEXT, availability TEXT, transferIncluded INTEGER, url TEXT, orientation TEXT, FOREIGN KEY(request_paging_hash_id) REFERENCES excursion_result_meta_data(request_paging_hash_id) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS request_hash_id_index ON excursions (hash_id)"
        )
        // Metadata rows are keyed by request_paging_hash_id. The index on the next line speeds up
        // lookups by request_hash_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS excursion_result_meta_data (request_paging_hash_id INTEGER NOT NULL, request_hash_id INTEGER NOT NULL, numberOfResultsPerPage INTEGER NOT NULL, totalNumberOfResults INTEGER NOT NULL, pageNumber INTEGER NOT NULL, numberOfPages INTEGER NOT NULL, fromDate TEXT, toDate TEXT, hotelId TEXT, hotelName TEXT, recommended INTEGER, PRIMARY KEY(request_paging_hash_id))")

        database.execSQL("CREATE INDEX IF NOT EXISTS metadata_request_hash_id_index ON excursion_result_meta_data (request_hash_id)")
        // Allows one registration-status row per booking, declared to cascade away with it.
        database.execSQL("CREATE TABLE IF NOT EXISTS tims_notifications_status (reservation_code TEXT PRIMARY KEY NOT NULL, is_registered INTEGER NOT NULL, FOREIGN KEY(reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE)")
    }
}

val migration54To55 = object : Migration(54, 55) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing recently viewed rows read '' for the new extras column.
        database.execSQL("ALTER TABLE recent_viewed_holiday_detail ADD recently_viewed_shortlist_extras TEXT DEFAULT ''")
        // DEFAULT 1 fills valid with 1 for every saved field already stored.
        database.execSQL("ALTER TABLE hotel_check_in_pax_saved_field ADD valid INTEGER NOT NULL DEFAULT 1")
        // COLLATE NOCASE makes bookingId comparisons, including the primary key, ignore ASCII
        // letter case. So 'ab1' and 'AB1' with the same serviceIdHash count as one key.
        database.execSQL("CREATE TABLE IF NOT EXISTS flight_details (bookingId TEXT NOT NULL COLLATE NOCASE, serviceId TEXT NOT NULL, title TEXT NOT NULL, headerDisclaimer TEXT, flightLegs TEXT NOT NULL, checkInStatus TEXT, checkInState TEXT, passengersSection TEXT, ctas TEXT, disclaimers TEXT, serviceIdHash INTEGER NOT NULL, PRIMARY KEY (bookingId, serviceIdHash))")
    }
}

/**
 * Builds the hotel check-in tables as a chain: bookings → hotel_check_in → hotel_check_in_pax.
 * Each link cascades on delete. Unique indexes allow one check-in per (reservation_code, cmd_id)
 * and one pax per (pax_id, check_in_id).
 */
val migration53To54 = object : Migration(53, 54) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE excursion_details ADD shareUrl TEXT DEFAULT NULL",
            "CREATE TABLE IF NOT EXISTS hotel_check_in (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, cmd_id TEXT NOT NULL, reservation_code TEXT NOT NULL, country_codes TEXT NOT NULL, FOREIGN KEY(reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE UNIQUE INDEX IF NOT EXISTS hotel_check_in_unique_index ON hotel_check_in (reservation_code, cmd_id)",
            "CREATE TABLE IF NOT EXISTS hotel_check_in_pax (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, pax_id TEXT NOT NULL, check_in_id INTEGER NOT NULL, guest TEXT NOT NULL, FOREIGN KEY(check_in_id) REFERENCES hotel_check_in(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE UNIQUE INDEX IF NOT EXISTS hotel_check_in_pax_index ON hotel_check_in_pax (pax_id, check_in_id)"
        )
        database.execSQL("CREATE TABLE IF NOT EXISTS hotel_check_in_pax_saved_field (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, key TEXT NOT NULL, value TEXT NOT NULL, pax_id TEXT NOT NULL, FOREIGN KEY(pax_id) REFERENCES hotel_check_in_pax(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
        // Allows at most one saved value per field key for each pax.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS hotel_check_in_pax_saved_field_index ON hotel_check_in_pax_saved_field (key, pax_id)")
    }
}

/**
 * Rebuilds bookings through an explicit temp table, copy, DROP and RENAME. Any old column not
 * named in both lists, such as booking_status from step 44→45, is left out of the rebuilt table.
 */
val migration52To53 = object : Migration(52, 53) {

    override fun migrate(database: SupportSQLiteDatabase) {
        migration72To73.apply {
            // The INSERT lists the same columns in the same order on both sides, so each value
            // lands in the column of the same name.
            database.execute(
                "CREATE TABLE IF NOT EXISTS bookings_temp (reservation_code TEXT PRIMARY KEY NOT NULL, garda_booking_ref TEXT NOT NULL, booking_type TEXT, start_date TEXT NOT NULL, end_date TEXT NOT NULL, destinations TEXT, passengers TEXT NOT NULL, total_passengers TEXT, adult_count INTEGER, child_count INTEGER, infant_count INTEGER, preferences TEXT, booking_product TEXT, contact_us TEXT, important_information TEXT, my_documents TEXT, weather_stations TEXT, message TEXT, message_online_list TEXT, cyrovia TEXT, meet_my_rep TEXT, image_type TEXT, excursions TEXT, can_request_train_to_flight_vouchers INTEGER NOT NULL, guide_online TEXT, include_in_highlights INTEGER NOT NULL, package_type TEXT, booking_status_string TEXT, error TEXT, braze_attributes TEXT)",
                "INSERT INTO bookings_temp (reservation_code, garda_booking_ref, booking_type, start_date, end_date, destinations, passengers, total_passengers, adult_count, child_count, infant_count, preferences, booking_product, contact_us, important_information, my_documents, weather_stations, message, message_online_list, cyrovia, meet_my_rep, image_type, excursions, can_request_train_to_flight_vouchers, guide_online, include_in_highlights, package_type, booking_status_string, error, braze_attributes ) SELECT reservation_code, garda_booking_ref, booking_type, start_date, end_date, destinations, passengers, total_passengers, adult_count, child_count, infant_count, preferences, booking_product, contact_us, important_information, my_documents, weather_stations, message, message_online_list, cyrovia, meet_my_rep, image_type, excursions, can_request_train_to_flight_vouchers, guide_online, include_in_highlights, package_type, booking_status_string, error, braze_attributes FROM  bookings",
                "DROP TABLE bookings", "ALTER TABLE bookings_temp RENAME TO bookings"
            )
            // trip_dash_board_widgets references the rebuilt bookings by reservation_code.
            // search_tabs starts with a time_stamp column and a country index. book_a_holiday is
            // dropped.
            database.execute(
                "CREATE TABLE IF NOT EXISTS trip_dash_board_widgets (_id INTEGER PRIMARY KEY NOT NULL, response TEXT NOT NULL, reservation_code  TEXT NOT NULL, FOREIGN KEY(reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE TABLE IF NOT EXISTS search_tabs (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, selected_country_code TEXT NOT NULL,search_tabs TEXT NOT NULL,time_stamp INTEGER NOT NULL)",
                "CREATE INDEX IF NOT EXISTS index_search_tabs_selected_country_code ON search_tabs (selected_country_code)",
                "DROP TABLE IF EXISTS book_a_holiday"
            )
            // flight_search_latest_form is dropped and recreated, which loses saved flight forms.
            // Its default_configurations* counts are now NOT NULL, and the unique index allows one
            // form per hash_id.
            database.execute(
                "CREATE TABLE IF NOT EXISTS season_selector_table (config_name TEXT NOT NULL,key TEXT NOT NULL, text TEXT NOT NULL, selected INTEGER, PRIMARY KEY(config_name))",
                "DROP TABLE IF EXISTS flight_search_latest_form",
                "CREATE TABLE IF NOT EXISTS flight_search_latest_form(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, is_one_Way INTEGER NOT NULL, start_date_range INTEGER, end_date_range INTEGER, date_from INTEGER, date_to INTEGER, departure_dates TEXT, return_dates TEXT, passenger_list TEXT, hash_id INTEGER NOT NULL, flight_fromairportPriority INTEGER, flight_fromairportId TEXT, flight_fromairportName TEXT, flight_fromairportSynonym TEXT, flight_fromisAvailable INTEGER, flight_fromcountryCode TEXT, flight_fromcountryName TEXT, flight_toairportPriority INTEGER, flight_toairportId TEXT, flight_toairportName TEXT, flight_toairportSynonym TEXT, flight_toisAvailable INTEGER, flight_tocountryCode TEXT, flight_tocountryName TEXT, airport_containerflightFromGroup TEXT, airport_containerflightToGroup TEXT, airport_containerdepartureDates TEXT, airport_containerreturnDates TEXT, airport_containerstartDateRange INTEGER, airport_containerendDateRange INTEGER, default_configurationsmaxParty INTEGER NOT NULL, default_configurationsmaxAdults INTEGER NOT NULL, default_configurationsmaxNonAdults INTEGER NOT NULL, default_configurationsinfantMaxAge INTEGER NOT NULL, default_configurationschildrenMaxAge INTEGER NOT NULL, default_configurationsmaxInfantPerAdult INTEGER NOT NULL, default_configurationsmaxChildrenPerAdult INTEGER NOT NULL, default_configurationsminAdultsPerBooking INTEGER NOT NULL, default_configurationsminAdultsPerInfant INTEGER NOT NULL, default_configurationsbaseDeepLinkUrl TEXT, default_configurationsadults INTEGER, default_configurationsnonAdults INTEGER)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_search_latest_form` ON flight_search_latest_form (hash_id)"
            )
        }
    }
}

/**
 * Creates excursion_shortlist_items with a unique index on excursion_id, so an excursion can be
 * shortlisted once. It then drops the excursion configuration tables created in step 33→34.
 */
val migration51To52 = object : Migration(51, 52) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "CREATE TABLE IF NOT EXISTS excursion_shortlist_items (shortlist_item_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, excursion_id TEXT NOT NULL, title TEXT NOT NULL, image TEXT NOT NULL, location TEXT NOT NULL, transfer INTEGER NOT NULL DEFAULT 0, price TEXT NOT NULL, status INTEGER NOT NULL, hotel_id TEXT, hotel_name TEXT, from_date TEXT, to_date TEXT, timestamp INTEGER NOT NULL DEFAULT 0, booking_ref TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_excursion_shortlist_items_excursion_id` ON excursion_shortlist_items (excursion_id)",
            "DROP TABLE IF EXISTS excursion_configuration_current_selection",
            "DROP TABLE IF EXISTS excursion_configuration_date",
            "DROP TABLE IF EXISTS excursion_configuration_option"
        )
        // Removes the last of those tables. IF EXISTS keeps this from failing when the table is
        // absent.
        database.execSQL("DROP TABLE IF EXISTS excursion_configuration_interface_elements")
    }
}

/**
 * Adds complaints, declared to cascade away with their booking. The destination tables are dropped
 * and recreated, so cached destination data is lost.
 */
val migration50To51 = object : Migration(50, 51) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "CREATE TABLE IF NOT EXISTS complaints (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, reservation_code TEXT NOT NULL, date INTEGER NOT NULL, status INTEGER NOT NULL, FOREIGN KEY(reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "DROP TABLE IF EXISTS destination",
            "DROP TABLE IF EXISTS destination_details",
            "DROP TABLE IF EXISTS destination_recommendations",
            "CREATE TABLE IF NOT EXISTS destination (bookingReference TEXT PRIMARY KEY NOT NULL, id TEXT NOT NULL, name TEXT NOT NULL,coverImage TEXT NOT NULL,tabs TEXT NOT NULL)"
        )
        // Same layout as in step 49→50, except that the excursions column is now
        // excursionCarousel.
        database.execSQL("CREATE TABLE IF NOT EXISTS destination_details (bookingReference TEXT NOT NULL, destinationId TEXT NOT NULL, category TEXT NOT NULL, categoryDetails TEXT, basicInfo TEXT NOT NULL,website TEXT,recommendations TEXT,interests TEXT,address TEXT,location TEXT,excursionCarousel TEXT,type TEXT NOT NULL,hash INTEGER NOT NULL,PRIMARY KEY (bookingReference, type, hash), FOREIGN KEY(bookingReference) REFERENCES destination(bookingReference) ON DELETE CASCADE )")
        // The added column is NOT NULL, so DEFAULT '' is required, and it fills every existing
        // shortlist item.
        database.execSQL("ALTER TABLE holiday_shortlist_items ADD holiday_review_value TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Each CREATE uses IF NOT EXISTS. Step 50→51 later drops and recreates both destination tables.
 */
val migration49To50 = object : Migration(49, 50) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS trip_dash_board (_id INTEGER PRIMARY KEY NOT NULL, response TEXT NOT NULL, booking_ref  TEXT NOT NULL )")
        database.execSQL("CREATE TABLE IF NOT EXISTS destination (bookingReference TEXT PRIMARY KEY NOT NULL, id TEXT NOT NULL, name TEXT NOT NULL,coverImage TEXT NOT NULL,tabs TEXT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS destination_details (bookingReference TEXT NOT NULL, destinationId TEXT NOT NULL, category TEXT NOT NULL, categoryDetails TEXT, basicInfo TEXT NOT NULL,website TEXT,recommendations TEXT,interests TEXT,address TEXT,location TEXT,excursions TEXT,type TEXT NOT NULL,hash INTEGER NOT NULL,PRIMARY KEY (bookingReference, type, hash), FOREIGN KEY(bookingReference) REFERENCES destination(bookingReference) ON DELETE CASCADE )")
    }
}

/**
 * Creates recently viewed excursions keyed by excursion_id, and the first transfers_info layout
 * keyed by (bookingId, pickupDate). Result rows of holiday_search_result are declared to cascade
 * away when their paging config row, matched through page_request_hash, is deleted.
 */
val migration48To49 = object : Migration(48, 49) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "CREATE TABLE IF NOT EXISTS recently_viewed_excursions (excursion_id TEXT NOT NULL, timestamp INTEGER NOT NULL, title TEXT, hotelId TEXT, hotelName TEXT, fromDate TEXT, toDate TEXT, cityId TEXT, venueId TEXT, latitude REAL, longitude REAL, reservation_code TEXT, image_url TEXT, location TEXT, PRIMARY KEY(`excursion_id`))",
            "CREATE TABLE IF NOT EXISTS transfers_info (bookingId TEXT NOT NULL,pickupDate INTEGER NOT NULL,busSign TEXT,plateNumber TEXT,pickupDescription TEXT,vehicleType TEXT,transferType TEXT NOT NULL,hotelDescription TEXT NOT NULL,airportDescription TEXT NOT NULL,totalPax INTEGER NOT NULL,transferRoute TEXT,airportId TEXT NOT NULL,cmdHotelId TEXT,flightDate INTEGER NOT NULL,flightTime TEXT NOT NULL,flightNumber TEXT NOT NULL,sourceMarketGroup TEXT,receptiveId INTEGER NOT NULL,pickupPointMapUrl TEXT,pickupTime TEXT,leadPaxLastName TEXT NOT NULL,supplierId TEXT,externalId TEXT,PRIMARY KEY (bookingId, pickupDate))",
            "CREATE TABLE IF NOT EXISTS holiday_search_result_paging_config (page_request_hash INTEGER PRIMARY KEY NOT NULL, default_request_hash INTEGER NOT NULL,number_result_per_page INTEGER NOT NULL,number_pages INTEGER NOT NULL,number_results INTEGER  NOT NULL, timestamp INTEGER NOT NULL)",
            "CREATE INDEX IF NOT EXISTS index_holiday_search_result_paging_config_default_request_hash ON holiday_search_result_paging_config (default_request_hash)",
            "CREATE TABLE IF NOT EXISTS holiday_search_result (_id INTEGER PRIMARY KEY NOT NULL, result TEXT NOT NULL,result_info_line TEXT,request_data_hash INTEGER NOT NULL,paged_request_data_hash INTEGER NOT NULL,FOREIGN KEY(paged_request_data_hash) REFERENCES holiday_search_result_paging_config(page_request_hash) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Indexes the foreign-key column of holiday_search_result that points at the paging
        // config.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_holiday_search_result_paged_request_data_hash ON holiday_search_result (paged_request_data_hash)")
    }
}

/**
 * Both columns default to '', so existing bookings read an empty status string and error.
 */
val migration47To48 = object : Migration(47, 48) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE bookings ADD booking_status_string TEXT DEFAULT ''")
        database.execSQL("ALTER TABLE bookings ADD error TEXT DEFAULT ''")
    }
}

/**
 * Existing bookings read NULL for braze_attributes.
 */
val migration46To47 = object : Migration(46, 47) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE bookings ADD braze_attributes TEXT DEFAULT NULL")
    }
}

/**
 * Creates short_url, keyed by short_url_id.
 */
val migration45To46 = object : Migration(45, 46) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS short_url (short_url_id INTEGER PRIMARY KEY NOT NULL, short_url TEXT NOT NULL, original_url TEXT NOT NULL)")
    }
}

/**
 * preferences is dropped and recreated with header in place of the title column of step 26→27, so
 * stored preferences are lost. book_a_holiday is dropped in the same batch.
 */
val migration44To45 = object : Migration(44, 45) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "DROP TABLE preferences",
            "CREATE TABLE IF NOT EXISTS preferences (_id INTEGER PRIMARY KEY NOT NULL, header TEXT NOT NULL, sections TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_preferences ON preferences (_id)",
            "ALTER TABLE bookings ADD booking_status TEXT DEFAULT NULL",
            "DROP TABLE book_a_holiday"
        )
        // Recreated with NOT NULL payload and country columns and a time_stamp. The index on the
        // next line speeds up lookups by country.
        database.execSQL("CREATE TABLE IF NOT EXISTS book_a_holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, selected_country_code TEXT NOT NULL,book_a_holiday_payload TEXT NOT NULL,time_stamp INTEGER NOT NULL)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_book_a_holiday_selected_country_code` ON book_a_holiday (selected_country_code)")
    }
}

/**
 * settings is emptied before geolocation is added. generic_booking holds one stored booking per
 * reservation code.
 */
val migration43To44 = object : Migration(43, 44) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE excursion_search_form ADD dateFrom INTEGER DEFAULT NULL",
            "ALTER TABLE excursion_search_form ADD dateTo INTEGER DEFAULT NULL",
            "DELETE FROM settings",
            "ALTER TABLE settings ADD geolocation TEXT DEFAULT NULL",
            "CREATE TABLE IF NOT EXISTS generic_booking (reservation_code TEXT PRIMARY KEY NOT NULL, booking TEXT NOT NULL)"
        )
    }
}

/**
 * The NOT NULL columns carry defaults: 0 for search_id and show_deposit_message, -1 for
 * search_type. SQLite needs these to add them. holiday_recent_searches gets a unique index on
 * searchId.
 */
val migration42To43 = object : Migration(42, 43) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE holiday_shortlist_items ADD booking_url TEXT DEFAULT NULL",
            "ALTER TABLE holiday_shortlist_items ADD sharing_deeplink TEXT",
            "ALTER TABLE holiday_shortlist_items ADD search_id INTEGER NOT NULL DEFAULT 0 ",
            "ALTER TABLE holiday_shortlist_items ADD show_deposit_message INTEGER NOT NULL DEFAULT 0 ",
            "ALTER TABLE holiday_shortlist_items ADD search_type INTEGER NOT NULL DEFAULT -1 ",
            "ALTER TABLE settings ADD shortlisting TEXT DEFAULT NULL",
            "CREATE TABLE IF NOT EXISTS holiday_recent_searches (_id INTEGER NOT NULL, searchId TEXT NOT NULL, timestamp TEXT NOT NULL, departureAirports TEXT NOT NULL, destinations TEXT NOT NULL, returnDate TEXT, departureDate TEXT NOT NULL, duration TEXT, flexible TEXT,numberOfAdults INTEGER NOT NULL,childrenAges TEXT , PRIMARY KEY(_id))",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_recent_searches_searchId ON holiday_recent_searches (searchId)",
            "ALTER TABLE settings ADD inFlightEntertainment TEXT DEFAULT NULL"
        )
        // Runs after the new settings columns exist, so settings is empty in the version 43
        // layout.
        database.execSQL("DELETE FROM settings")

        // Rebuilds flight_holiday_recent_searches with every column except searchType, which step
        // 40→41 created. The copy lists the surviving columns in the same order on both sides.
        migration72To73.apply {
            database.execute(
                "CREATE TABLE IF NOT EXISTS flight_holiday_recent_searches_backup (_id INTEGER NOT NULL,searchId TEXT NOT NULL, timestamp TEXT NOT NULL, departureAirportCode TEXT NOT NULL, departureAirportName TEXT NOT NULL, returnDate TEXT, departureDate TEXT NOT NULL, destinationAirportCode TEXT NOT NULL, destinationAirportName TEXT NOT NULL,flexible INTEGER,numberOfAdults INTEGER NOT NULL,numberOfChildren INTEGER, childrenAges TEXT , PRIMARY KEY(_id))",
                "INSERT INTO  flight_holiday_recent_searches_backup (_id, searchId, timestamp, departureAirportCode, departureAirportName, returnDate, departureDate, destinationAirportCode, destinationAirportName, flexible, numberOfAdults, numberOfChildren, childrenAges ) SELECT _id, searchId, timestamp, departureAirportCode, departureAirportName, returnDate, departureDate, destinationAirportCode, destinationAirportName, flexible, numberOfAdults, numberOfChildren, childrenAges  FROM  flight_holiday_recent_searches",
                "DROP TABLE flight_holiday_recent_searches",
                "ALTER TABLE flight_holiday_recent_searches_backup RENAME TO flight_holiday_recent_searches"
            )
        }

        // DROP TABLE took the old unique index with it, so it is recreated on the renamed table.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_flight_holiday_recent_searches_searchId ON flight_holiday_recent_searches (searchId)")
        // Moves saved holiday forms into holiday_recent_searches. The cursor is declared outside
        // try so that finally can close it.
        var c: Cursor? = null
        try {
            // Rows whose hash_id is -1 are neither read nor deleted; they stay in
            // holiday_search_latest_form.
            c = database.query("SELECT * FROM holiday_search_latest_form WHERE hash_id != -1")
            // An empty result skips both the copy and the delete.
            if (c != null && c.moveToFirst()) {
                while (!c.isAfterLast) {
                    // Each row is turned into ContentValues by SearchRecordMapper.zendeRaValues.
                    // With CONFLICT_NONE, a failed insert such as a repeated searchId under the
                    // unique index throws. That leaves the loop through the catch, and the delete
                    // below is skipped.
                    database.insert(
                        "holiday_recent_searches",
                        SQLiteDatabase.CONFLICT_NONE,
                        SearchRecordMapper.zendeRaValues(c)
                    )
                    c.moveToNext()
                }
                // Runs only after every selected row was inserted, so copied rows are removed from
                // the source only on a full copy.
                database.execSQL("DELETE FROM holiday_search_latest_form WHERE hash_id != -1")
            }
        } catch (e: android.database.SQLException) {
            // Only android.database.SQLException is caught; the steps below still run after a
            // caught exception.
            LoggerProvider.getLogger().log("MIGRATION_11_4_TO_11.5", e.message.toString())
        } finally {
            c?.close()
        }

        // items is added to booked_excursions first because the INSERT ... SELECT reads items from
        // the old table; every old row gets ''. The rebuilt key becomes (reference, experience_id,
        // items).
        database.execute(
            "ALTER TABLE booked_excursions ADD items TEXT NOT NULL DEFAULT ''",
            "CREATE TABLE IF NOT EXISTS booked_excursions_temp (reference TEXT NOT NULL,action TEXT,result INTEGER,client_reference TEXT,experience_id TEXT NOT NULL,experience_title TEXT NOT NULL,experience_date TEXT NOT NULL,email TEXT NOT NULL,provider TEXT NOT NULL,orderUuid TEXT,status INTEGER NOT NULL,items TEXT NOT NULL DEFAULT '',PRIMARY KEY (reference, experience_id, items))",
            "INSERT INTO  booked_excursions_temp (reference, action, result, client_reference, experience_id, experience_title, experience_date, email, provider, orderUuid, status, items ) SELECT reference, action, result, client_reference, experience_id, experience_title, experience_date, email, provider, orderUuid, status, items FROM booked_excursions",
            "DROP TABLE booked_excursions"
        )
        // The rename heads this batch and runs after the DROP ending the batch before, since the
        // rename fails while booked_excursions still exists. excursion_orders follows the same
        // order: add items, create the temp table, then copy. "order" is quoted because ORDER is
        // an SQL keyword.
        database.execute(
            "ALTER TABLE booked_excursions_temp RENAME TO booked_excursions",
            "ALTER TABLE excursion_orders ADD items TEXT NOT NULL DEFAULT ''",
            "CREATE TABLE IF NOT EXISTS excursion_orders_temp (orderUuid TEXT NOT NULL, excursionId TEXT NOT NULL, currency TEXT NOT NULL, \"order\" TEXT NOT NULL, activity TEXT NOT NULL, pickup TEXT, items TEXT NOT NULL, PRIMARY KEY (orderUuid, excursionId, items))",
            "INSERT INTO  excursion_orders_temp (orderUuid, excursionId, currency, \"order\", activity, pickup, items ) SELECT orderUuid, excursionId, currency, \"order\", activity, pickup, items FROM excursion_orders"
        )
        // The old excursion_orders is dropped only after its rows are in the temp table. The
        // rename on the next line then takes over its name.
        database.execSQL("DROP TABLE excursion_orders")
        database.execSQL("ALTER TABLE excursion_orders_temp RENAME TO excursion_orders")
    }
}

/**
 * Shortlist language columns and filters.selected_filters are NOT NULL, so each carries DEFAULT
 * ''. excursion_orders starts with the key (orderUuid, excursionId), which step 42→43 later widens
 * with items.
 */
val migration41To42 = object : Migration(41, 42) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE holiday_shortlist_items ADD country_code TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE holiday_shortlist_items ADD language_code TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE filters ADD fallback_filters TEXT DEFAULT ''",
            "ALTER TABLE filters ADD selected_filters TEXT NOT NULL DEFAULT ''",
            "CREATE TABLE IF NOT EXISTS excursion_orders (orderUuid TEXT NOT NULL,excursionId TEXT NOT NULL,currency TEXT NOT NULL,\"order\" TEXT NOT NULL,activity TEXT NOT NULL,pickup TEXT,PRIMARY KEY (orderUuid, excursionId))"
        )
        // DEFAULT 0 fills status for every booked excursion already stored.
        database.execSQL("ALTER TABLE booked_excursions ADD status INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Creates flight_holiday_recent_searches, including a searchType column that step 42→43 removes
 * again, and a unique index on searchId.
 */
val migration40To41 = object : Migration(40, 41) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS flight_holiday_recent_searches (_id INTEGER NOT NULL, searchId TEXT NOT NULL, searchType TEXT NOT NULL, timestamp TEXT NOT NULL, departureAirportCode TEXT NOT NULL, departureAirportName TEXT NOT NULL, returnDate TEXT, departureDate TEXT NOT NULL, destinationAirportCode TEXT NOT NULL, destinationAirportName TEXT NOT NULL,flexible INTEGER,numberOfAdults INTEGER NOT NULL,numberOfChildren INTEGER, childrenAges TEXT , PRIMARY KEY(_id))")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_flight_holiday_recent_searches_searchId ON flight_holiday_recent_searches (searchId)")

        migration72To73.apply {
            var c: Cursor? = null
            try {
                // Reads saved flight forms. Rows whose hash_id is -1 are neither copied nor
                // deleted.
                c = database.query("SELECT * FROM flight_search_latest_form WHERE hash_id != -1")
                if (c != null && c.moveToFirst()) {
                    while (!c.isAfterLast) {
                        // Each row is turned into ContentValues by
                        // SearchRecordMapper.flightSearchValues. With CONFLICT_NONE, a repeated
                        // searchId throws, and the loop ends in the catch.
                        database.insert(
                            "flight_holiday_recent_searches",
                            SQLiteDatabase.CONFLICT_NONE,
                            SearchRecordMapper.flightSearchValues(c)
                        )
                        c.moveToNext()
                    }
                    // Runs only when at least one row was read and every insert succeeded.
                    database.execSQL("DELETE FROM flight_search_latest_form WHERE hash_id != -1")
                }
            } catch (e: android.database.SQLException) {
                // Only android.database.SQLException is caught and logged here.
                LoggerProvider.getLogger()
                    .log("MIGRATION_11_3_TO_11_3_1", e.message.toString())
            } finally {
                // Runs whether the copy finished, threw, or never started because the query
                // failed.
                c?.close()
            }
        }
    }
}

/**
 * Adds the filters table, keyed by type, and the first holiday_shortlist_items layout, with a
 * plain index on shortlist_item_id.
 */
val migration39To40 = object : Migration(39, 40) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE excursions ADD filters TEXT",
            "CREATE TABLE IF NOT EXISTS filters (filters_container TEXT NOT NULL DEFAULT '', type INTEGER NOT NULL, PRIMARY KEY(type))",
            "ALTER TABLE settings ADD carriers TEXT",
            "CREATE TABLE IF NOT EXISTS holiday_shortlist_items (shortlist_item_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,holiday_package_id TEXT NOT NULL,holiday_image_url TEXT NOT NULL,holiday_hotel_name TEXT NOT NULL,holiday_hotel_destination TEXT NOT NULL,holiday_hotel_board TEXT NOT NULL,holiday_hotel_room TEXT NOT NULL, holiday_hotel_id TEXT NOT NULL, holiday_hotel_lat REAL NOT NULL, holiday_hotel_lg REAL NOT NULL, holiday_date INTEGER NOT NULL,holiday_number_nights INTEGER NOT NULL,holiday_pax_adult INTEGER NOT NULL,holiday_pax_child INTEGER NOT NULL,holiday_pax_infant INTEGER NOT NULL,holiday_price TEXT NOT NULL,holiday_trip_advisor_url TEXT NOT NULL,holiday_trip_advisor_rating TEXT NOT NULL,holiday_status INTEGER NOT NULL,holiday_hotel_room_count INTEGER NOT NULL,timestamp INTEGER NOT NULL)",
            "CREATE INDEX IF NOT EXISTS index_holiday_shortlist_items_id ON holiday_shortlist_items (shortlist_item_id)"
        )
        // The unique index allows each holiday_package_id to be shortlisted only once.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_shortlist_items_package_id ON holiday_shortlist_items (holiday_package_id)")
    }
}

/**
 * Creates the date picker config table keyed by _id, with a plain index on the same column.
 */
val migration38To39 = object : Migration(38, 39) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_date_picker_config (_id INTEGER NOT NULL, country_code TEXT, start_date INTEGER, end_date INTEGER, PRIMARY KEY(_id))")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_holiday_search_date_picker_config_id ON holiday_search_date_picker_config (_id)")
    }
}

/**
 * Adds several tables keyed by _id or package_id, and a package_type column on bookings that
 * defaults to ''.
 */
val migration37To38 = object : Migration(37, 38) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "CREATE TABLE IF NOT EXISTS customer_account_booking_summaries (`_id` INTEGER NOT NULL, `bookings` TEXT NOT NULL, PRIMARY KEY(`_id`))",
            "ALTER TABLE bookings ADD package_type TEXT DEFAULT ''",
            "CREATE TABLE IF NOT EXISTS holiday_configuration_current_selection (package_id TEXT PRIMARY KEY NOT NULL,holiday_current_configuration TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS location (_id INTEGER NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, PRIMARY KEY(`_id`))",
            "CREATE TABLE IF NOT EXISTS excursion_search_form (_id INTEGER NOT NULL, placeId TEXT, title TEXT NOT NULL, hint TEXT, type TEXT, PRIMARY KEY(`_id`))"
        )
        database.execSQL("ALTER TABLE preferences ADD account TEXT")
        // excursion_pickups is keyed by type, not _id, so it holds at most one row per type.
        database.execSQL("CREATE TABLE IF NOT EXISTS excursion_pickups (_id INTEGER NOT NULL, items TEXT NOT NULL, type INTEGER NOT NULL, typeTitle TEXT NOT NULL, PRIMARY KEY(`type`))")
    }
}

/**
 * Creates the meltemex tables. In the current selection table, deleting a group sets
 * selected_group_code to NULL instead of deleting the selection.
 */
val migration36To37 = object : Migration(36, 37) {

    override fun migrate(database: SupportSQLiteDatabase) {
        migration72To73.apply {
            database.execute(
                "CREATE TABLE IF NOT EXISTS meltemex_configuration_interface_elements (key TEXT PRIMARY KEY NOT NULL, title TEXT NOT NULL, description TEXT, cta TEXT, sections TEXT)",
                "CREATE TABLE IF NOT EXISTS meltemex_configuration_experience (meltemex_id TEXT PRIMARY KEY NOT NULL, experience TEXT NOT NULL, image_url TEXT NOT NULL, available_dates TEXT NOT NULL, currency TEXT NOT NULL)",
                "CREATE TABLE IF NOT EXISTS meltemex_configuration_group (code TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, slots TEXT NOT NULL, languages TEXT, prices TEXT NOT NULL)",
                "CREATE TABLE IF NOT EXISTS meltemex_configuration_current_selection (meltemex_id TEXT PRIMARY KEY NOT NULL, selected_group_code TEXT, selected_slot_code TEXT, selected_iso_date TEXT, selected_language_code TEXT, tickets_per_products_selection TEXT, FOREIGN KEY (selected_group_code) REFERENCES meltemex_configuration_group (code) ON UPDATE NO ACTION ON DELETE SET NULL )"
            )
        }
        // provider is NOT NULL and so needs DEFAULT ''. orderUuid on the next line is nullable and
        // reads NULL for existing rows.
        database.execSQL("ALTER TABLE booked_excursions ADD provider TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE booked_excursions ADD orderUuid TEXT")
    }
}

/**
 * Creates recent_viewed_holiday_detail. The DROPs of tokens and feedback use no IF EXISTS, so both
 * tables must exist at version 35.
 */
val migration35To36 = object : Migration(35, 36) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS recent_viewed_holiday_detail (key TEXT PRIMARY KEY NOT NULL, timestamp INTEGER NOT NULL, holiday_picture TEXT NOT NULL, holiday_name TEXT NOT NULL, destination_name TEXT NOT NULL, country_name TEXT NOT NULL, holiday_url TEXT, holiday_details_extras TEXT, holiday_search_form_entity TEXT NOT NULL)")
        database.execSQL("DROP TABLE tokens")
        database.execSQL("DROP TABLE feedback")
    }
}

val migration34To35 = object : Migration(34, 35) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing settings rows read '' for ab_tests.
        database.execSQL("ALTER TABLE settings ADD ab_tests TEXT DEFAULT ''")
        // Dropped before the new layout is created in the block below. Saved flight forms are
        // lost, and the new layout adds an autoincrement _id, hash_id and a unique index on
        // hash_id.
        database.execSQL("DROP TABLE flight_search_latest_form")
        migration72To73.apply {
            database.execute(
                "CREATE TABLE IF NOT EXISTS flight_search_latest_form(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, is_one_Way INTEGER NOT NULL, start_date_range INTEGER, end_date_range INTEGER, date_from INTEGER, date_to INTEGER, departure_dates TEXT, return_dates TEXT, passenger_list TEXT, hash_id INTEGER NOT NULL, flight_fromairportPriority INTEGER, flight_fromairportId TEXT, flight_fromairportName TEXT, flight_fromairportSynonym TEXT, flight_fromisAvailable INTEGER, flight_fromcountryCode TEXT, flight_fromcountryName TEXT, flight_toairportPriority INTEGER, flight_toairportId TEXT, flight_toairportName TEXT, flight_toairportSynonym TEXT, flight_toisAvailable INTEGER, flight_tocountryCode TEXT, flight_tocountryName TEXT, airport_containerflightFromGroup TEXT, airport_containerflightToGroup TEXT, airport_containerdepartureDates TEXT, airport_containerreturnDates TEXT, airport_containerstartDateRange INTEGER, airport_containerendDateRange INTEGER, default_configurationsmaxParty INTEGER, default_configurationsmaxAdults INTEGER, default_configurationsmaxNonAdults INTEGER, default_configurationsinfantMaxAge INTEGER, default_configurationschildrenMaxAge INTEGER, default_configurationsmaxInfantPerAdult INTEGER, default_configurationsmaxChildrenPerAdult INTEGER, default_configurationsminAdultsPerBooking INTEGER, default_configurationsminAdultsPerInfant INTEGER, default_configurationsbaseDeepLinkUrl TEXT, default_configurationsadults INTEGER, default_configurationsnonAdults INTEGER)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_search_latest_form` ON flight_search_latest_form (hash_id)",
                "DELETE FROM book_a_holiday",
                "CREATE TABLE IF NOT EXISTS flight_search_response (_id INTEGER PRIMARY KEY NOT NULL, flight_search_response TEXT, country_code TEXT, time_stamp INTEGER NOT NULL, request_url_code INTEGER  NOT NULL)"
            )
        }
        // Allows one cached flight search response per request_url_code.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_flight_search_response_request_url_code ON flight_search_response (request_url_code)")
        database.execSQL("CREATE TABLE IF NOT EXISTS flight_search_config (_id INTEGER PRIMARY KEY NOT NULL, flight_search_configuration TEXT NOT NULL, country_code TEXT, time_stamp INTEGER NOT NULL)")
    }
}

/**
 * Creates the excursion configuration tables. Their foreign keys name excursion_configuration_date
 * before that table is created, which SQLite accepts. Deleting a date sets the referencing columns
 * to NULL.
 */
val migration33To34 = object : Migration(33, 34) {

    override fun migrate(database: SupportSQLiteDatabase) {
        migration72To73.apply {
            // The CREATE INDEX statements in this step have no IF NOT EXISTS, so each throws if an
            // index of that name already exists.
            database.execute(
                "CREATE TABLE IF NOT EXISTS excursion_configuration_current_selection (excursion_id TEXT NOT NULL, selected_iso_date TEXT, pax_selection TEXT NOT NULL, language_code TEXT NOT NULL, total_price REAL NOT NULL, date TEXT, configuration_option_code TEXT, PRIMARY KEY(excursion_id), FOREIGN KEY(selected_iso_date) REFERENCES excursion_configuration_date(iso_date) ON UPDATE NO ACTION ON DELETE SET NULL )",
                "CREATE  INDEX index_excursion_configuration_current_selection_selected_iso_date ON excursion_configuration_current_selection (selected_iso_date)",
                "CREATE TABLE IF NOT EXISTS excursion_configuration_date (iso_date TEXT NOT NULL, date TEXT NOT NULL, excursion_id TEXT NOT NULL, interface_elements TEXT NOT NULL, PRIMARY KEY(iso_date))",
                "CREATE TABLE IF NOT EXISTS excursion_configuration_option (excursion_id TEXT NOT NULL, configuration_option TEXT NOT NULL, date TEXT NOT NULL, configuration_option_code TEXT NOT NULL, PRIMARY KEY(date, configuration_option_code), FOREIGN KEY(date) REFERENCES excursion_configuration_date(iso_date) ON UPDATE NO ACTION ON DELETE SET NULL )"
            )
        }
        // Adds an index on excursion_configuration_option.date, the interface elements table, and
        // the first two passenger-count columns on bookings. All count columns default to NULL.
        database.execute(
            "CREATE  INDEX index_excursion_configuration_option_date ON excursion_configuration_option (date)",
            "CREATE TABLE IF NOT EXISTS excursion_configuration_interface_elements (excursion_id TEXT NOT NULL, interface_elements TEXT NOT NULL, party_composition_rules TEXT NOT NULL, PRIMARY KEY(excursion_id))",
            "ALTER TABLE bookings ADD total_passengers TEXT DEFAULT NULL",
            "ALTER TABLE bookings ADD adult_count INTEGER DEFAULT NULL"
        )
        database.execSQL("ALTER TABLE bookings ADD child_count INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE bookings ADD infant_count INTEGER DEFAULT NULL")

        // settings is emptied before the shared facility and location tables are created.
        database.execSQL("DELETE FROM settings")
        // Steps 32→33 and 33→34 both call this helper. Its IF NOT EXISTS statements leave tables
        // that already exist untouched.
        createFacilityAndLocationTables(database = database)
    }
}

/**
 * reservation_code is NOT NULL, so existing excursions rows get ''. holiday_search_config is
 * dropped and recreated with country_code, which loses the cached config.
 */
val migration32To33 = object : Migration(32, 33) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE excursions ADD reservation_code TEXT NOT NULL DEFAULT ''")
        database.execSQL("DROP TABLE holiday_search_config")
        database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_config (time_stamp INTEGER NOT NULL, _id INTEGER NOT NULL, holiday_search_configuration TEXT NOT NULL, country_code TEXT, PRIMARY KEY(_id))")
        createFacilityAndLocationTables(database = database)
    }
}

/**
 * Adds nullable content columns to call_to_action. Only headers defaults to '' rather than NULL.
 */
val migration31To32 = object : Migration(31, 32) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "ALTER TABLE call_to_action ADD subtitle TEXT DEFAULT NULL",
            "ALTER TABLE call_to_action ADD landscapeImage TEXT DEFAULT NULL",
            "ALTER TABLE call_to_action ADD portraitImage TEXT DEFAULT NULL",
            "ALTER TABLE call_to_action ADD icon TEXT DEFAULT NULL",
            "ALTER TABLE call_to_action ADD body TEXT DEFAULT NULL"
        )
        // homecards is emptied at the end of this batch, after the call_to_action columns are
        // added.
        database.execute(
            "ALTER TABLE call_to_action ADD headers TEXT DEFAULT ''",
            "ALTER TABLE call_to_action ADD cookie INTEGER DEFAULT NULL",
            "ALTER TABLE call_to_action ADD iabStyle TEXT DEFAULT NULL",
            "DELETE FROM homecards"
        )
    }
}

/**
 * Clears interim, then rebuilds homecards. checklist rows are declared to cascade away with their
 * booking.
 */
val migration30To31 = object : Migration(30, 31) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "DELETE FROM interim",
            "DROP TABLE homecards",
            "CREATE TABLE IF NOT EXISTS homecards (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, highlights_response TEXT, booking_reference TEXT NOT NULL, time_stamp INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS checklist (checklist_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, booking_reservation_code TEXT NOT NULL, name TEXT NOT NULL, creation_date INTEGER NOT NULL, is_default INTEGER NOT NULL, FOREIGN KEY(booking_reservation_code) REFERENCES bookings(reservation_code) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE  INDEX `index_checklist_booking_reservation_code` ON checklist (booking_reservation_code)"
        )
        // checklist_items declares a foreign key to call_to_action, created later in this same
        // batch, which SQLite allows.
        database.execute(
            "CREATE TABLE IF NOT EXISTS checklist_items (checklist_item_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, checklist_id INTEGER NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, creation_date INTEGER NOT NULL, is_default INTEGER NOT NULL, is_completed INTEGER NOT NULL, cta_id INTEGER, FOREIGN KEY(checklist_id) REFERENCES checklist(checklist_id) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(cta_id) REFERENCES call_to_action(cta_id) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE  INDEX `index_checklist_items_checklist_id` ON checklist_items (checklist_id)",
            "CREATE  INDEX `index_checklist_items_cta_id` ON checklist_items (cta_id)",
            "CREATE TABLE IF NOT EXISTS call_to_action (cta_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, actionType TEXT NOT NULL, target TEXT NOT NULL, method TEXT, layoutType TEXT NOT NULL)"
        )
    }
}

/**
 * Clears holiday_search_config, then drops and recreates messages_online. The new messages_online
 * has no new_messages_count column, and the unique index allows one row per reservation_code.
 */
val migration29To30 = object : Migration(29, 30) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM holiday_search_config")
        database.execSQL("DROP TABLE messages_online")

        database.execSQL("CREATE TABLE IF NOT EXISTS messages_online (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, booking_reference TEXT NOT NULL, reservation_code TEXT NOT NULL, message_list TEXT, last_message_timestamp INTEGER NOT NULL, time_stamp INTEGER NOT NULL)")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_messages_online ON messages_online (reservation_code)")
    }
}

/**
 * Drops requests and messages_online, creates itinerary, and recreates messages_online.
 * holiday_search_config is emptied before country_code is added to it and the other cached search
 * tables.
 */
val migration28To29 = object : Migration(28, 29) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "DROP TABLE requests",
            "CREATE TABLE IF NOT EXISTS itinerary (reservation_code TEXT PRIMARY KEY NOT NULL, itinerary TEXT NOT NULL )",
            "DROP TABLE messages_online",
            "CREATE TABLE IF NOT EXISTS `messages_online` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_reference` TEXT NOT NULL, `reservation_code` TEXT NOT NULL, `message_list` TEXT, `last_message_timestamp` INTEGER NOT NULL, `new_messages_count` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_messages_online ON messages_online (reservation_code)",
            "DELETE FROM holiday_search_config",
            "ALTER TABLE holiday_search_config ADD country_code TEXT DEFAULT NULL",
            "ALTER TABLE holiday_search_response ADD country_code TEXT DEFAULT NULL",
            "ALTER TABLE holiday_search_results_config ADD country_code TEXT DEFAULT NULL"
        )
        // Existing cached result responses read NULL for country_code.
        database.execSQL("ALTER TABLE holiday_search_result_response ADD country_code TEXT DEFAULT NULL")
    }
}

/**
 * Drops and recreates book_a_holiday, which loses its rows, then indexes it by
 * selected_country_code.
 */
val migration27To28 = object : Migration(27, 28) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE book_a_holiday")
        database.execSQL("CREATE TABLE IF NOT EXISTS book_a_holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, selected_country_code TEXT,book_a_holiday_payload TEXT )")
        database.execSQL("CREATE  INDEX IF NOT EXISTS `index_book_a_holiday_selected_country_code` ON `book_a_holiday` (`selected_country_code`)")
    }
}

/**
 * Drops starting_pages and update_message and recreates book_a_holiday and messages_online. All of
 * them lose their rows.
 */
val migration26To27 = object : Migration(26, 27) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "DROP TABLE starting_pages",
            "DROP TABLE book_a_holiday",
            "CREATE TABLE IF NOT EXISTS book_a_holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, selected_country_code TEXT,book_a_holiday_payload TEXT )",
            "CREATE  INDEX IF NOT EXISTS `index_book_a_holiday_selected_country_code` ON `book_a_holiday` (`selected_country_code`)",
            "DROP TABLE update_message"
        )
        database.execute(
            "CREATE TABLE IF NOT EXISTS preferences (_id INTEGER PRIMARY KEY NOT NULL, title TEXT NOT NULL, sections TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_preferences ON preferences (_id)",
            "DROP TABLE messages_online",
            "CREATE TABLE IF NOT EXISTS messages_online (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, booking_reference TEXT NOT NULL, reservation_code TEXT NOT NULL, message_list TEXT, last_message_timestamp INTEGER NOT NULL, time_stamp INTEGER NOT NULL)"
        )
        // Added after the recreate, so the table is empty and DEFAULT 0 only meets SQLite's rule
        // for adding a NOT NULL column.
        database.execSQL("ALTER TABLE messages_online ADD new_messages_count INTEGER NOT NULL DEFAULT 0 ")
        // DEFAULT 1 sets include_in_highlights to 1 on every booking already stored.
        database.execSQL("ALTER TABLE bookings ADD include_in_highlights INTEGER NOT NULL DEFAULT 1 ")
        database.execSQL("ALTER TABLE homecards ADD time_stamp INTEGER NOT NULL DEFAULT 0 ")

        // Drops and recreates each cached holiday search table, so cached configs and responses
        // are lost. The response tables get unique indexes on request_url_code.
        database.execSQL("DROP TABLE holiday_search_config")
        database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_config (_id INTEGER PRIMARY KEY NOT NULL, holiday_search_configuration TEXT NOT NULL, time_stamp INTEGER NOT NULL, start_date INTEGER , end_date INTEGER )")
        database.execSQL("DROP TABLE holiday_search_response")
        database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_response (_id INTEGER PRIMARY KEY NOT NULL, holiday_search_response TEXT, time_stamp INTEGER NOT NULL, request_url_code INTEGER  NOT NULL)")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_search_response_request_url_code ON holiday_search_response (request_url_code)")
        database.execSQL("DROP TABLE holiday_search_results_config")
        database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_results_config (_id INTEGER PRIMARY KEY NOT NULL, holiday_search_results_configuration TEXT, time_stamp INTEGER NOT NULL)")
        database.execSQL("DROP TABLE holiday_search_result_response")
        database.execSQL("CREATE TABLE IF NOT EXISTS holiday_search_result_response (_id INTEGER PRIMARY KEY NOT NULL, response TEXT, request_url_code INTEGER NOT NULL, time_stamp INTEGER NOT NULL)")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_search_result_response_request_url_code ON holiday_search_result_response (request_url_code)")
        // Dropped and recreated, so saved flight forms are lost. The new layout is keyed by _id
        // alone.
        database.execSQL("DROP TABLE flight_search_latest_form")
        database.execSQL("CREATE TABLE IF NOT EXISTS flight_search_latest_form(_id INTEGER NOT NULL, is_one_Way INTEGER NOT NULL, start_date_range INTEGER, end_date_range INTEGER, date_from INTEGER, date_to INTEGER, departure_dates TEXT, return_dates TEXT, passenger_list TEXT, flight_fromairportPriority INTEGER, flight_fromairportId TEXT, flight_fromairportName TEXT, flight_fromairportSynonym TEXT, flight_fromisAvailable INTEGER, flight_fromcountryCode TEXT, flight_fromcountryName TEXT, flight_toairportPriority INTEGER, flight_toairportId TEXT, flight_toairportName TEXT, flight_toairportSynonym TEXT, flight_toisAvailable INTEGER, flight_tocountryCode TEXT, flight_tocountryName TEXT, airport_containerflightFromGroup TEXT, airport_containerflightToGroup TEXT, airport_containerdepartureDates TEXT, airport_containerreturnDates TEXT, airport_containerstartDateRange INTEGER, airport_containerendDateRange INTEGER, default_configurationsmaxParty INTEGER, default_configurationsmaxAdults INTEGER, default_configurationsmaxNonAdults INTEGER, default_configurationsinfantMaxAge INTEGER, default_configurationschildrenMaxAge INTEGER, default_configurationsmaxInfantPerAdult INTEGER, default_configurationsmaxChildrenPerAdult INTEGER, default_configurationsminAdultsPerBooking INTEGER, default_configurationsminAdultsPerInfant INTEGER, default_configurationsbaseDeepLinkUrl TEXT, default_configurationsadults INTEGER, default_configurationsnonAdults INTEGER, PRIMARY KEY(_id))")
        // Existing bookingSummaries rows get time_stamp 0.
        database.execSQL("ALTER TABLE bookingSummaries ADD time_stamp INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Drops and recreates feedback and settings, so stored feedback and settings rows are lost.
 * feedback_response is now NOT NULL, and settings no longer has the guide_online column from step
 * 23→24.
 */
val migration25To26 = object : Migration(25, 26) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE feedback")
        database.execSQL("CREATE TABLE IF NOT EXISTS feedback (_id INTEGER PRIMARY KEY NOT NULL, feedback_response TEXT NOT NULL)")
        database.execSQL("DROP TABLE settings")
        database.execSQL("CREATE TABLE IF NOT EXISTS settings (_id INTEGER PRIMARY KEY NOT NULL, flight_check_in TEXT, weblinks TEXT, analytics TEXT, native_review TEXT)")
    }
}

/**
 * Creates the first excursion tables. Unique indexes allow one cached result per hash_id and one
 * details row per hash_id.
 */
val migration24To25 = object : Migration(24, 25) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "CREATE TABLE IF NOT EXISTS excursions (_id INTEGER PRIMARY KEY NOT NULL,  metaData TEXT NOT NULL,excursions TEXT NOT NULL,hash_id INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_excursions_hash_id ON excursions (hash_id)",
            "CREATE TABLE IF NOT EXISTS excursion_details (excursionId TEXT PRIMARY KEY NOT NULL, checkAvailabilityDeepLink TEXT NOT NULL, mediaGroup TEXT NOT NULL, title TEXT NOT NULL, description TEXT NOT NULL, segments TEXT NOT NULL, priceDetails TEXT NOT NULL, availability TEXT NOT NULL, whatsIncluded TEXT, exclusiveToTui TEXT, pricePromise TEXT, furtherInfo TEXT, howETicketsWork TEXT, whyTui TEXT,hash_id INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_excursion_details_hash_id ON excursion_details (hash_id)",
            "CREATE TABLE IF NOT EXISTS booked_excursions (reference TEXT PRIMARY KEY NOT NULL, action TEXT, result INTEGER, client_reference TEXT,  experience_id TEXT NOT NULL,  experience_title TEXT NOT NULL,  experience_date TEXT NOT NULL,  email TEXT NOT NULL)"
        )
    }
}

/**
 * Drops and recreates the holiday search results config and result response tables. Result
 * responses get a unique index on request_url_code.
 */
val migration23To24 = object : Migration(23, 24) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execute(
            "DROP TABLE holiday_search_results_config",
            "DROP TABLE holiday_search_result_response",
            "CREATE TABLE IF NOT EXISTS holiday_search_results_config (_id INTEGER PRIMARY KEY NOT NULL, code TEXT, position TEXT, symbol TEXT, isPerPerson INTEGER, isTotalPrice INTEGER, openZendeRaResultsWith TEXT, sortingOptions TEXT, perPerson TEXT, total TEXT)",
            "CREATE TABLE IF NOT EXISTS holiday_search_result_response (_id INTEGER PRIMARY KEY NOT NULL, response TEXT, request_url_code INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS index_holiday_search_result_response_request_url_code ON holiday_search_result_response (request_url_code)"
        )
        // feedback, userProfile and settings use IF NOT EXISTS, so a table already present keeps
        // its layout and rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS feedback (_id INTEGER PRIMARY KEY NOT NULL, feedback_response TEXT )")
        database.execSQL("CREATE TABLE IF NOT EXISTS userProfile (_id INTEGER PRIMARY KEY NOT NULL, user_profile TEXT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS settings (_id INTEGER PRIMARY KEY NOT NULL, flight_check_in TEXT, guide_online TEXT, weblinks TEXT, analytics TEXT, native_review TEXT)")
    }
}

/**
 * Used by steps 32→33 and 33→34. Every statement has IF NOT EXISTS, so the second call finds the
 * tables and indexes in place and changes nothing.
 */
fun createFacilityAndLocationTables(database: SupportSQLiteDatabase) {
    database.execute(
        "CREATE TABLE IF NOT EXISTS facilities (_id INTEGER NOT NULL, package_id TEXT NOT NULL, facilities TEXT NOT NULL, PRIMARY KEY(_id))",
        "CREATE INDEX IF NOT EXISTS `index_facilities` ON facilities (_id)",
        "CREATE TABLE IF NOT EXISTS location_and_map (_id INTEGER NOT NULL, package_id TEXT NOT NULL, location_and_map TEXT, latitude DOUBLE, longitude DOUBLE, marker_title TEXT NOT NULL, PRIMARY KEY(_id))",
        "CREATE INDEX IF NOT EXISTS `index_location_and_map` ON location_and_map (_id)"
    )
}

/**
 * Rebuilds tableName under a new layout and keeps its rows. Each map key is a full column
 * definition or a table constraint; its value is the SELECT expression that fills that column, or
 * null to create the column without copying. Steps in order: create tableName_temp, copy with
 * INSERT ... SELECT, drop the old table, rename the temp table, then run list. Every column named
 * in a value must exist in the old table, or the INSERT throws.
 */
fun SupportSQLiteDatabase.recreateTable(
    tableName: String,
    map: Map<String, String?>,
    addConstraints: String? = null,
    list: List<String>? = null
) {
    // Map keys keep the order given to mapOf, so columns appear in that order. For example, keys
    // "a TEXT" and "b INTEGER" join to "a TEXT, b INTEGER".
    val joinedTable = map.keys.map { it }.joinToString()
    // addConstraints, if present, is appended after the columns. There is no IF NOT EXISTS, so a
    // leftover tableName_temp makes the CREATE throw.
    val createTable =
        "CREATE TABLE ${tableName}_temp (${joinedTable}" + (addConstraints?.let { ", $it" }
            ?: "") + ")"
    execSQL(createTable)

    // Entries with a null value are dropped here. They exist in the new table but get only their
    // DEFAULT, or NULL. This is also where a PRIMARY KEY clause must sit: a non-null value would
    // make its first word a column name.
    val filteredMap = map.mapNotNull { entry ->
        entry.value?.let { it1 -> entry.key to it1 }
    }.toMap()
    // The target column is the first word of each key: "legIndex INTEGER NOT NULL" gives legIndex.
    // A key with a leading space would give an empty name.
    val joinedKeys = filteredMap.keys.map { it.substringBefore(' ') }.joinToString()
    // Values are pasted into the SELECT unchanged: "bookingId" copies that column, and "0" writes
    // the literal 0 into each row. Names and values both come from filteredMap, so their counts
    // and order match.
    val joinedValues = filteredMap.values.joinToString()
    // For example, entries ("a TEXT", "a"), ("b INTEGER", "0") and ("c TEXT", null) give: INSERT
    // INTO t_temp (a, b) SELECT a, 0 FROM t.
    execSQL("INSERT INTO ${tableName}_temp ($joinedKeys) SELECT $joinedValues FROM $tableName")
    // DROP TABLE also removes the old table's indexes. That is why index statements are passed in
    // list.
    execSQL("DROP TABLE $tableName")

    // After the rename the new table carries the original name, so the statements in list can
    // refer to tableName.
    execSQL("ALTER TABLE ${tableName}_temp RENAME TO $tableName")
    // Runs each extra statement in order against the renamed table. A null or empty list adds
    // nothing.
    list?.forEach { addTableComponent ->
        execSQL(addTableComponent)
    }
}

/**
 * Pairs a definition with the first word as its source, so the column is copied from the old
 * column of the same name. "bookingId TEXT NOT NULL" gives ("bookingId TEXT NOT NULL",
 * "bookingId").
 */
fun String.columnWithNameDefault(): Pair<String, String?> {
    return this to substringBefore(' ')
}

/**
 * A null source makes recreateTable create the column or constraint without copying into it.
 * "duration TEXT" then starts as NULL on each row.
 */
fun String.columnWithoutDefault(): Pair<String, String?> {
    return this to null
}

/** Runs the given statements one after another. */
private fun SupportSQLiteDatabase.execute(vararg statements: String) {
    // Runs the statements in the order given. One that throws stops the rest, and the exception
    // reaches the caller.
    statements.forEach { execSQL(it) }
}
}
