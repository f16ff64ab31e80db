package app.di2

import annotations.ApiAnnotation
import app.analytics6.AccountEventTracker
import app.di4.AuthModule
import appcontext.ActivityContextTracker
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.AuthManagerImpl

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
        preferences = AuthManagerImpl,
        configSource = AuthModule.provideBrazeRepository(),
    )
}
