/*
 * Provides Settings from the API, then from stored settings, then from a bundled default
 * configuration. getFromRemote falls back to getFromLocalStorage, which falls back to the defaults
 * that every fallback reads through defaultSettings.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.settings.SettingsDao
import com.valraren.tda.data.storage.provider.tables.settings.SettingsEntity
import io.reactivex.Single
import localization2.StringLoader
import app.mapper.SettingsMapper
import app.network.client2.ApiProvider
import app.scheduler.SchedulerProvider

class SettingsRepository constructor(
    val settingsDao: SettingsDao,
    val jsonParser: StringLoader,
    val settingsMapper: SettingsMapper,
    val prefsStore: SchedulerProvider
) {

    val configStore: ApiProvider = ApiProvider
    /**
     * Lazy, so the bundled JSON is loaded only when a fallback first needs it; the provider throws
     * if loading yields null.
     */
    val defaultSettings: Lazy<SettingsResponse> = lazy(DefaultSettingsProvider(this))

    /**
     * Blocks the caller until the fetch (stored when it succeeds) finishes on the io scheduler; any
     * failure, the fallbacks included, yields an empty Optional instead of throwing.
     */
    fun getSettingsBlocking(): Optional<Settings> {
        return getFromRemote()
            .subscribeOn(prefsStore.ioScheduler())
            .map { Optional(it) }
            .onErrorReturnItem(Optional(null))
            .blockingGet()
    }

    /**
     * A failed load is replaced by the default entity before mapping, and any mapping failure is
     * then caught by kind 3.
     */
    fun getFromLocalStorage(): Single<Settings> = settingsDao.loadSettings()
        .onErrorReturn(SettingsFunction<Throwable, SettingsEntity>(4, this))
        .map(SettingsFunction<SettingsEntity, Settings>(2, this))
        .onErrorResumeNext(SettingsFunction<Throwable, Single<Settings>>(3, this))

    /**
     * The success callback sees the raw response before mapping; the second onErrorResumeNext
     * catches only failures left by the local fallback.
     */
    fun getFromRemote(): Single<Settings> =
        configStore.getApi().getSettings()
            .doOnSuccess(CallbackDispatcher(this, 12))
            .map(SettingsFunction<SettingsResponse, Settings>(5, this))
            .onErrorResumeNext(SettingsFunction<Throwable, Single<Settings>>(0, this))
            .onErrorResumeNext(SettingsFunction<Throwable, Single<Settings>>(1, this))

}
