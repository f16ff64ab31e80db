/*
 * Supplies the factory for the shortlist view model that the search panel observes.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.core.di.resources.ResourceHolder
import app.scheduler.DefaultSchedulerProvider
import app.di2.SettingsRepositoryModule
import shortlist.ShortlistModule
import app.search.shortlist.ShortlistDependencies
import shortlist2.ShortlistViewModelFactory

/**
 * ShortlistDependencies combines the settings repository, the shortlist data repository and the
 * string provider, and a new default scheduler provider is passed alongside it.
 */
internal object SearchPanelViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ShortlistViewModelFactory(
        interactor = ShortlistDependencies(
            accountRepository = SettingsRepositoryModule.provideSettingsRepository(),
            shortlistRepository = ShortlistModule.shortlistDataRepository(),
            stringProvider = ResourceHolder.getStringProvider()
        ),
        scheduleProvider = DefaultSchedulerProvider()
    )
}
