/*
 * Builds one shared CdsEventTracker and hands it out through analytics. On first access, the lazy
 * block puts together a MetadataBundle from the ingestion settings and the app environment, and
 * adds a CdsEventSender that posts over Retrofit. It passes both to the tracker, together with an
 * IO scheduler and a logger. Every configuration value is read through ResourceHolder's string
 * provider, so that holder must be set up before this class is first touched.
 */
package com.valraren.tda.core.analytics

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.analytics9.CdsEventTracker
import app.analytics9.DataTrackerParams
import app.di4.AuthModule
import app.scheduler.DefaultSchedulerProvider
import appcontext.TimeProvider
import com.valraren.network.api.RetrofitServiceHolder
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.DeviceInfoLocator
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import io.reactivex.disposables.CompositeDisposable
import java.util.GregorianCalendar
import tracking.metadata.AppContext
import tracking.metadata.AppEnvironment
import tracking.metadata.DeviceInfoProvider
import tracking.metadata.Identity
import tracking.metadata.IngestionConfig
import tracking.metadata.MetadataBundle
import tracking.metadata.MetadataIds

class AnalyticsModule {

    companion object {

        val instance = AnalyticsModule()

        /**
         * This is read once, when the companion initializes, so ResourceHolder.stringProvider must
         * already be set by then; createCdsConfig reads all its values through it.
         */
        val resources = ResourceHolder.stringProvider

        /**
         * Kotlin's default lazy is synchronized, so the tracker and everything inside it are built
         * once, on the first read of analytics, and that instance is shared afterwards.
         */
        val analyticsLazy = lazy {
            CdsEventTracker(
                DefaultSchedulerProvider().ioScheduler(),
                LoggerProvider.getLogger(),
                createEventTracker(
                    createCdsConfig(),
                    idProvider = BrazeDeviceIdProvider(),
                    context = TdaApplication.instance.applicationContext,
                    languageProvider =AnalyticsLanguageProvider(
                        preferences = AuthModule.provideBrazeRepository(),
                        stringProvider = ResourceHolder.stringProvider
                    ),
                    countryProvider = AnalyticsCountryProvider(
                        CountryModule.instance.countryProvider,
                        ResourceHolder.stringProvider
                    ),
                    notificationManager = NotificationManagerCompat.from(TdaApplication.instance.applicationContext)
                ),
                disposables = CompositeDisposable(),
                eventApi = createCdsConfig().run {
                    // createCdsConfig runs a second time here, so the sender gets its own
                    // DataTrackerParams read from the same resources. Its apigeeBaseUrl chooses
                    // the Retrofit service, and the object as a whole supplies the key and secret.
                    CdsEventSender(
                        RetrofitServiceHolder(this.apigeeBaseUrl).service,
                        this
                    )
                }
            )
        }

        /**
         * Each call reads the resources again. Every Apigee value is the entry at index 3 of its
         * array, so those arrays need at least four items or the call throws
         * ArrayIndexOutOfBoundsException.
         */
        private fun createCdsConfig() = DataTrackerParams(
            appId = resources.getString(R.string.app_id),
            appConfigScheme = resources.getString(R.string.app_config_scheme),
            apigeeBaseUrl = resources.getStringArray(R.array.cds_apigee_end_point)[3],
            apigeeApiKey = resources.getStringArray(R.array.cds_apigee_api_key)[3],
            apigeeApiSecret = resources.getStringArray(R.array.cds_apigee_api_secret)[3]
        )

        private fun createEventTracker(
            cdsTrackerParams: DataTrackerParams,
            idProvider: MetadataIds,
            context: Context,
            languageProvider: AnalyticsLanguageProvider,
            countryProvider: DeviceInfoProvider,
            notificationManager: NotificationManagerCompat
        ): MetadataBundle {
            // The ingestion identity and the app environment both get the same idProvider, so they
            // read user and session ids from one source.
            val ingestionConfig = IngestionConfig(
                config = TimeProvider(),
                appId = cdsTrackerParams.appId,
                appConfigScheme = cdsTrackerParams.appConfigScheme,
                identity = Identity(metadataIds = idProvider),
                dateUtils = DateServiceLocator.getDateService()
            )

            val deviceInfo = DeviceInfoLocator.getDeviceInfo()
            // On API 24 (N) and later, the locale is the first entry of the configuration's locale
            // list; on older versions it is the configuration's single locale.
            val appContext = AppEnvironment(
                context = context,
                systemUtils = deviceInfo,
                dateUtils = DateServiceLocator.getDateService(),
                metadataIds = idProvider,
                appConfigScheme = cdsTrackerParams.appConfigScheme,
                appInfoProvider = languageProvider,
                deviceInfoProvider = countryProvider,
                notificationManager = notificationManager,
                calendar = GregorianCalendar(),
                locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    context.resources.configuration.locales[0]
                else context.resources.configuration.locale
            )

            return MetadataBundle(
                ingestionConfig,
                AppContext(appContext)
            )
        }

    }

    /**
     * Each read returns the shared lazy instance, and the first read triggers the whole build
     * above.
     */
    val analytics: CdsEventTracker
        get() = analyticsLazy.value

}
