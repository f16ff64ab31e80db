/*
 * Holds one process-wide HotelServiceLevelRepository, built on the first getPresenter call. It is
 * built from the shared API client and a TimeStringParser, whose date service and schedule mapper
 * both come from DateServiceLocator. Later calls return the same instance.
 */
package com.valraren.tda.components.hotel.servicelevel

import com.valraren.tda.components.hotel.servicelevel.mapper.TimeStringParser
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.WelcomeScheduleMapper
import com.valraren.utils.date.DateServiceLocator

import app.network.client2.ApiProvider
import app.hotel.servicelevel2.HotelServiceLevelRepository

object ServiceLevelHolder {
    /**
     * lazy uses the default synchronized mode, so concurrent first calls still build only one
     * repository.
     */
    private val lazyPresenter: HotelServiceLevelRepository by lazy {
        HotelServiceLevelRepository(
            ApiProvider.api,
            TimeStringParser(
                DateServiceLocator.getDateService(),
                WelcomeScheduleMapper(DateServiceLocator.getDateService())
            )

        )
    }
    fun getPresenter(): HotelServiceLevelRepository = lazyPresenter
}
