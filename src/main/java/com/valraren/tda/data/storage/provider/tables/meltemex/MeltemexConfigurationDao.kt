/*
 * Stores one Meltemex configuration across the experience, group, interface element and current
 * selection tables, and reads it back as blocking values, Singles or Flowables. replaceAll swaps
 * the whole configuration at once, while the update methods edit one field of an existing
 * selection row at a time. Nothing here inserts a selection row, so after replaceAll the reads
 * find none and the updates change nothing until such a row exists.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters

import app.excursion.db.CurrencyType
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.database.models.Currency
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import meltemex.typeref.MeltemexTicketsPerProductSelectionListType

import io.reactivex.Single
import io.reactivex.Flowable
/**
 * Dao relating to DB transactions for Meltemex configurations
 */
@Dao
interface MeltemexConfigurationDao {

    /**
     * Room runs this whole body in one transaction, so readers never see half-cleared tables, and
     * a failing insert rolls the deletes back as well.
     */
    @Transaction

    fun replaceAll(meltemexConfigModel: MeltemexConfigModel) {
        deleteAllExperiences()
        // Groups are deleted before current selections, so the SET_NULL foreign key briefly nulls
        // selected_group_code on rows that deleteAllCurrentSelections then removes; the end state
        // is the same either way.
        deleteAllGroups()
        deleteAllInterfaceElements()
        deleteAllCurrentSelections()

        insertExperience(meltemexConfigModel.experienceDetails)

        // A code repeated within groups, like a key repeated within interfaceElements, makes these
        // plain inserts throw, and the whole replacement rolls back to the old configuration.
        insertGroups(meltemexConfigModel.groups)
        insertInterfaceElements(meltemexConfigModel.interfaceElements)
    }

    /**
     * Fails if the meltemex_id already exists. replaceAll clears the table first.
     */
    @Insert
    fun insertExperience(experience: MeltemexConfigurationExperienceEntity)

    @Query("DELETE FROM meltemex_configuration_group")
    fun deleteAllGroups()

    @Insert
    fun insertGroups(groups: List<MeltemexConfigurationGroupEntity>)

    @Query("DELETE FROM meltemex_configuration_interface_elements")
    fun deleteAllInterfaceElements()

    @Insert
    fun insertInterfaceElements(elements: List<MeltemexConfigurationInterfaceElementsEntity>)

    @Query("DELETE FROM meltemex_configuration_experience")
    fun deleteAllExperiences()

    @Query("DELETE FROM meltemex_configuration_current_selection")
    fun deleteAllCurrentSelections()

    /**
     * This read matches meltemex_id exactly and case-sensitively, unlike the LIKE used by the
     * updates. For example, updating with "a_1" also changes a row "aX1" that reading "a_1" never
     * returns. It blocks, so Room rejects calls on the main thread.
     */
    @Query("SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = :meltemexId")
    fun getCurrentSelection(meltemexId: String): MeltemexConfigurationCurrentSelectionEntity

    /**
     * When no row matches, this Single errors with Room's EmptyResultSetException instead of
     * emitting.
     */
    @Query("SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = :meltemexId")
    fun getCurrentSelectionSingle(meltemexId: String): Single<MeltemexConfigurationCurrentSelectionEntity>

    /**
     * Re-queries whenever the table changes and emits nothing while no row matches.
     */
    @Query("SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = :meltemexId")
    fun observeCurrentSelection(meltemexId: String): Flowable<MeltemexConfigurationCurrentSelectionEntity>

    /**
     * These updates match meltemex_id with LIKE, so matching ignores ASCII case and treats % or _
     * as wildcards. If no row matches, nothing changes and no error is raised. Passing null clears
     * the field.
     */
    @Query("UPDATE meltemex_configuration_current_selection SET selected_group_code = :groupCode WHERE meltemex_id LIKE :meltemexId")
    fun updateGroupCode(meltemexId: String, groupCode: String?)

    @Query("UPDATE meltemex_configuration_current_selection SET selected_slot_code = :slotCode WHERE meltemex_id LIKE :meltemexId")
    fun updateSlotCode(meltemexId: String, slotCode: String?)

    @Query("UPDATE meltemex_configuration_current_selection SET selected_iso_date = :isoDate WHERE meltemex_id LIKE :meltemexId")
    fun updateIsoDate(meltemexId: String, isoDate: String?)

    @Query("UPDATE meltemex_configuration_current_selection SET selected_language_code = :languageCode WHERE meltemex_id LIKE :meltemexId")
    fun updateLanguageCode(meltemexId: String, languageCode: String?)

    @TypeConverters(MeltemexTicketsPerProductSelectionListType::class)
    @Query("UPDATE meltemex_configuration_current_selection SET tickets_per_products_selection = :ticketsPerProductSelection WHERE meltemex_id LIKE :meltemexId")
    fun updateTicketsPerProductSelection(meltemexId: String, ticketsPerProductSelection: List<MeltemexTicketsPerProductSelection>?)

    /**
     * Reads only the currency column and converts it through CurrencyType; it errors when no
     * experience row exists.
     */
    @TypeConverters(CurrencyType::class)
    @Query("SELECT currency FROM meltemex_configuration_experience WHERE meltemex_id = :meltemexId")
    fun getExperienceCurrency(meltemexId: String): Single<Currency>

    /**
     * Returns null, rather than failing, when no group has that code.
     */
    @Query("SELECT * FROM meltemex_configuration_group WHERE code = :group")
    fun getGroupByCode(group: String): MeltemexConfigurationGroupEntity?

    @Query("SELECT * FROM meltemex_configuration_experience WHERE meltemex_id = :meltemexId")
    fun getExperience(meltemexId: String): Single<MeltemexConfigurationExperienceEntity>

    @Query("SELECT * FROM meltemex_configuration_group")
    fun getAllGroups(): Single<List<MeltemexConfigurationGroupEntity>>

    /**
     * Runs the same query as getAllGroups but blocks; both yield an empty list, not an error, when
     * the table is empty.
     */
    @Query("SELECT * FROM meltemex_configuration_group")
    fun getGroupsList(): List<MeltemexConfigurationGroupEntity>

    @Query("SELECT * FROM meltemex_configuration_interface_elements WHERE key = :screenIdentifier")
    fun getInterfaceElement(screenIdentifier: String): Single<MeltemexConfigurationInterfaceElementsEntity>

    @Query("SELECT * FROM meltemex_configuration_interface_elements")
    fun getAllInterfaceElements(): Single<List<MeltemexConfigurationInterfaceElementsEntity>>

    /**
     * An empty nested object; nothing in this interface refers to it.
     */
    object DefaultsHolder
}
