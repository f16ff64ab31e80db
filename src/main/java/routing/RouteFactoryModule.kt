/*
 * Wires the app's route navigator from shared context and resource holders, locale, query and
 * intent factories. It also pulls the in-app-browser formatter and builder from IabRoutingModule,
 * so any change there reaches every route factory built here.
 */
package routing

import appcontext.LocaleProvider
import annotations.ApiAnnotation
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.routes.factory.RouteFactoryImpl
import com.valraren.tda.core.routes.factory.RouteNavigator

object RouteFactoryModule {

    @ApiAnnotation
    @JvmStatic
    fun createRouteFactory(): RouteNavigator {
        return RouteFactoryImpl(
            contextProvider = ContextHolder.contextProvider,
            stringProvider = ResourceHolder.stringProvider,
            externalIntents = IntentsFactory.createExternalIntents(),
            localeProvider = LocaleProvider(),
            queryMapper = QueryParamsFactory(),
            iabUrlFormatter = IabRoutingModule.provideIabNavigator(),
            iabRouteBuilder = IabRoutingModule.provideIabRoute(),
        )

    }
}
