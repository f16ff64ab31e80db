/*
 * Runs one of two startup steps, chosen by index, and each step returns true. Step 0 builds the
 * analytics tracker while application.analyticsTracker is null: it adds the super properties,
 * copies the Google Analytics client id into the tracking config, loads the Adobe configuration,
 * then publishes the tracker. Any other index configures Braze and the auth provider, picks a
 * market and locale when none is stored, builds the shared request headers and API client, and
 * fills AuthManagerImpl's static dependencies. It then asks for the app set id and tracks the
 * open-app event once that request completes.
 */
package com.valraren.tda

import android.os.Build
import app.api.ApiModule
import app.appset.AppSetIdHolder
import app.appset.CompletionListener
import app.mapping2.MappingFunction
import app.network.client2.ApiProvider
import com.adobe.mobile.Config
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.valraren.authentication.AuthProviderFactory
import com.valraren.authentication.AuthProviderHolder
import com.google.android.gms.analytics.GoogleAnalytics
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.AuthStrategyResolver
import com.valraren.tda.data.auth.BrazeBookingTracker
import app.countdown.booking.BookingChangeBus
import com.valraren.tda.data.network.NetworkProvider
import com.valraren.tda.dataingestion.analytics.MultiAnalyticsTracker
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.tda.dataingestion.analytics.TrackerRegistry
import com.valraren.tda.dataingestion.analytics.TrackingConfigHolder
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import app.header.HeaderConfig
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.marker5.StabilityHolder
import app.analytics.context.AnalyticsSuperProperties
import app.analytics.context.ContextLabelFormatter

