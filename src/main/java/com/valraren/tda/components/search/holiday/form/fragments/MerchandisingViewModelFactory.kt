/*
 * Supplies the factory for the merchandising view model. An interactor combines the remote
 * configuration repository, a card mapper and an analytics tracker, and the factory adds separate
 * analytics, a route factory and the crash reporter. The fragment passes this object as a
 * factoryProducer.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.lifecycle.ViewModelProvider
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.merchandising.interactors.ZendeRaMerchandisingInteractor
import com.valraren.tda.components.search.merchandising.viewmodels.ZendeRaMerchandisingViewModelFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import app.analytics.events3.DefaultAnalyticsEvent
import com.valraren.tda.components.search.merchandising.mappers.MerchandisingCardMapper
import routing.RouteFactoryModule

/**
 * Holds no state; each invocation returns a new factory with new mapper, analytics and route
 * factory objects.
 */
internal object MerchandisingViewModelFactory : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        TdaApplication.appComponent.firebaseRemoteConfigUtil()
        // Two DefaultAnalyticsEvent instances are made, one inside the interactor and one handed
        // to the view model directly.
        return ZendeRaMerchandisingViewModelFactory(
            interactor = ZendeRaMerchandisingInteractor(
                firebaseRemoteConfigUtils = RemoteConfigRepository,
                cardMapper = MerchandisingCardMapper(),
                analyticsTracker = DefaultAnalyticsEvent()
            ),
            analytics = DefaultAnalyticsEvent(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            crashlyticsHandler = CrashReporterProvider.getCrashReporter()
            )
    }
}
