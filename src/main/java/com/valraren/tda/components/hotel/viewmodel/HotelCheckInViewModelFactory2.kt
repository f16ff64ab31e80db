/*
 * Creates HotelCheckInViewModel2 through the plain ViewModelProvider factory, so the view model
 * gets no SavedStateHandle. Most dependencies come from the constructor, but the route helper and
 * the crash reporter come from shared providers.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkin.StringProviderHolder
import checkin3.HotelCheckInRepository
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.utils.HotelErrorMapper
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporterProvider
import app.scheduler.SchedulerProvider

class HotelCheckInViewModelFactory2(
    private val schedulerProvider: SchedulerProvider,
    private val hotelCheckInRepository: HotelCheckInRepository,
    private val hotelCheckInMapper: StringProviderHolder,
    private val routeFactory: RouteNavigator,
    private val hotelCheckInAnalytics: HotelCheckInAnalytics,
    private val hotelCheckInErrorUtil: HotelErrorMapper,
    private val iabBuilder: IabBuilder,
) : ViewModelProvider.Factory {

    /**
     * Read once, when the factory is built, and shared by every view model it creates.
     */
    private val routeUtils: RouteFactory = DeepLinkHelper.instance

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HotelCheckInViewModel2::class.java)) {
            // Arguments are positional and must follow the constructor order: routeUtils fills
            // routefacUtils, and the crash reporter is read from CrashReporterProvider on each
            // create call.
            return HotelCheckInViewModel2(
                schedulerProvider,
                hotelCheckInRepository,
                hotelCheckInMapper,
                routeFactory,
                hotelCheckInAnalytics,
                routeUtils,
                hotelCheckInErrorUtil,
                iabBuilder,
                CrashReporterProvider.crashReporter,
            ) as T
        }
        // Reached for any class that is neither HotelCheckInViewModel2 nor a supertype of it.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
