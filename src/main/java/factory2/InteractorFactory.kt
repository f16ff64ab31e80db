package factory2

import app.remoteconfig.RemoteConfigModule
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.analytics.AnalyticsModule
import com.valraren.tda.core.utils.ServiceLocator
import excursions.navigation.ExcursionActionHandler
import routing.IabRoutingModule
import routing.RouteFactoryModule
import tracking.ShortlistAnalytics

/**
 * Builds the excursion screens' action handler and analytics tracker.
 */
object InteractorFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: InteractorFactory
        get() = this

    /**
     * Each call builds a new handler over a new route navigator, IAB formatter and IAB builder.
     */
    fun provideDataInteractor(): ExcursionActionHandler =
        ExcursionActionHandler(
            RouteFactoryModule.createRouteFactory(),
            IabRoutingModule.provideIabNavigator(),
            IabRoutingModule.provideIabRoute(),
        )

    /**
     * Each call builds a new tracker over the shared CDS tracker, the feature switches, the app's
     * Braze wrapper and the current market.
     */
    fun provideAnalyticsInteractor(): ShortlistAnalytics =
        ShortlistAnalytics(
            AnalyticsModule.instance.analytics,
            RemoteConfigModule.createStore(),
            TdaApplication.appComponent.provideBrazeSdkWrapper(),
            ServiceLocator.getMarket(),
        )
}
