/*
 * Keeps one configuration in four SQLite tables through Room: groups, an experience, interface
 * elements and a current selection row, with lists and nested objects stored as text by converter
 * objects. Writes go through insertion adapters and reusable prepared statements, each in its own
 * transaction on the shared __db. replaceAll nests those writes in one outer transaction, so the
 * whole set is swapped at once. Reads come in three forms: blocking calls, Rx Singles that query
 * on subscription and fail when nothing matches, and a Flowable that requeries on every change to
 * the selection table.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.valraren.database.models.Currency
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexPriceDetails
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import app.excursion.db.CurrencyType
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.Callable
import meltemex.typeref.MeltemexAvailableDateListType
import meltemex.typeref.MeltemexGroupLanguageListType
import meltemex.typeref.MeltemexGroupSlotListType
import meltemex.typeref.MeltemexPriceDetailsClass
import meltemex.typeref.MeltemexScreenSectionListType
import meltemex.typeref.MeltemexTicketsPerProductSelectionListType

/**
 * Implements MeltemexConfigurationDao on the given RoomDatabase. Every adapter, shared statement
 * and query below is bound to this one __db, so they share its connection, its transaction state
 * and the invalidation tracking that observeCurrentSelection relies on.
 */
public class MeltemexConfigurationDao2(
    private val __db: RoomDatabase,
) : MeltemexConfigurationDao {
    /**
     * One insertion adapter per table. Each pairs a fixed INSERT OR ABORT statement with a bind
     * method that maps entity fields to parameters, and insert reuses that compiled statement for
     * every entity of a list.
     */
    private val __insertionAdapterOfMeltemexConfigurationGroupEntity: EntityInsertionAdapter<MeltemexConfigurationGroupEntity>

    private val __insertionAdapterOfMeltemexConfigurationExperienceEntity: EntityInsertionAdapter<MeltemexConfigurationExperienceEntity>

    private val __insertionAdapterOfMeltemexConfigurationInterfaceElementsEntity: EntityInsertionAdapter<MeltemexConfigurationInterfaceElementsEntity>

    private val __insertionAdapterOfMeltemexConfigurationCurrentSelectionEntity: EntityInsertionAdapter<MeltemexConfigurationCurrentSelectionEntity>

    /**
     * Parameterless DELETE and single-column UPDATE statements. acquire hands out the one compiled
     * statement and release returns it. Each caller releases in finally, because while a statement
     * stays acquired, later calls are given a newly compiled one instead.
     */
    private val __preparedStmtOfDeleteAllCurrentSelections: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAllGroups: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAllExperiences: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAllInterfaceElements: SharedSQLiteStatement

    /**
     * The five update statements all match the selection row with LIKE on meltemex_id rather than
     * =. SQLite therefore compares ASCII letters without regard to case and reads % and _ in the
     * bound id as wildcards. For example, an id bound as a_1 also updates rows whose id is ab1 or
     * AZ1, while the readers, which use =, would find only an exact a_1.
     */
    private val __preparedStmtOfUpdateSlotCode: SharedSQLiteStatement

    private val __preparedStmtOfUpdateIsoDate: SharedSQLiteStatement

    private val __preparedStmtOfUpdateGroupCode: SharedSQLiteStatement

    private val __preparedStmtOfUpdateLanguageCode: SharedSQLiteStatement

    private val __preparedStmtOfUpdateTicketsPerProductSelection: SharedSQLiteStatement

    /**
     * Converters between stored text and objects. The insert adapters and update methods call
     * toJson, and the query methods call fromJson on the same instance. A column is therefore read
     * back with the converter that wrote it, and a change in the text format also decides how
     * existing rows are parsed.
     */
    private val __meltemexGroupSlotListType: MeltemexGroupSlotListType = MeltemexGroupSlotListType()

    private val __meltemexGroupLanguageListType: MeltemexGroupLanguageListType =
            MeltemexGroupLanguageListType()

    private val __meltemexPriceDetailsClass: MeltemexPriceDetailsClass =
            MeltemexPriceDetailsClass()

    private val __meltemexAvailableDateListType: MeltemexAvailableDateListType =
            MeltemexAvailableDateListType()

    /**
     * Serves the experience table's currency column, both in the insertion adapter and in
     * getExperience and getExperienceCurrency.
     */
    private val __currencyType: CurrencyType = CurrencyType()

    private val __meltemexScreenSectionListType: MeltemexScreenSectionListType =
            MeltemexScreenSectionListType()

    /**
     * Serves tickets_per_products_selection in the selection insert, in
     * updateTicketsPerProductSelection and in all three selection readers, so all of them share
     * one text format for the ticket list.
     */
    private val __meltemexTicketsPerProductSelectionListType:
            MeltemexTicketsPerProductSelectionListType =
            MeltemexTicketsPerProductSelectionListType()

    /**
     * Builds every adapter and statement up front. Their createQuery methods run only when Room
     * first compiles a statement, and bind runs per entity, so the converter fields declared above
     * are ready by the time either is used.
     */
    init {
        this.__insertionAdapterOfMeltemexConfigurationGroupEntity = object :
                EntityInsertionAdapter<MeltemexConfigurationGroupEntity>(__db) {
            // Bind indexes in bind follow this column list: 1 code, 2 name, 3 slots, 4 languages,
            // 5 prices. OR ABORT makes a constraint violation throw and undo this one statement.
            // The calling method's transaction then rolls back the rest, because
            // setTransactionSuccessful is skipped.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `meltemex_configuration_group` (`code`,`name`,`slots`,`languages`,`prices`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement,
                    entity: MeltemexConfigurationGroupEntity) {
                // Nullable text fields get an explicit bindNull, since bindString takes only a
                // non-null value.
                if (entity.groupCode == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.groupCode)
                }
                if (entity.groupName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.groupName)
                }
                // Slots are bound straight from the converter with bindString and no null branch,
                // unlike languages and prices below.
                statement.bindString(3, __meltemexGroupSlotListType.toJson(entity.groupSlots))
                // A null converter result is stored as NULL. On read, languages stay nullable in
                // the entity, while prices pass through !!. A group whose price text fromJson
                // turns into null therefore makes every group query throw.
                val _tmp_1: String? = __meltemexGroupLanguageListType.toJson(entity.groupLanguages)
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp_1)
                }
                val _tmp_2: String? = __meltemexPriceDetailsClass.toJson(entity.fromPriceDetails)
                if (_tmp_2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_2)
                }
            }
        }
        this.__insertionAdapterOfMeltemexConfigurationExperienceEntity = object :
                EntityInsertionAdapter<MeltemexConfigurationExperienceEntity>(__db) {
            // Five columns: meltemex_id, experience, image_url, available_dates, currency. Bind
            // indexes 1 to 5 below must stay in this order.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `meltemex_configuration_experience` (`meltemex_id`,`experience`,`image_url`,`available_dates`,`currency`) VALUES (?,?,?,?,?)"

            // The three text fields are nullable here, yet getExperience applies !! to each of
            // them. An experience saved with any of them null makes that read throw a
            // NullPointerException.
            protected override fun bind(statement: SupportSQLiteStatement,
                    entity: MeltemexConfigurationExperienceEntity) {
                if (entity.meltemexId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.meltemexId)
                }
                if (entity.experience == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.experience)
                }
                if (entity.imageUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.imageUrl)
                }
                // available_dates has no null branch; currency has one. A currency stored as NULL
                // is later passed to fromJson as null, and it must yield a Currency for the !! in
                // getExperience to pass.
                statement.bindString(4, __meltemexAvailableDateListType.toJson(entity.availableDates))
                val _tmp_1: String? = __currencyType.toJson(entity.currency)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_1)
                }
            }
        }
        this.__insertionAdapterOfMeltemexConfigurationInterfaceElementsEntity = object :
                EntityInsertionAdapter<MeltemexConfigurationInterfaceElementsEntity>(__db) {
            // Binds 1 key, 2 title, 3 description, 4 cta, 5 sections. Readers require key and
            // title with !!, while description, cta and sections may stay NULL and reach the
            // entity as nulls or as the converter's result.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `meltemex_configuration_interface_elements` (`key`,`title`,`description`,`cta`,`sections`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement,
                    entity: MeltemexConfigurationInterfaceElementsEntity) {
                if (entity.key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.key)
                }
                if (entity.title == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.title)
                }
                if (entity.description == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.description)
                }
                if (entity.cta == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.cta)
                }
                // Sections are the only converted column of this table; a null result from toJson
                // is stored as NULL.
                val _tmp: String? = __meltemexScreenSectionListType.toJson(entity.sections)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp)
                }
            }
        }
        this.__insertionAdapterOfMeltemexConfigurationCurrentSelectionEntity = object :
                EntityInsertionAdapter<MeltemexConfigurationCurrentSelectionEntity>(__db) {
            // Binds 1 meltemex_id, 2 to 5 the selected group, slot, date and language codes, and 6
            // the ticket list. Only meltemex_id is read back with !!, so a selection may be stored
            // with every choice still NULL and filled in later by the update methods.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `meltemex_configuration_current_selection` (`meltemex_id`,`selected_group_code`,`selected_slot_code`,`selected_iso_date`,`selected_language_code`,`tickets_per_products_selection`) VALUES (?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement,
                    entity: MeltemexConfigurationCurrentSelectionEntity) {
                if (entity.meltemexId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.meltemexId)
                }
                if (entity.selectedGroupCode == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.selectedGroupCode)
                }
                if (entity.selectedSlotCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.selectedSlotCode)
                }
                if (entity.selectedIsoDate == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.selectedIsoDate)
                }
                if (entity.selectedLanguageCode == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.selectedLanguageCode)
                }
                val _tmp: String? =
                        __meltemexTicketsPerProductSelectionListType.toJson(entity.ticketsPerProductSelection)
                if (_tmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp)
                }
            }
        }
        // These DELETE statements take no parameters and always empty the whole table, whatever
        // meltemex id the rows carry.
        this.__preparedStmtOfDeleteAllCurrentSelections = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM meltemex_configuration_current_selection"
                return _query
            }
        }
        this.__preparedStmtOfDeleteAllGroups = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM meltemex_configuration_group"
                return _query
            }
        }
        this.__preparedStmtOfDeleteAllExperiences = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM meltemex_configuration_experience"
                return _query
            }
        }
        this.__preparedStmtOfDeleteAllInterfaceElements = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM meltemex_configuration_interface_elements"
                return _query
            }
        }
        this.__preparedStmtOfUpdateSlotCode = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // Parameter 1 is the new value and parameter 2 the id; every update method below
                // binds them in that order.
                val _query: String = "UPDATE meltemex_configuration_current_selection SET selected_slot_code = ? WHERE meltemex_id LIKE ?"
                return _query
            }
        }
        this.__preparedStmtOfUpdateIsoDate = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE meltemex_configuration_current_selection SET selected_iso_date = ? WHERE meltemex_id LIKE ?"
                return _query
            }
        }
        this.__preparedStmtOfUpdateGroupCode = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE meltemex_configuration_current_selection SET selected_group_code = ? WHERE meltemex_id LIKE ?"
                return _query
            }
        }
        this.__preparedStmtOfUpdateLanguageCode = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE meltemex_configuration_current_selection SET selected_language_code = ? WHERE meltemex_id LIKE ?"
                return _query
            }
        }
        this.__preparedStmtOfUpdateTicketsPerProductSelection = object :
                SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // The whole ticket list is one text value, so any change to a single entry is
                // written as a full replacement of the list.
                val _query: String = "UPDATE meltemex_configuration_current_selection SET tickets_per_products_selection = ? WHERE meltemex_id LIKE ?"
                return _query
            }
        }
    }

    /**
     * Inserts all groups or none. If the third of three rows aborts, the exception skips
     * setTransactionSuccessful and endTransaction undoes the first two. An empty list inserts
     * nothing and still commits.
     */
    public override fun insertGroups(groups: List<MeltemexConfigurationGroupEntity>): Unit {
        // Room's check that throws IllegalStateException if this blocking call is made from within
        // a suspending transaction's coroutine context; the other blocking methods repeat it.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // insert with a list reuses one compiled statement and binds each entity in list
            // order.
            __insertionAdapterOfMeltemexConfigurationGroupEntity.insert(groups)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The shared statement is acquired before the transaction opens and released after it closes,
     * inside finally, so it goes back even if executeUpdateDelete throws. Afterwards
     * getCurrentSelection throws and getCurrentSelectionSingle fails until a selection is inserted
     * again.
     */
    public override fun deleteAllCurrentSelections(): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllCurrentSelections.acquire()
        __db.beginTransaction()
        try {
            // The deleted-row count is ignored, so deleting from an empty table is not an error.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteAllCurrentSelections.release(_stmt)
        }
    }

    /**
     * Afterwards getGroupByCode returns null, and getAllGroups and getGroupsList give empty lists,
     * until insertGroups runs.
     */
    public override fun deleteAllGroups(): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllGroups.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteAllGroups.release(_stmt)
        }
    }

    /**
     * Afterwards getExperience and getExperienceCurrency fail with EmptyResultSetException until
     * insertExperience runs.
     */
    public override fun deleteAllExperiences(): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllExperiences.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteAllExperiences.release(_stmt)
        }
    }

    /**
     * Afterwards getInterfaceElement fails with EmptyResultSetException and
     * getAllInterfaceElements emits an empty list.
     */
    public override fun deleteAllInterfaceElements(): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllInterfaceElements.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteAllInterfaceElements.release(_stmt)
        }
    }

    /**
     * Sets the slot code on the selection row for this id. Passing null for code clears the
     * column. If meltemexId is null, the WHERE compares against NULL, so no row is updated. No row
     * is created when none matches.
     */
    public override fun updateSlotCode(meltemexId: String, code: String?): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSlotCode.acquire()
        var _argIndex: Int = 1
        if (code == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, code)
        }
        _argIndex = 2
        if (meltemexId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, meltemexId)
        }
        // The transaction wraps a single statement. Its change is committed when endTransaction
        // runs, unless an outer transaction, such as one opened by the caller, is still open.
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateSlotCode.release(_stmt)
        }
    }

    /**
     * Sets selected_iso_date on rows matched by LIKE; a null date binds NULL and clears it. The
     * text is stored as given: nothing here checks that it parses as a date or appears in the
     * experience's available dates.
     */
    public override fun updateIsoDate(meltemexId: String, date: String?): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateIsoDate.acquire()
        var _argIndex: Int = 1
        if (date == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, date)
        }
        _argIndex = 2
        if (meltemexId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, meltemexId)
        }
        __db.beginTransaction()
        try {
            // executeUpdateDelete returns the number of changed rows, which is dropped, so an id
            // with no selection row changes nothing and reports nothing.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateIsoDate.release(_stmt)
        }
    }

    /**
     * Changes only selected_group_code. The slot, date, language and ticket choices already stored
     * stay as they are, whichever group they were picked for.
     */
    public override fun updateGroupCode(meltemexId: String, groupCode: String?): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateGroupCode.acquire()
        var _argIndex: Int = 1
        if (groupCode == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, groupCode)
        }
        _argIndex = 2
        if (meltemexId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, meltemexId)
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateGroupCode.release(_stmt)
        }
    }

    /**
     * A null languageCode binds NULL; the selection readers pass that NULL through as a null field
     * instead of failing.
     */
    public override fun updateLanguageCode(meltemexId: String, languageCode: String?): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLanguageCode.acquire()
        var _argIndex: Int = 1
        if (languageCode == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, languageCode)
        }
        _argIndex = 2
        if (meltemexId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, meltemexId)
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateLanguageCode.release(_stmt)
        }
    }

    /**
     * Replaces the whole stored ticket list with the converter's text for ticketsPerProduct; a
     * null converter result stores NULL. Writing here also wakes observeCurrentSelection, which
     * requeries the row.
     */
    public override fun updateTicketsPerProductSelection(meltemexId: String,
            ticketsPerProduct: List<MeltemexTicketsPerProductSelection>?): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTicketsPerProductSelection.acquire()
        var _argIndex: Int = 1
        val _tmp: String? = __meltemexTicketsPerProductSelectionListType.toJson(ticketsPerProduct)
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmp)
        }
        _argIndex = 2
        if (meltemexId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, meltemexId)
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateTicketsPerProductSelection.release(_stmt)
        }
    }

    /**
     * Stores one experience in its own transaction. With OR ABORT, a row the table's constraints
     * reject throws instead of replacing the old one; replaceAll clears the table before calling
     * this.
     */
    public override fun insertExperience(experienceDetails: MeltemexConfigurationExperienceEntity)
            : Unit {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMeltemexConfigurationExperienceEntity.insert(experienceDetails)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * All elements or none, in one transaction, in the same way as insertGroups.
     */
    public override fun insertInterfaceElements(interfaceElements:
            List<MeltemexConfigurationInterfaceElementsEntity>): Unit {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMeltemexConfigurationInterfaceElementsEntity.insert(interfaceElements)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    // Clears all configuration tables and stores the given model in one transaction.
    public override fun replaceAll(configModel: MeltemexConfigModel): Unit {
        // The outer transaction turns the eight calls below into nested ones: their own
        // beginTransaction and endTransaction only join this transaction, and nothing is committed
        // until the endTransaction at the end. If any call throws, setTransactionSuccessful here
        // is skipped and every delete and insert is rolled back, leaving the previous
        // configuration in place.
        __db.beginTransaction()
        try {
            // Deletes precede inserts, so no old row can clash with a new one under OR ABORT. The
            // selection row is removed first and written last.
            deleteAllCurrentSelections()
            deleteAllInterfaceElements()
            deleteAllExperiences()
            deleteAllGroups()
            // configModel brings lists of groups and interface elements but a single experience
            // and a single selection, so after a successful call each of those two tables holds
            // exactly one row.
            insertGroups(configModel.groups)
            insertExperience(configModel.experienceDetails)
            insertInterfaceElements(configModel.interfaceElements)
            // insertCurrentSelection is a public method of this class, not an interface override,
            // and here it joins the outer transaction like the others.
            insertCurrentSelection(configModel.currentSelection)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Each subscription reruns the query on the subscribing thread and emits the full list. Unlike
     * getGroupsList, it makes no assertNotSuspendingTransaction call.
     */
    public override fun getAllGroups(): Single<List<MeltemexConfigurationGroupEntity>> {
        val _sql: String = "SELECT * FROM meltemex_configuration_group"
        // Taken from Room's query pool with no arguments; the Callable below keeps it for as long
        // as the Single exists.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return RxRoom.createSingle(object : Callable<List<MeltemexConfigurationGroupEntity>> {
            public override fun call(): List<MeltemexConfigurationGroupEntity> {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    // Columns are found by name once, before the loop, so the row mapping does not
                    // depend on the column order of SELECT *; a missing column throws
                    // IllegalArgumentException.
                    val _cursorIndexOfCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "code")
                    val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfSlots: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "slots")
                    val _cursorIndexOfLanguages: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "languages")
                    val _cursorIndexOfPrices: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "prices")
                    // Presized to the row count; an empty table yields an empty list, not an
                    // error.
                    val _result: MutableList<MeltemexConfigurationGroupEntity> =
                            ArrayList<MeltemexConfigurationGroupEntity>(_cursor.getCount())
                    // moveToNext starts from before the first row, so every row is read, in the
                    // order the cursor returns them.
                    while (_cursor.moveToNext()) {
                        val _item: MeltemexConfigurationGroupEntity
                        val _tmpGroupCode: String?
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpGroupCode = null
                        } else {
                            _tmpGroupCode = _cursor.getString(_cursorIndexOfCode)
                        }
                        val _tmpGroupName: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpGroupName = null
                        } else {
                            _tmpGroupName = _cursor.getString(_cursorIndexOfName)
                        }
                        val _tmpSlots: List<MeltemexGroupSlot>
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSlots)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSlots)
                        }
                        // A NULL slots column reaches fromJson as null, and its result is used as
                        // the entity's slot list without a check.
                        _tmpSlots = __meltemexGroupSlotListType.fromJson(_tmp)
                        val _tmpLanguages: List<MeltemexGroupLanguage>?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfLanguages)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfLanguages)
                        }
                        _tmpLanguages = __meltemexGroupLanguageListType.fromJson(_tmp_1)
                        val _tmpPrices: MeltemexPriceDetails
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfPrices)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfPrices)
                        }
                        // fromJson giving null throws here, and a NULL code or name throws in the
                        // constructor call below. One such row fails the whole list rather than
                        // being skipped.
                        _tmpPrices = __meltemexPriceDetailsClass.fromJson(_tmp_2)!!
                        _item =
                                MeltemexConfigurationGroupEntity(_tmpGroupCode!!,_tmpGroupName!!,_tmpSlots,_tmpLanguages,_tmpPrices)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Returns the pooled query only when the Callable is garbage collected, so every
            // resubscription can run the same bound statement.
            public fun finalize(): Unit {
                _statement.release()
            }
        })
    }

    /**
     * Blocking form of getAllGroups, with the same row mapping and the same failures on NULL code,
     * name or prices. It runs on the calling thread and releases the query in finally.
     */
    public override fun getGroupsList(): List<MeltemexConfigurationGroupEntity> {
        val _sql: String = "SELECT * FROM meltemex_configuration_group"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "code")
            val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfSlots: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "slots")
            val _cursorIndexOfLanguages: Int =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "languages")
            val _cursorIndexOfPrices: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "prices")
            val _result: MutableList<MeltemexConfigurationGroupEntity> =
                    ArrayList<MeltemexConfigurationGroupEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MeltemexConfigurationGroupEntity
                val _tmpGroupCode: String?
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpGroupCode = null
                } else {
                    _tmpGroupCode = _cursor.getString(_cursorIndexOfCode)
                }
                val _tmpGroupName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpGroupName = null
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpSlots: List<MeltemexGroupSlot>
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfSlots)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSlots)
                }
                _tmpSlots = __meltemexGroupSlotListType.fromJson(_tmp)
                val _tmpLanguages: List<MeltemexGroupLanguage>?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfLanguages)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfLanguages)
                }
                _tmpLanguages = __meltemexGroupLanguageListType.fromJson(_tmp_1)
                val _tmpPrices: MeltemexPriceDetails
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfPrices)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfPrices)
                }
                _tmpPrices = __meltemexPriceDetailsClass.fromJson(_tmp_2)!!
                _item =
                        MeltemexConfigurationGroupEntity(_tmpGroupCode!!,_tmpGroupName!!,_tmpSlots,_tmpLanguages,_tmpPrices)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Compares with =, so % and _ in code match only themselves, unlike the LIKE of the update
     * methods. Only the first row is read: with several rows sharing a code the others are
     * ignored, and with none it returns null rather than throwing.
     */
    public override fun getGroupByCode(code: String): MeltemexConfigurationGroupEntity? {
        val _sql: String = "SELECT * FROM meltemex_configuration_group WHERE code = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (code == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, code)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "code")
            val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfSlots: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "slots")
            val _cursorIndexOfLanguages: Int =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "languages")
            val _cursorIndexOfPrices: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "prices")
            val _result: MeltemexConfigurationGroupEntity?
            if (_cursor.moveToFirst()) {
                val _tmpGroupCode: String?
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpGroupCode = null
                } else {
                    _tmpGroupCode = _cursor.getString(_cursorIndexOfCode)
                }
                val _tmpGroupName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpGroupName = null
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpSlots: List<MeltemexGroupSlot>
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfSlots)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSlots)
                }
                _tmpSlots = __meltemexGroupSlotListType.fromJson(_tmp)
                val _tmpLanguages: List<MeltemexGroupLanguage>?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfLanguages)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfLanguages)
                }
                _tmpLanguages = __meltemexGroupLanguageListType.fromJson(_tmp_1)
                val _tmpPrices: MeltemexPriceDetails
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfPrices)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfPrices)
                }
                // Same !! rules as the list readers: a group with unparsable price text, or with a
                // NULL code or name, throws instead of returning null.
                _tmpPrices = __meltemexPriceDetailsClass.fromJson(_tmp_2)!!
                _result =
                        MeltemexConfigurationGroupEntity(_tmpGroupCode!!,_tmpGroupName!!,_tmpSlots,_tmpLanguages,_tmpPrices)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The query is bound now and run on each subscription. With no row, the Single fails with
     * EmptyResultSetException; with several, only the first row is read.
     */
    public override fun getExperience(meltemexId: String): Single<MeltemexConfigurationExperienceEntity> {
        val _sql: String = "SELECT * FROM meltemex_configuration_experience WHERE meltemex_id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (meltemexId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, meltemexId)
        }
        return RxRoom.createSingle(object : Callable<MeltemexConfigurationExperienceEntity> {
            public override fun call(): MeltemexConfigurationExperienceEntity {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfMeltemexId: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "meltemex_id")
                    val _cursorIndexOfExperience: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "experience")
                    val _cursorIndexOfImageUrl: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "image_url")
                    val _cursorIndexOfAvailableDates: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "available_dates")
                    val _cursorIndexOfCurrency: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "currency")
                    val _result: MeltemexConfigurationExperienceEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpMeltemexId: String?
                        if (_cursor.isNull(_cursorIndexOfMeltemexId)) {
                            _tmpMeltemexId = null
                        } else {
                            _tmpMeltemexId = _cursor.getString(_cursorIndexOfMeltemexId)
                        }
                        val _tmpExperience: String?
                        if (_cursor.isNull(_cursorIndexOfExperience)) {
                            _tmpExperience = null
                        } else {
                            _tmpExperience = _cursor.getString(_cursorIndexOfExperience)
                        }
                        val _tmpImageUrl: String?
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                        }
                        val _tmpAvailableDates: List<MeltemexAvailableDate>
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfAvailableDates)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAvailableDates)
                        }
                        _tmpAvailableDates = __meltemexAvailableDateListType.fromJson(_tmp)
                        val _tmpCurrency: Currency
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCurrency)
                        }
                        // A currency that fromJson turns into null, or a NULL meltemex_id,
                        // experience or image_url in the constructor call below, throws
                        // NullPointerException rather than EmptyResultSetException.
                        _tmpCurrency = __currencyType.fromJson(_tmp_1)!!
                        _result =
                                MeltemexConfigurationExperienceEntity(_tmpMeltemexId!!,_tmpExperience!!,_tmpImageUrl!!,_tmpAvailableDates,_tmpCurrency)
                    } else {
                        _result = null
                    }
                    // The exception carries the SQL text and reaches subscribers as the Single's
                    // error.
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " +
                                _statement.sql)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            public fun finalize(): Unit {
                _statement.release()
            }
        })
    }

    /**
     * Looks up one element by exact key. No match fails the Single with EmptyResultSetException,
     * and in the result only key and title are guaranteed non-null.
     */
    public override fun getInterfaceElement(key: String):
            Single<MeltemexConfigurationInterfaceElementsEntity> {
        val _sql: String = "SELECT * FROM meltemex_configuration_interface_elements WHERE key = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (key == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, key)
        }
        return RxRoom.createSingle(object : Callable<MeltemexConfigurationInterfaceElementsEntity> {
            public override fun call(): MeltemexConfigurationInterfaceElementsEntity {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfKey: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "key")
                    val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
                    val _cursorIndexOfDescription: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfCta: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "cta")
                    val _cursorIndexOfSections: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "sections")
                    val _result: MeltemexConfigurationInterfaceElementsEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpKey: String?
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey)
                        }
                        val _tmpTitle: String?
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        }
                        val _tmpDescription: String?
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                        }
                        val _tmpCta: String?
                        if (_cursor.isNull(_cursorIndexOfCta)) {
                            _tmpCta = null
                        } else {
                            _tmpCta = _cursor.getString(_cursorIndexOfCta)
                        }
                        val _tmpSections: List<MeltemexScreenSection>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSections)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSections)
                        }
                        _tmpSections = __meltemexScreenSectionListType.fromJson(_tmp)
                        _result =
                                MeltemexConfigurationInterfaceElementsEntity(_tmpKey!!,_tmpTitle!!,_tmpDescription,_tmpCta,_tmpSections)
                    } else {
                        _result = null
                    }
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " +
                                _statement.sql)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            public fun finalize(): Unit {
                _statement.release()
            }
        })
    }

    /**
     * Emits every element in cursor order; an empty table gives an empty list. A single row with a
     * NULL key or title fails the whole Single through the !! below.
     */
    public override fun getAllInterfaceElements():
            Single<List<MeltemexConfigurationInterfaceElementsEntity>> {
        val _sql: String = "SELECT * FROM meltemex_configuration_interface_elements"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return RxRoom.createSingle(object :
                Callable<List<MeltemexConfigurationInterfaceElementsEntity>> {
            public override fun call(): List<MeltemexConfigurationInterfaceElementsEntity> {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfKey: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "key")
                    val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
                    val _cursorIndexOfDescription: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfCta: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "cta")
                    val _cursorIndexOfSections: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "sections")
                    val _result:
                            MutableList<MeltemexConfigurationInterfaceElementsEntity> =
                            ArrayList<MeltemexConfigurationInterfaceElementsEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: MeltemexConfigurationInterfaceElementsEntity
                        val _tmpKey: String?
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey)
                        }
                        val _tmpTitle: String?
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        }
                        val _tmpDescription: String?
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                        }
                        val _tmpCta: String?
                        if (_cursor.isNull(_cursorIndexOfCta)) {
                            _tmpCta = null
                        } else {
                            _tmpCta = _cursor.getString(_cursorIndexOfCta)
                        }
                        val _tmpSections: List<MeltemexScreenSection>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSections)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSections)
                        }
                        _tmpSections = __meltemexScreenSectionListType.fromJson(_tmp)
                        _item =
                                MeltemexConfigurationInterfaceElementsEntity(_tmpKey!!,_tmpTitle!!,_tmpDescription,_tmpCta,_tmpSections)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            public fun finalize(): Unit {
                _statement.release()
            }
        })
    }

    /**
     * Blocking lookup. The result is declared non-null, so with no selection row for the id the
     * null assertion throws.
     */
    public override
            fun getCurrentSelection(meltemexId: String): MeltemexConfigurationCurrentSelectionEntity {
        val _sql: String = "SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (meltemexId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, meltemexId)
        }
        // Runs on the calling thread and returns its query to the pool in finally, whether the
        // read returns or throws.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfMeltemexId: Int =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "meltemex_id")
            val _cursorIndexOfSelectedGroupCode: Int =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "selected_group_code")
            val _cursorIndexOfSelectedSlotCode: Int =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "selected_slot_code")
            val _cursorIndexOfSelectedIsoDate: Int =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "selected_iso_date")
            val _cursorIndexOfSelectedLanguageCode: Int =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "selected_language_code")
            val _cursorIndexOfTicketsPerProductsSelection: Int =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_per_products_selection")
            val _result: MeltemexConfigurationCurrentSelectionEntity?
            if (_cursor.moveToFirst()) {
                val _tmpMeltemexId: String?
                if (_cursor.isNull(_cursorIndexOfMeltemexId)) {
                    _tmpMeltemexId = null
                } else {
                    _tmpMeltemexId = _cursor.getString(_cursorIndexOfMeltemexId)
                }
                val _tmpSelectedGroupCode: String?
                if (_cursor.isNull(_cursorIndexOfSelectedGroupCode)) {
                    _tmpSelectedGroupCode = null
                } else {
                    _tmpSelectedGroupCode = _cursor.getString(_cursorIndexOfSelectedGroupCode)
                }
                val _tmpSelectedSlotCode: String?
                if (_cursor.isNull(_cursorIndexOfSelectedSlotCode)) {
                    _tmpSelectedSlotCode = null
                } else {
                    _tmpSelectedSlotCode = _cursor.getString(_cursorIndexOfSelectedSlotCode)
                }
                val _tmpSelectedIsoDate: String?
                if (_cursor.isNull(_cursorIndexOfSelectedIsoDate)) {
                    _tmpSelectedIsoDate = null
                } else {
                    _tmpSelectedIsoDate = _cursor.getString(_cursorIndexOfSelectedIsoDate)
                }
                val _tmpSelectedLanguageCode: String?
                if (_cursor.isNull(_cursorIndexOfSelectedLanguageCode)) {
                    _tmpSelectedLanguageCode = null
                } else {
                    _tmpSelectedLanguageCode = _cursor.getString(_cursorIndexOfSelectedLanguageCode)
                }
                val _tmpTicketsPerProductSelection: List<MeltemexTicketsPerProductSelection>?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfTicketsPerProductsSelection)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTicketsPerProductsSelection)
                }
                _tmpTicketsPerProductSelection =
                        __meltemexTicketsPerProductSelectionListType.fromJson(_tmp)
                // Only meltemex_id is forced non-null; every choice comes back null while unset or
                // after an update method has cleared it.
                _result =
                        MeltemexConfigurationCurrentSelectionEntity(_tmpMeltemexId!!,_tmpSelectedGroupCode,_tmpSelectedSlotCode,_tmpSelectedIsoDate,_tmpSelectedLanguageCode,_tmpTicketsPerProductSelection)
            } else {
                _result = null
            }
            return _result!!
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Deferred form of getCurrentSelection with the same mapping. The query runs on subscription,
     * and a missing row fails the Single with EmptyResultSetException instead of throwing
     * NullPointerException.
     */
    public override fun getCurrentSelectionSingle(meltemexId: String):
            Single<MeltemexConfigurationCurrentSelectionEntity> {
        val _sql: String = "SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (meltemexId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, meltemexId)
        }
        return RxRoom.createSingle(object : Callable<MeltemexConfigurationCurrentSelectionEntity> {
            public override fun call(): MeltemexConfigurationCurrentSelectionEntity {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfMeltemexId: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "meltemex_id")
                    val _cursorIndexOfSelectedGroupCode: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "selected_group_code")
                    val _cursorIndexOfSelectedSlotCode: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "selected_slot_code")
                    val _cursorIndexOfSelectedIsoDate: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "selected_iso_date")
                    val _cursorIndexOfSelectedLanguageCode: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "selected_language_code")
                    val _cursorIndexOfTicketsPerProductsSelection: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_per_products_selection")
                    val _result: MeltemexConfigurationCurrentSelectionEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpMeltemexId: String?
                        if (_cursor.isNull(_cursorIndexOfMeltemexId)) {
                            _tmpMeltemexId = null
                        } else {
                            _tmpMeltemexId = _cursor.getString(_cursorIndexOfMeltemexId)
                        }
                        val _tmpSelectedGroupCode: String?
                        if (_cursor.isNull(_cursorIndexOfSelectedGroupCode)) {
                            _tmpSelectedGroupCode = null
                        } else {
                            _tmpSelectedGroupCode =
                                    _cursor.getString(_cursorIndexOfSelectedGroupCode)
                        }
                        val _tmpSelectedSlotCode: String?
                        if (_cursor.isNull(_cursorIndexOfSelectedSlotCode)) {
                            _tmpSelectedSlotCode = null
                        } else {
                            _tmpSelectedSlotCode = _cursor.getString(_cursorIndexOfSelectedSlotCode)
                        }
                        val _tmpSelectedIsoDate: String?
                        if (_cursor.isNull(_cursorIndexOfSelectedIsoDate)) {
                            _tmpSelectedIsoDate = null
                        } else {
                            _tmpSelectedIsoDate = _cursor.getString(_cursorIndexOfSelectedIsoDate)
                        }
                        val _tmpSelectedLanguageCode: String?
                        if (_cursor.isNull(_cursorIndexOfSelectedLanguageCode)) {
                            _tmpSelectedLanguageCode = null
                        } else {
                            _tmpSelectedLanguageCode =
                                    _cursor.getString(_cursorIndexOfSelectedLanguageCode)
                        }
                        val _tmpTicketsPerProductSelection:
                                List<MeltemexTicketsPerProductSelection>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfTicketsPerProductsSelection)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTicketsPerProductsSelection)
                        }
                        _tmpTicketsPerProductSelection =
                                __meltemexTicketsPerProductSelectionListType.fromJson(_tmp)
                        _result =
                                MeltemexConfigurationCurrentSelectionEntity(_tmpMeltemexId!!,_tmpSelectedGroupCode,_tmpSelectedSlotCode,_tmpSelectedIsoDate,_tmpSelectedLanguageCode,_tmpTicketsPerProductSelection)
                    } else {
                        _result = null
                    }
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " +
                                _statement.sql)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            public fun finalize(): Unit {
                _statement.release()
            }
        })
    }

    /**
     * Reads only the currency column, so the value is at cursor index 0 and no name lookup is
     * needed.
     */
    public override fun getExperienceCurrency(meltemexId: String): Single<Currency> {
        val _sql: String = "SELECT currency FROM meltemex_configuration_experience WHERE meltemex_id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (meltemexId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, meltemexId)
        }
        return RxRoom.createSingle(object : Callable<Currency> {
            public override fun call(): Currency {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _result: Currency?
                    if (_cursor.moveToFirst()) {
                        val _tmp: String?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(0)
                        }
                        _result = __currencyType.fromJson(_tmp)
                    } else {
                        _result = null
                    }
                    // _result is null both when no row matched and when fromJson returned null for
                    // the stored text, so both cases fail alike with EmptyResultSetException.
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " +
                                _statement.sql)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            public fun finalize(): Unit {
                _statement.release()
            }
        })
    }

    public override
            /**
             * meltemexId is non-null here and is bound without a null branch.
             */
            fun observeCurrentSelection(meltemexId: String): Flowable<MeltemexConfigurationCurrentSelectionEntity> {
        val _sql: String = "SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = ?"
        // The query stays bound for the Flowable's whole life and is released in finalize, so each
        // requery reuses it.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, meltemexId)
        // Room's invalidation tracker reruns call after any write to this table, for any id.
        // Subscribers can therefore receive an unchanged selection again when another id's row
        // changes or when replaceAll rewrites the table. The false means the query is not wrapped
        // in a transaction.
        return RxRoom.createFlowable(__db, false, arrayOf("meltemex_configuration_current_selection"),
                object : Callable<MeltemexConfigurationCurrentSelectionEntity> {
            // Emits nothing while no selection is stored.
            public override fun call(): MeltemexConfigurationCurrentSelectionEntity? {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfMeltemexId: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "meltemex_id")
                    val _cursorIndexOfSelectedGroupCode: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "selected_group_code")
                    val _cursorIndexOfSelectedSlotCode: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "selected_slot_code")
                    val _cursorIndexOfSelectedIsoDate: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "selected_iso_date")
                    val _cursorIndexOfSelectedLanguageCode: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "selected_language_code")
                    val _cursorIndexOfTicketsPerProductsSelection: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_per_products_selection")
                    val _result: MeltemexConfigurationCurrentSelectionEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpMeltemexId: String?
                        if (_cursor.isNull(_cursorIndexOfMeltemexId)) {
                            _tmpMeltemexId = null
                        } else {
                            _tmpMeltemexId = _cursor.getString(_cursorIndexOfMeltemexId)
                        }
                        val _tmpSelectedGroupCode: String?
                        if (_cursor.isNull(_cursorIndexOfSelectedGroupCode)) {
                            _tmpSelectedGroupCode = null
                        } else {
                            _tmpSelectedGroupCode =
                                    _cursor.getString(_cursorIndexOfSelectedGroupCode)
                        }
                        val _tmpSelectedSlotCode: String?
                        if (_cursor.isNull(_cursorIndexOfSelectedSlotCode)) {
                            _tmpSelectedSlotCode = null
                        } else {
                            _tmpSelectedSlotCode = _cursor.getString(_cursorIndexOfSelectedSlotCode)
                        }
                        val _tmpSelectedIsoDate: String?
                        if (_cursor.isNull(_cursorIndexOfSelectedIsoDate)) {
                            _tmpSelectedIsoDate = null
                        } else {
                            _tmpSelectedIsoDate = _cursor.getString(_cursorIndexOfSelectedIsoDate)
                        }
                        val _tmpSelectedLanguageCode: String?
                        if (_cursor.isNull(_cursorIndexOfSelectedLanguageCode)) {
                            _tmpSelectedLanguageCode = null
                        } else {
                            _tmpSelectedLanguageCode =
                                    _cursor.getString(_cursorIndexOfSelectedLanguageCode)
                        }
                        val _tmpTicketsPerProductSelection:
                                List<MeltemexTicketsPerProductSelection>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfTicketsPerProductsSelection)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTicketsPerProductsSelection)
                        }
                        _tmpTicketsPerProductSelection =
                                __meltemexTicketsPerProductSelectionListType.fromJson(_tmp)
                        _result =
                                MeltemexConfigurationCurrentSelectionEntity(_tmpMeltemexId!!,_tmpSelectedGroupCode,_tmpSelectedSlotCode,_tmpSelectedIsoDate,_tmpSelectedLanguageCode,_tmpTicketsPerProductSelection)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            public fun finalize(): Unit {
                _statement.release()
            }
        })
    }

    /**
     * Inserts one selection row. On its own it commits at once; inside replaceAll it joins the
     * outer transaction. If the table's constraints reject the row, OR ABORT throws instead of
     * replacing, and replaceAll deletes all selections before calling it.
     */
    public fun insertCurrentSelection(selection:
            MeltemexConfigurationCurrentSelectionEntity): Unit {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMeltemexConfigurationCurrentSelectionEntity.insert(selection)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
