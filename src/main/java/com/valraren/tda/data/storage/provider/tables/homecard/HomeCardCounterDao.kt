package com.valraren.tda.data.storage.provider.tables.homecard

import android.content.Context
import android.content.SharedPreferences
import appcontext.ContextProvider
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps one home card counter per reservation code, in private shared preferences.
 */
class HomeCardCounterDao(private val contextProvider: ContextProvider) {

    private fun preferences(): SharedPreferences =
        contextProvider.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The stored counter of the reservation; fails with NoSuchElementException when there is
     * none, like a Room Single on an empty result.
     */
    fun getCounter(reservationCode: String): Single<HomeCardCounterEntity> = Single.fromCallable {
        val prefs = preferences()
        if (!prefs.contains(reservationCode)) {
            throw NoSuchElementException("No home card counter for $reservationCode")
        }
        HomeCardCounterEntity(reservationCode.hashCode().toLong(), reservationCode, prefs.getInt(reservationCode, 0))
    }

    /**
     * Stores the counter, replacing the one of the same reservation code.
     */
    fun insert(entity: HomeCardCounterEntity): Completable = Completable.fromAction {
        preferences().edit().putInt(entity.reservationCode, entity.count).apply()
    }

    companion object {
        private const val PREFS_NAME = "home_card_counter_prefs"
    }
}
