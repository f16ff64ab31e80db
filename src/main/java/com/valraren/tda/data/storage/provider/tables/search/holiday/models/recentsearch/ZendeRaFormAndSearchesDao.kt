/*
 * Keeps the saved search form data in holiday_search_latest_form, one set of rows per
 * HolidayFormType, and filters every query by formType through HolidayFormTypeConverter. The same
 * select comes as a nullable blocking call, LiveData, Single and Flowable. The two @Transaction
 * defaults run a blocking read or count and then the write in one transaction. The column updates
 * and deletes that return Completable run only when subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity

import holiday.search.serialization.HolidayFormTypeConverter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
@TypeConverters(HolidayFormTypeConverter::class)
interface ZendeRaFormAndSearchesDao {

    /**
     * Returns null when nothing matches. In that case the LiveData variant emits null, the Single
     * fails with EmptyResultSetException, and the Flowable emits nothing until a row appears.
     */
    @Query(SELECT_HOLIDAY_FORM)
    fun getZendeRaFormData(formType: HolidayFormType): ZendeRaFormEntity?

    @Query(SELECT_HOLIDAY_FORM)
    fun getZendeRaFormLiveData(formType: HolidayFormType): LiveData<ZendeRaFormEntity?>

    @Query(SELECT_HOLIDAY_FORM)
    fun getZendeRaFormDataSingle(formType: HolidayFormType): Single<ZendeRaFormEntity>

    @Query(SELECT_HOLIDAY_FORM)
    fun getZendeRaFormDataFlowable(formType: HolidayFormType): Flowable<ZendeRaFormEntity>

    @Query(COUNT_HOLIDAY_SEARCH_ITEMS)
    fun countAllZendeRaFormData(formType: HolidayFormType): Int

    /**
     * REPLACE removes any row that clashes on a unique key before inserting, and the returned Long
     * is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addZendeRaFormData(entity: ZendeRaFormEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addZendeRaFormDataCompletable(entity: ZendeRaFormEntity): Completable

    @Update
    fun updateZendeRaFormData(entity: ZendeRaFormEntity): Int

    @Transaction
    fun updateCurrentZendeRaFormData(entity: ZendeRaFormEntity) {
        val current = getZendeRaFormData(entity.formType)
        entity.id = current?.id ?: entity.id
        updateZendeRaFormData(entity)
    }

    @Transaction
    fun insertDefaultCurrentFormIfEmpty(zendeRaFormEntity: ZendeRaFormEntity) {
        val itemCount = countAllZendeRaFormData(zendeRaFormEntity.formType)
        // INTERSTITIAL forms are always written; other types are written only when none is stored,
        // e.g. a count of 1 for a non-interstitial type writes nothing.
        if (zendeRaFormEntity.formType == HolidayFormType.INTERSTITIAL || itemCount == 0) {
            addZendeRaFormData(zendeRaFormEntity)
        }
    }

    @Query(UPDATE_HOLIDAY_FORM_DURATIONS)
    fun updateZendeRaFormDuration(formType: HolidayFormType, durations: String): Completable

    @Query(UPDATE_HOLIDAY_FORM_FLEXIBLE_OPTIONS)
    fun updateZendeRaFormFlexibleOptions(formType: HolidayFormType, flexibleOptions: String): Completable

    @Query(DELETE_ALL)
    fun deleteAllZendeRaFormData()

    @Query(DELETE_BY_TYPE)
    fun deleteByType(formType: HolidayFormType): Completable

    companion object {
        const val SELECT_HOLIDAY_FORM = "SELECT * FROM holiday_search_latest_form WHERE formType LIKE :formType"
        const val COUNT_HOLIDAY_SEARCH_ITEMS = "SELECT COUNT(*) FROM holiday_search_latest_form  WHERE formType LIKE :formType"
        const val DELETE_ALL = "DELETE FROM holiday_search_latest_form"
        const val DELETE_BY_TYPE = "DELETE FROM holiday_search_latest_form WHERE formType LIKE :formType"
        const val SELECT_HOLIDAY_INTERSTITIAL_FORM = "SELECT * FROM holiday_search_latest_form WHERE formType LIKE :formType"
        const val UPDATE_HOLIDAY_FORM_DURATIONS =
            "UPDATE holiday_search_latest_form SET duration = :durations WHERE formType LIKE :formType"
        const val UPDATE_HOLIDAY_FORM_FLEXIBLE_OPTIONS =
            "UPDATE holiday_search_latest_form SET flexibility = :flexibleOptions WHERE formType LIKE:formType"
    }
}
