/*
 * Builds ContentTemplateViewModel instances for the AndroidX ViewModelProvider by passing the
 * seven constructor values held by the factory straight through, in the same order. Only a request
 * for that view model or a type it extends is served, and any other class is rejected with an
 * exception.
 */
package com.valraren.tda.components.contenttemplate.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.screen.ContentTemplateAnalytics
import app.contenttemplate.mapping.TemplateStrings
import app.dispatch5.DispatcherProvider
import com.valraren.tda.components.contenttemplate.repository.ContentTemplateRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

class ContentTemplateViewModelFactory(
    private val templateId: String,
    private val dataSource: DispatcherProvider,
    private val repository: ContentTemplateRepository,
    private val provider: TemplateStrings,
    private val routeFactory: RouteNavigator,
    private val analytics: ContentTemplateAnalytics,
    private val authRepository: CrashReporter
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is true when modelClass is ContentTemplateViewModel or any class or
            // interface it extends, so asking for ViewModel itself also returns a
            // ContentTemplateViewModel, and that is why the unchecked cast to T holds.
            modelClass.isAssignableFrom(ContentTemplateViewModel::class.java) -> {
                ContentTemplateViewModel(
                    templateId,
                    dataSource,
                    repository,
                    provider,
                    routeFactory,
                    analytics,
                    authRepository
                ) as T
            }

            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
            }
        }
    }
}
