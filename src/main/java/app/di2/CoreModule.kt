package app.di2

import annotations.ApiAnnotation
import app.analytics6.AccountEventTracker
import app.di4.AuthModule
import appcontext.ActivityContextTracker
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder

/**
 * DI module for core related dependencies.
 */
object CoreModule {

    /**
     * Provides [AccountEventTracker] dependency
     */
    @ApiAnnotation
    fun provideCoreRepository(): AccountEventTracker = AccountEventTracker(
        context = (ContextHolder.getContextProvider() as ActivityContextTracker).getContext(),
        countryConfig = CountryModule.getCountryConfig(),
        brazeManager = AuthModule.provideBrazeManager(),
    )
}
