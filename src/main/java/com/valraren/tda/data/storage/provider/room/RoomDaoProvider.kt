/*
 * Narrow view of the database holding eleven DAO getters; TdaRoomDatabase implements it and passes
 * itself, typed as this interface, into both transaction methods' lambdas, so a transaction body
 * reaches exactly these DAOs through its argument.
 */
package com.valraren.tda.data.storage.provider.room

import com.valraren.database.tables.boardingpass.BoardingPassDao
import com.valraren.database.tables.excursions.list.ExcursionDao
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioDao
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardDao
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao

interface RoomDaoProvider {
    fun customerAccountDao(): CustomerAccountDao
    fun searchExcursionsDao(): RecentlyViewedExcursionsDao
    fun valmeLioDao(): ValmeLioDao
    fun messageOnlineDao(): MessageOnlineDao
    /**
     * flightCheckinDao, with a lower-case i, is a separate method from
     * TdaRoomDatabase.flightCheckInDao; Room implements both.
     */
    fun flightCheckinDao(): FlightCheckInDao
    fun boardingPassDao(): BoardingPassDao
    fun gardaDao(): GardaDao
    fun searchShortlistDao(): ShortlistExcursionDao
    fun homeCardDao(): HomeCardDao
    /**
     * Same ExcursionDao type as TdaRoomDatabase's excursionListDao, whose name lacks the s.
     */
    fun excursionsListDao(): ExcursionDao
    fun meltemexDao(): MeltemexConfigurationDao
}
