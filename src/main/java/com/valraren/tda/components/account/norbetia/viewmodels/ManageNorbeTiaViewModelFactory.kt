/*
 * Builds ManageNorbeTiaViewModel for ViewModelProvider. It passes in a default scheduler provider,
 * the logout handler as the interactor, a route factory, and a NorbeTiaMapper made from the shared
 * date service and string provider. The extras given to the factory are passed on unchanged, so
 * each factory instance produces view models for one companion.
 */
package com.valraren.tda.components.account.norbetia.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.DefaultSchedulerProvider
import app.di2.LogoutModule
import app.norbetia.NorbeTiaMapper
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import routing.RouteFactoryModule

internal class ManageNorbeTiaViewModelFactory(
    private val extras: NorbeTiaExtras,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ManageNorbeTiaViewModel or a supertype is accepted; anything else throws
        // before any dependency is built.
        if (!modelClass.isAssignableFrom(ManageNorbeTiaViewModel::class.java)) {
            throw IllegalArgumentException("Cannot create view model from: $modelClass")
        }
        // The cast to T is unchecked; it holds only because of the assignability check above.
        return ManageNorbeTiaViewModel(
            DefaultSchedulerProvider(),
            LogoutModule.provideLogoutHandler(),
            RouteFactoryModule.createRouteFactory(),
            NorbeTiaMapper(
                DateServiceLocator.getDateService(),
                ResourceHolder.getStringProvider()
            ),
            extras
        ) as T
    }
}
