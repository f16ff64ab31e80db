/*
 * Holds the step functions of the two settings chains in SettingsRepository, with kind choosing
 * the branch: 5 maps a remote response, 0 and 1 are the remote fallbacks, and 4, 2 and 3 handle
 * the local read. Each branch casts its input and its result unchecked, so the type arguments at
 * each construction site must match the branch selected, or a ClassCastException follows at run
 * time.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.tda.data.models.settings.AbTests
import com.valraren.tda.data.models.settings.FlightCarrier
import com.valraren.tda.data.models.settings.InFlightEntertainment
import com.valraren.tda.data.models.settings.Review
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.models.settings.Weblinks
import com.valraren.tda.data.storage.provider.tables.settings.SettingsEntity
import app.dispatch2.CallableDispatcher
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Transformations used by [SettingsRepository.getFromRemote] and
 * [SettingsRepository.getFromLocalStorage]; [kind] selects which one is applied.
 */
class SettingsFunction<T, R>(
    private val kind: Int,
    private val repository: SettingsRepository
) : Function<T, R> {
    /**
     * Kinds 1 and 3 return a deferred Single, so the default settings are parsed only when it is
     * subscribed to, not when the function runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T & Any): R = when (kind) {
        // getFromRemote(): on error, fall back to local storage
        0 -> repository.getFromLocalStorage()
        // getFromRemote(): on a remaining error, resume with the bundled default settings
        1 -> io.reactivex.internal.operators.single.SingleDefer<Settings> {
            // The first read of defaultSettings.value triggers the lazy parse of the bundled
            // resource; later reads reuse that same SettingsResponse.
            Single.just(repository.settingsMapper.toSettings(repository.defaultSettings.value))
        }
        // getFromLocalStorage(): map SettingsEntity -> Settings
        2 -> {
            // Any nested block of the entity may be null: missing flags become false and missing
            // objects stay null in the resulting Settings.
            val entity = value as SettingsEntity
            val mapper = repository.settingsMapper
            val showCountdown = entity.flightCheckInSettings?.isShowCountdown ?: false
            val weblinks = entity.webLinks?.let {
                with(mapper) {
                    // Built inside with(mapper) so the mapper's toWeblinkByCountries extensions
                    // can be called on each by-country field.
                    Weblinks(
                        it.bookAHolidayByCountry.toWeblinkByCountries(),
                        it.privacyPolicyByCountry.toWeblinkByCountries(),
                        it.forgotPasswordByCountry.toWeblinkByCountries(),
                        it.termsAndConditionsByCountry.toWeblinkByCountries()
                    )
                }
            }
            val domains = entity.analytics?.domains
            // enabled falls back to false when absent, while maxByYear, minSessions and
            // loginRequired pass through unchanged; title and subtitle stay null when there is no
            // prompt.
            val review = entity.review?.let {
                Review(
                    enabled = it.enabled ?: false,
                    maxByYear = it.maxByYear,
                    minSessions = it.minSessions,
                    prompt = it.prompt?.title,
                    subtitle = it.prompt?.subtitle,
                    promptButtons = with(mapper) { it.prompt?.buttons.toPromptButtons() },
                    loginRequired = it.requiresLogin
                )
            }
            val abTests = entity.abTests?.let {
                // deposit is false when either searchResultsScreen or its deposit value is
                // missing.
                AbTests(it.searchAndBookScreen, it.searchResultsScreen?.deposit ?: false)
            }
            val carriers = entity.carriers?.map {
                FlightCarrier(it.name, it.code, it.feature, it.market, it.thirdParty)
            }
            // For example, a shortListing with isActive true and isNative null gives active true
            // and native false.
            val isShortListingNative = entity.shortListing?.isNative ?: false
            val isShortListingActive = entity.shortListing?.isActive ?: false
            val inFlightEntertainment = entity.inFlightEntertainment?.let {
                InFlightEntertainment(it.wifiSsid, it.ifeUrl)
            }
            val isGeolocationActive = entity.geolocation?.isActive ?: false
            // The arguments are positional, so isShortListingActive must stay before
            // isShortListingNative; swapping them would silently swap the two flags.
            Settings(
                showCountdown,
                weblinks,
                domains,
                review,
                abTests,
                carriers,
                isShortListingActive,
                isShortListingNative,
                inFlightEntertainment,
                isGeolocationActive
            )
        }
        // getFromLocalStorage(): on error, resume with the bundled default settings
        3 -> io.reactivex.internal.operators.single.SingleDefer<Settings> {
            // Same result as kind 1, reached when the local entity fallback or the kind 2 mapping
            // still failed.
            Single.just(repository.settingsMapper.toSettings(repository.defaultSettings.value))
        }
        // getFromLocalStorage(): on error, build an entity from the bundled default settings
        4 -> {
            // Copies the nine sections of the bundled defaults into a SettingsEntity so the kind 2
            // mapping runs on it as on stored data.
            SettingsEntity(
                repository.defaultSettings.value.flightCheckInSettings,
                repository.defaultSettings.value.weblinks,
                repository.defaultSettings.value.analytics,
                repository.defaultSettings.value.review,
                repository.defaultSettings.value.abTests,
                repository.defaultSettings.value.carriers,
                repository.defaultSettings.value.shortListing,
                repository.defaultSettings.value.inFlightEntertainment,
                repository.defaultSettings.value.geolocation
            )
        }
        // getFromRemote(): map SettingsResponse -> Settings
        else -> {
            // Kind 5, used by getFromRemote, maps the API response directly through
            // settingsMapper.toSettings.
            val response = value as SettingsResponse
            repository.settingsMapper.toSettings(response)
        }
    } as R
}