class TdaInitCallable(
    val application: TdaApplication,
    val index: Int,
) : Callable<Any?> {

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun call(): Any? {
        // Every index other than 0 runs the network and auth step, so 1 and any larger value
        // behave the same.
        return when (index) {
            0 -> {
                // Because of this null check, step 0 builds a tracker only once; a later call
                // keeps the first tracker and still returns true.
                if (application.analyticsTracker == null) {
                    val multiAnalyticsTracker = MultiAnalyticsTracker(
                        contextProvider = ContextHolder.contextProvider,
                    )
                    val tagsMap = AnalyticsSuperProperties(
                        ServiceLocator.instance.market,
                        CountryModule.instance.countryProvider,
                        ContextLabelFormatter(),
                    )
                    // The super properties go into the tracker's trackedProperties map under the
                    // Tealium key, replacing any earlier entry for that key.
                    multiAnalyticsTracker.trackedProperties[TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES] = tagsMap

                    val trackerId = TrackingConfigHolder.trackingConfig.analyticsTrackerId
                    LoggerProvider.getLogger().logDebug("j", "setGoogleAnalyticsTracker: $trackerId")
                    // A Google Analytics tracker is created for the configured id only so that its
                    // "&cid" field can be read and stored as analyticsClientId.
                    val clientId = GoogleAnalytics.getInstance(ContextHolder.contextProvider.getContext())
                        .newTracker(trackerId)
                        .get("&cid")
                    // trackingConfig is replaced by a copy, not changed in place, so every other
                    // field keeps its value.
                    TrackingConfigHolder.trackingConfig = TrackingConfigHolder.trackingConfig.copy(analyticsClientId = clientId)

                    if (multiAnalyticsTracker.isEnabled()) {
                        Config.setDebugLogging(false)
                    }
                    if (multiAnalyticsTracker.isEnabled()) {
                        // A missing or unreadable ReleaseAdobeConfig.json asset does not stop the
                        // step: the IOException is logged at debug level and setup goes on.
                        try {
                            Config.readConfiguration(
                                ContextHolder.contextProvider.getContext()
                                    .resources
                                    .assets
                                    .open("ReleaseAdobeConfig.json"),
                            )
                        } catch (e: IOException) {
                            LoggerProvider.getLogger().logDebug("j", "Adobe custom config load failed")
                        }
                    }
                    application.resourcesProvider.value.getString(R.string.application_name)
                    Config.registerAdobeDataCallback(MappingFunction(multiAnalyticsTracker, 9))
                    // The tracker is published only at the end, so if anything above throws,
                    // analyticsTracker stays null and a later run of step 0 builds the tracker
                    // again.
                    application.analyticsTracker = multiAnalyticsTracker
                    TrackerRegistry.tracker = multiAnalyticsTracker
                }
                true
            }

            else -> with(application) {
                // The stored API environment (current_api_environment, 3 when unset); the Braze and
                // Gigya lookups use the live keys (3) and leave it as it is.
                val environment = getApiConfig().getEnvironmentIndex()
                val brazeKeys = getApiConfig().getBrazeKeys()
                val gigyaConfig = getApiConfig().getGigyaConfig()
                Braze.configure(applicationContext, BrazeConfig.Builder().setApiKey(brazeKeys.brazeApiKey).build())
                // Each run of this step replaces the held auth provider with a new one from the
                // factory and initialises it with the Gigya config.
                AuthProviderHolder.authProvider = AuthProviderFactory.authProviderFactory()
                AuthProviderHolder.authProvider.init(gigyaConfig)
                val launcherHelper = activityProvider.value
                // Nothing stored yet: pick the market and derive the locale from it
                val shouldInitMarket = !launcherHelper.isMarketSelected() &&
                    !launcherHelper.isLanguageSelected() &&
                    launcherHelper.preferences.marketCode().isNullOrEmpty() &&
                    launcherHelper.preferences.countryCode().isNullOrEmpty()
                if (shouldInitMarket) {
                    // For example, if simCountry() returns a code that supportedMarkets()
                    // contains, that code becomes the market; a SIM country that is not supported
                    // falls back to defaultMarket().
                    val market = if (launcherHelper.marketConfig.supportedMarkets()
                            .contains(launcherHelper.deviceInfo.simCountry())
                    ) {
                        launcherHelper.deviceInfo.simCountry()
                    } else {
                        launcherHelper.marketProvider.defaultMarket()
                    }
                    launcherHelper.marketProvider.setMarket(market)
                    // Since && binds tighter than ||, the stored or device locale is used when the
                    // locale list is empty and selection is disabled, or whenever a locale string
                    // is already stored. An empty list with selection enabled and nothing stored
                    // takes the market's locale instead.
                    val locale: Locale = if (
                        launcherHelper.localeManager.supportedLocales().isEmpty() &&
                        !launcherHelper.appConfig.isLocaleSelectionEnabled() ||
                        launcherHelper.preferences.localeString().isNotEmpty()
                    ) {
                        // When parseLocale returns null, the device default locale is used and the
                        // stored string is left as it is.
                        launcherHelper.localeManager.parseLocale(launcherHelper.preferences.localeString())
                            ?: launcherHelper.deviceInfo.defaultLocale()
                    } else {
                        // The market's locale is both saved as a tag in preferences and applied
                        // through the locale manager, so a locale string is stored after this
                        // branch.
                        val marketLocale = launcherHelper.marketLocaleResolver.localeForMarket(market)
                        launcherHelper.preferences.setLocaleString(
                            launcherHelper.localeManager.toLocaleTag(marketLocale),
                        )
                        launcherHelper.localeManager.setLocale(marketLocale)
                        marketLocale
                    }
                    // The market is passed as both of the first two arguments, and only the
                    // language part of the chosen locale is passed.
                    launcherHelper.marketConfigurator.configure(market, market, locale.language)
                }

                // headerConfig is assigned before initRetrofitModule and createApiClient run below.
                val networkProvider = networkConfigProvider.value
                // Both configs use the stored environment read above; their endpoints are passed to
                // createApiClient.
                val apiConfig = getApiConfig().forEnvironment(environment)
                val golApiEnvironment = getApiConfig().golEnvironment(environment)
                val screenSize = networkProvider.utils.getScreenSize(applicationContext)
                val appId = ApiModule.createApiConfig().getHeaderAppName()
                // Locale.toString() gives the underscore form, such as en_GB, not a BCP 47
                // language tag.
                val localeTag = ConfigHolder.localeConfig.getCurrentLocale().toString()
                val bucketSize = resourcesProvider.value.getString(R.string.bucket_size)
                networkProvider.utils.getManufacturer(applicationContext)
                val osVersion = networkProvider.utils.getOsVersion()
                val deviceModel = Build.MODEL
                val networkType = if (networkProvider.utils.isTablet(applicationContext)) "tablet" else "phone"
                // HeaderConfig takes its fields by position, so their order matters. Here
                // screenSize.y comes before screenSize.x, and densityDpi follows them.
                NetworkProvider.headerConfig = HeaderConfig(
                    appId,
                    "14.8.62",
                    localeTag,
                    bucketSize,
                    "Android",
                    "",
                    osVersion,
                    deviceModel,
                    networkType,
                    screenSize.y.toString(),
                    screenSize.x.toString(),
                    applicationContext.resources.displayMetrics.densityDpi.toString(),
                    apiConfig,
                    golApiEnvironment,
                    "",
                    "",
                )
                networkProvider.initRetrofitModule()
                // The client gets the API endpoint and the GOL endpoint of the same stored
                // environment, and storing it in ApiProvider.api replaces any client from an
                // earlier run.
                ApiProvider.api = networkProvider.createApiClient(apiConfig.endPoint, golApiEnvironment.endPoint)

                val sessionRepository = sessionProvider.value
                val authStrategyResolver = AuthStrategyResolver(ServiceLocator.instance.market)
                val brazeBookingTracker = BrazeBookingTracker(brazeManagerProvider.value)
                val dateUtils = DateServiceLocator.getDateService()
                // AuthManagerImpl's dependencies are static fields set one at a time. session must
                // be set before centricAuth, because resolve takes the session just read from the
                // repository.
                AuthManagerImpl.tokenDataGenerator = StabilityHolder
                AuthManagerImpl.sessionRepository = sessionRepository
                AuthManagerImpl.bookingEventsPublisher = BookingChangeBus
                AuthManagerImpl.centricAuthFactory = authStrategyResolver
                AuthManagerImpl.brazeBookingHandler = brazeBookingTracker
                AuthManagerImpl.dateUtils = dateUtils
                AuthManagerImpl.session = sessionRepository.getSession()
                AuthManagerImpl.centricAuth = authStrategyResolver.resolve(AuthManagerImpl.session)

                val appSetIdManager = AppSetIdHolder.repository
                // The app set id request runs asynchronously, and success or failure is reported
                // to the repository. The completion listener runs after either outcome, so the
                // open-app event is tracked whether or not an id was obtained.
                appSetIdManager.appSetIdClient.appSetIdInfo
                    .addOnSuccessListener { appSetIdManager.onAppSetId(it.id) }
                    .addOnFailureListener { appSetIdManager.onAppSetIdFailed(it) }
                    .addOnCompleteListener(
                        CompletionListener {
                            // Tracking runs on the IO dispatcher because
                            // trackOpenAppEventCoroutine reads settings with a blocking call; each
                            // completion creates its own MainScope.
                            MainScope().launch(Dispatchers.IO) {
                                trackOpenAppEventCoroutine()
                            }
                        },
                    )
                // True is returned as soon as setup has started; the app set id lookup and the
                // event tracking may still be running.
                true
            }
        }
    }
}
