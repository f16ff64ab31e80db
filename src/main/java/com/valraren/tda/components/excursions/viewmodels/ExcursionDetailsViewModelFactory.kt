/*
 * Creates `ExcursionDetailsViewModel` for the Android ViewModel provider. It holds every
 * dependency, plus the excursion id and the optional extras, until the provider asks for an
 * instance. It forwards them unchanged to the constructor in the constructor's parameter order,
 * and it refuses any unrelated class.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.dynamiclink.DynamicLinkRepository
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionShortlistInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import tracking.ShortlistAnalytics

class ExcursionDetailsViewModelFactory(
    private val interactor: ExcursionShortlistInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val detailsMapper: ExcursionDetailsMapper,
    private val routeFactory: RouteNavigator,
    private val iabRoutes: IabBuilder,
    private val analytics: ShortlistAnalytics,
    private val dynamicLinkRepository: DynamicLinkRepository,
    private val stringProvider: StringProvider,
    private val sharingUtils: ExternalIntents,
    private val excursionId: String,
    private val extras: ExcursionsFragmentExtras?,
    private val settingsRepository: SettingsRepository,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast is guarded by the `isAssignableFrom` check just below it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for `ExcursionDetailsViewModel` or any of its supertypes. Any other class
        // throws an error that names the class.
        if (modelClass.isAssignableFrom(ExcursionDetailsViewModel::class.java)) {
            // `iabRoutes` and `analytics` map to the `iabBuilder` and `excursionsAnalytics`
            // parameters.
            return ExcursionDetailsViewModel(
                interactor,
                schedulerProvider,
                detailsMapper,
                routeFactory,
                iabRoutes,
                analytics,
                dynamicLinkRepository,
                stringProvider,
                sharingUtils,
                excursionId,
                extras,
                settingsRepository,
                crashlyticsHandler
            ) as T
        } else throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
