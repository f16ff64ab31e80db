/*
 * Builds TransferInfoViewModel instances for the Android ViewModelProvider from dependencies held
 * by the factory. Each create call makes a new view model with the same stored arguments.
 */
package com.valraren.tda.components.transfer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dispatch5.DispatcherProvider
import app.scheduler.SchedulerProvider
import app.transfer.tracking.LiveTrackingAnalytics
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.components.transfer.repository.TransferInfoRepository
import com.valraren.tda.core.notifications.NotificationBannerHandler
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter

class TransferInfoViewModelFactory(
    private val transferId: String?,
    private val authSession: BookingIdentifierRepository,
    private val repository: TransferInfoRepository,
    private val liveTrackingMapper: DispatcherProvider,
    private val transferMapper: TransferInfoMapper,
    private val liveTrackingSupport: LiveTrackingAnalytics,
    private val routeFactory: RouteNavigator,
    private val authDataStore: CrashReporter,
    private val notificationBanner: NotificationBannerHandler,
    private val trackingStore: SchedulerProvider,
    private val stringProvider: StringProvider,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is TransferInfoViewModel or any supertype of it, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(TransferInfoViewModel::class.java)) {
            // Arguments are positional, so their order must follow TransferInfoViewModel's
            // constructor, which takes the DispatcherProvider before the repository; the cast to T
            // is unchecked because of generic erasure.
            @Suppress("UNCHECKED_CAST")
            return TransferInfoViewModel(
                transferId,
                authSession,
                liveTrackingMapper,
                repository,
                transferMapper,
                liveTrackingSupport,
                routeFactory,
                authDataStore,
                notificationBanner,
                trackingStore,
                stringProvider,
            ) as T
        }
        // Any other requested view model class fails here rather than returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
