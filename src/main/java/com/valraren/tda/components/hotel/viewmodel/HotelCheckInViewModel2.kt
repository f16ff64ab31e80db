/*
 * Holds the check-in screen's dependencies and two LiveData values; the class has no methods of
 * its own, so other code reads its fields and fills the LiveData.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.MutableLiveData
import app.checkin.StringProviderHolder
import checkin3.HotelCheckInRepository
import checkin.ui.HotelCheckInUiModel
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.utils.HotelErrorMapper
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class HotelCheckInViewModel2(
    internal val schedulerProvider: SchedulerProvider,
    internal val hotelCheckInRepository: HotelCheckInRepository,
    internal val hotelCheckInMapper: StringProviderHolder,
    internal val routeFactory: RouteNavigator,
    internal val hotelCheckInAnalytics: HotelCheckInAnalytics,
    internal val routefacUtils: RouteFactory,
    val hotelCheckInErrorUtil: HotelErrorMapper,
    internal val iabBuilder: IabBuilder,
    val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {
    /**
     * Mutable and public, so any holder of the view model can set the screen state.
     */
    val uiState = MutableLiveData<UiState>()
    /**
     * Holds no value until one is set, so observers are not called before then.
     */
    val checkInData = MutableLiveData<HotelCheckInUiModel>()
}
