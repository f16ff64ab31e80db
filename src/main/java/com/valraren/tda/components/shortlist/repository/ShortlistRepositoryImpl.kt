/*
 * Implements the shortlist repository over a holiday shortlist DAO. Each write wraps one DAO call
 * in Completable.fromAction, so nothing touches storage until a subscriber subscribes. Observation
 * first runs a status update with the current time and then hands off to a mapping function.
 */
package com.valraren.tda.components.shortlist.repository

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistSource
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import com.valraren.utils.date.DateUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import app.data.storage.LocaleProvider
import app.session2.SessionStorage

class ShortlistRepositoryImpl(
    val shortlistHolidayDao: HolidayShortlistDao,
    val dateHelper: DateUtils,
    val countryProvider: SessionStorage,
    val languageProvider: LocaleProvider,
) : ShortlistRepository {

    /**
     * The stored shortlist as a source to sync, for example after login.
     */
    val dataSource = HolidayShortlistSource(shortlistHolidayDao, dateHelper)

    /**
     * Both delete paths use deleteByIds, and the single-id overload wraps its id in a one-element
     * array.
     */
    override fun removeShortlistItems(ids: LongArray) =
        Completable.fromAction {
            shortlistHolidayDao.deleteByIds(ids)
        }

    override fun removeShortlistItem(id: Long): Completable =
        Completable.fromAction {
            shortlistHolidayDao.deleteByIds(longArrayOf(id))
        }

    /**
     * Insert runs lazily, once for each subscription to the returned Completable.
     */
    fun saveShortlistItem(item: ShortlistHolidayEntity): Completable {
        return Completable.fromAction {
            shortlistHolidayDao.insert(item)
        }
    }

    override fun observeShortlistItems(): Flowable<List<ShortlistItemModel>> {
        // The status update gets INVALID_DATE's id, a list holding EXPIRED's id and the current
        // time in milliseconds. It runs again for each subscription.
        return Completable.fromAction {
            shortlistHolidayDao.updateStatusBefore(ShortlistStatus.INVALID_DATE.statusId, listOf(ShortlistStatus.EXPIRED.statusId), dateHelper.getCurrentDate().time)
        }.toSingleDefault(
            emptyList<ShortlistItemModel>()
        ).onErrorResumeNext(
            Single.just(emptyList<ShortlistItemModel>())
        ).toFlowable().flatMap(
            ShortlistEntityMappingFunction(0, this) as Function<List<ShortlistItemModel>, Publisher<List<ShortlistItemModel>>>
        )
    }
}
