package com.valraren.tda

import androidx.core.view.inputmethod.a_2
import app.appset.AppSetIdHolder
import app.appset.CompletionListener
import app.mapping2.MappingFunction
import app.network.client2.ApiProvider
import com.adobe.mobile.Config
import com.google.android.gms.analytics.GoogleAnalytics
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.AuthStrategyResolver
import com.valraren.tda.data.auth.BrazeBookingTracker
import com.valraren.tda.data.auth.CrashlyticsReporter
import com.valraren.tda.data.network.NetworkProvider
import com.valraren.tda.dataingestion.analytics.MultiAnalyticsTracker
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.tda.dataingestion.analytics.TrackerRegistry
import com.valraren.tda.dataingestion.analytics.TrackingConfigHolder
import com.valraren.utils.date.DateServiceLocator
import app.header.HeaderConfig
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.marker5.StabilityHolder
import token.TokenDataGenerator
import app.analytics.context.AnalyticsSuperProperties
import app.analytics.context.ContextLabelFormatter

/**
 * Index 0 builds the analytics tracker. Any other index picks market and locale, builds network
 * headers and the API, then sets up authentication. Both return true.
 */
class TdaInitCallable(
    val application: TdaApplication,
    val index: Int,
) : Callable<Any?> {

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun call(): Any? {
        return when (index) {
            0 -> {
                // This null check means a second call with index 0 keeps the existing tracker.
                if (application.analyticsTracker == null) {
                    val multiAnalyticsTracker = MultiAnalyticsTracker(
                        contextProvider = ContextHolder.contextProvider,
                    )
                    val tagsMap = AnalyticsSuperProperties(
                        ServiceLocator.instance.market,
                        CountryModule.instance.countryProvider,
                        ContextLabelFormatter(),
                    )
                    // The tag map for this key is built from market, country and a label
                    // formatter.
                    multiAnalyticsTracker.trackedProperties[TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES] = tagsMap

                    val trackerId = TrackingConfigHolder.trackingConfig.trackerId
                    multiAnalyticsTracker.logger.logDebug("j", "setGoogleAnalyticsTracker: $trackerId")
                    // The client id of a tracker made for trackerId is stored in the global
                    // tracking config. copy replaces only clientId.
                    val clientId = GoogleAnalytics.getInstance(multiAnalyticsTracker.contextProvider.provideContext())
                        .newTracker(trackerId)
                        .get("&cid")
                    TrackingConfigHolder.trackingConfig = TrackingConfigHolder.trackingConfig.copy(clientId = clientId)

                    // Adobe config steps run only when adobeAnalytics is set. A missing or
                    // unreadable ReleaseAdobeConfig.json is logged at debug level, and startup
                    // goes on.
                    if (multiAnalyticsTracker.adobeAnalytics != null) {
                        Config.g(false)
                    }
                    if (multiAnalyticsTracker.adobeAnalytics != null) {
                        try {
                            Config.c(
                                multiAnalyticsTracker.contextProvider.provideContext()
                                    .resources
                                    .assets
                                    .open("ReleaseAdobeConfig.json"),
                            )
                        } catch (e: IOException) {
                            multiAnalyticsTracker.logger.logDebug("j", "Adobe custom config load failed")
                        }
                    }
                    application.resourcesProvider.value.getString(R.string.application_name)
                    Config.e(MappingFunction(multiAnalyticsTracker, 9))
                    // This is assigned last, so the application field stays null until the setup
                    // above is done. TrackerRegistry gets the same instance.
                    application.analyticsTracker = multiAnalyticsTracker
                    TrackerRegistry.tracker = multiAnalyticsTracker
                }
                true
            }

            else -> with(application) {
                val launcherHelper = activityProvider.value
                // Nothing stored yet: pick the market and derive the locale from it
                val shouldInitMarket = !launcherHelper.isMarketSelected() &&
                    !launcherHelper.isLanguageSelected() &&
                    launcherHelper.preferences.marketCode().isNullOrEmpty() &&
                    launcherHelper.preferences.countryCode().isNullOrEmpty()
                if (shouldInitMarket) {
                    // The SIM country is used only when it is listed in supportedMarkets.
                    // Otherwise the default market is used.
                    val market = if (launcherHelper.marketConfig.supportedMarkets()
                            .contains(launcherHelper.deviceInfo.simCountry())
                    ) {
                        launcherHelper.deviceInfo.simCountry()
                    } else {
                        launcherHelper.marketProvider.defaultMarket()
                    }
                    launcherHelper.marketProvider.setMarket(market)
                    // && binds tighter than ||. The stored locale is used when one is saved, or
                    // when there are no supported locales and locale selection is disabled. For
                    // example, with no supported locales, selection enabled and nothing stored,
                    // the market locale is used. A stored string that cannot be parsed falls back
                    // to the device locale.
                    val locale: Locale = if (
                        launcherHelper.localeManager.supportedLocales().isEmpty() &&
                        !launcherHelper.appConfig.isLocaleSelectionEnabled() ||
                        launcherHelper.preferences.localeString().isNotEmpty()
                    ) {
                        launcherHelper.localeManager.parseLocale(launcherHelper.preferences.localeString())
                            ?: launcherHelper.deviceInfo.defaultLocale()
                    } else {
                        // The market locale is saved as a string and applied before it is
                        // returned.
                        val marketLocale = launcherHelper.marketLocaleResolver.localeForMarket(market)
                        launcherHelper.preferences.setLocaleString(
                            launcherHelper.localeManager.formatLocale(marketLocale),
                        )
                        launcherHelper.localeManager.setLocale(marketLocale)
                        marketLocale
                    }
                    // market is passed as both of the first two arguments, with only the locale's
                    // language, for example "en" from en_GB.
                    launcherHelper.marketConfigurator.configure(market, market, locale.language)
                }

                // headerConfig is assigned before setupHttpClient and createApi run below.
                val networkProvider = networkConfigProvider.value
                // Both configs use environment 3. Their urls are passed to createApi.
                val apiConfig = getApiConfig().forEnvironment(3)
                val golApiEnvironment = getApiConfig().golEnvironment(3)
                val screenSize = networkProvider.deviceUtils.getScreenSize(networkProvider.applicationContext)
                val appId = NetworkProvider.appInfo.value.appId()
                val localeTag = TuiConfig.localeConfig.locale.toString()
                val bucketSize = NetworkProvider.stringProvider.value.getString(R.string.bucket_size)
                networkProvider.deviceUtils.getManufacturer()
                val osVersion = networkProvider.deviceUtils.getOsVersion()
                val deviceModel = networkProvider.deviceUtils.getDeviceModel()
                val networkType = networkProvider.deviceUtils.getNetworkType(networkProvider.applicationContext)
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
                    networkProvider.deviceUtils.getScreenDensity(networkProvider.applicationContext).toString(),
                    apiConfig,
                    golApiEnvironment,
                    "",
                    "",
                )
                networkProvider.setupHttpClient()
                ApiProvider.api = networkProvider.createApi(apiConfig.url, golApiEnvironment.url)

                val sessionRepository = sessionProvider.value
                val tokenDataGenerator = TokenDataGenerator()
                val authStrategyResolver = AuthStrategyResolver(ServiceLocator.instance.market)
                val crashlyticsReporter = CrashlyticsReporter(crashlytics)
                val brazeBookingTracker = BrazeBookingTracker(brazeManagerProvider.value)
                val dateUtils = DateServiceLocator.getDateService()
                // All AuthManagerImpl dependencies are set before the session is loaded. The
                // strategy is resolved from that loaded session, so it comes after it.
                AuthManagerImpl.stabilityHolder = StabilityHolder
                AuthManagerImpl.sessionRepository = sessionRepository
                AuthManagerImpl.tokenDataGenerator = tokenDataGenerator
                AuthManagerImpl.authStrategyResolver = authStrategyResolver
                AuthManagerImpl.crashlyticsReporter = crashlyticsReporter
                AuthManagerImpl.brazeBookingTracker = brazeBookingTracker
                AuthManagerImpl.dateUtils = dateUtils
                AuthManagerImpl.session = sessionRepository.loadSession()
                AuthManagerImpl.authStrategy = authStrategyResolver.resolve(AuthManagerImpl.session)

                val appSetIdManager = AppSetIdHolder.manager
                // call does not wait for the app set id. The completion listener runs after
                // success or failure, so open-app tracking is launched either way.
                appSetIdManager.client.appSetIdInfo
                    .addOnSuccessListener(a_2(appSetIdManager, 4))
                    .addOnFailureListener(a_2(appSetIdManager, 22))
                    .addOnCompleteListener(
                        CompletionListener {
                            MainScope().launch(Dispatchers.IO) {
                                trackOpenAppEventCoroutine()
                            }
                        },
                    )
                true
            }
        }
    }
}
