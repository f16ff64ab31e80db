package app.di2

import annotations.ApiAnnotation
import app.mapper.SettingsMapper
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.repository.SettingsRepository
import localization2.StringLoaderProvider

/**
 * Object providing required dependencies for [SettingsRepository].
 */
object SettingsRepositoryModule {

    /**
     * Provides a new instance of [SettingsRepository] with its required dependencies.
     */
    @ApiAnnotation
    fun provideSettingsRepository(): SettingsRepository = SettingsRepository(
        TdaApplication.roomDatabase.settingsDao(),
        StringLoaderProvider.createLoader(),
        SettingsMapper(),
        DefaultSchedulerProvider()
    )
}
