/*
 * Holds lazily built shared instances for the hotel activities feature: a login repository, an
 * activities repository, a field type mapper, a list mapper and an activity mapper, each wired
 * from global providers. Each property is built on its first read, and the same instance is
 * returned afterward. Kotlin's default lazy is synchronized, so parallel first reads still build
 * only one instance.
 */
package com.valraren.tda.components.hotel.activities

import app.di4.AuthModule
import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.hotel.activities.repository.LanbeRoRepository
import com.valraren.tda.components.hotel.activities.repository.HotelMssngrLoginRepository
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.network.NetworkCacheProvider
import com.valraren.utils.date.DateServiceLocator
import hotel.activities.ui.LanbeRoMapper
import hotel.activities.ui.HotelActivityListMapper
import hotel.activities.ui.HotelActivityStatusMapper
import hotel.activities.ui.HotelAvailabilityMapper
import hotel.activities.ui.FieldTypeMapper

/**
 * Singleton instance of LanbeRoDependencies
 */

internal object LanbeRoDependencies {

    val localDataSource by lazy {
        // The first read reaches TdaApplication.roomDatabase, so the database must be usable by
        // then.
        HotelMssngrLoginRepository(
            ApiProvider.api,
            TdaApplication.roomDatabase.gardaDao(),
            AuthModule.provideSessionStore(),
            BookingProviderFactory.createBookingProvider()
        )
    }

    val repository by lazy {
        // The cache manager is taken from the factory instance obtained for
        // TdaApplication.instance at the first read.
        LanbeRoRepository(
            ApiProvider.api,
            HotelAvailabilityMapper(DateServiceLocator.getDateService()),
            AuthModule.provideSessionStore(),
            NetworkCacheProvider.factory.getInstance(TdaApplication.instance)
                .cacheManager
        )
    }
    val fieldsMapper by lazy {
        // TextValidationFactory is built twice with the same arguments, so FieldUiMapper and
        // FieldTypeMapper each hold their own instance.
        FieldTypeMapper(
            FieldUiMapper(
                ResourceHolder.stringProvider(),
                TextValidationFactory(
                    ResourceHolder.stringProvider(),
                    ContextHolder.contextProvider
                ),
                DateServiceLocator.getDateService()
            ),
            FieldMapper(),
            TextValidationFactory(
                ResourceHolder.stringProvider(),
                ContextHolder.contextProvider
            )
        )
    }

    /**
     * Reads mapper, so the first read of presenter also builds mapper if it has not been built
     * yet.
     */
    val presenter by lazy {
        HotelActivityListMapper(
            DateServiceLocator.getDateService(),
            mapper
        )
    }

    internal val mapper by lazy {
        LanbeRoMapper(
            DateServiceLocator.getDateService(),
            HotelActivityStatusMapper(ResourceHolder.stringProvider())
        )
    }

}
