/*
 * Builds a BookingProviderImpl wired to the DAOs from TdaApplication's roomDatabase, the account
 * service and the shared date service, and returns it as a BookingIdentifierRepository; each call
 * creates a new instance.
 */
package com.valraren.tda.data.auth

import annotations.ApiAnnotation
import com.valraren.tda.TdaApplication
import com.valraren.utils.date.DateServiceLocator
import app.di2.RepositoryModule

/**
 * Creates required instances and wires dependencies for booking selection logic.
 */
object BookingProviderFactory {

    /**
     * JvmStatic lets Java callers invoke this as a static method on BookingProviderFactory.
     */
    @JvmStatic
    @ApiAnnotation
    fun createBookingProvider(): BookingIdentifierRepository {

        with(TdaApplication) {
            return BookingProviderImpl(
                gardaDao = roomDatabase.gardaDao(),
                userCentricBookingDao = roomDatabase.userCentricBookingDao(),
                accountRepository = RepositoryModule.provideAccountService(),
                customerAccountBookingSummariesDao = roomDatabase.customerAccountDao(),
                dateHelper = DateServiceLocator.getDateService(),
            )
        }
    }
}
