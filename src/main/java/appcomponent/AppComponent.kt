package appcomponent

import app.config2.AppConfig
import braze.BrazeSdkWrapper
import braze.BrazeUserAttributes
import com.valraren.core.resources.StringProvider
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.core.BaseApplication
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import firebase.CertificateRepository

/**
 * The application's shared providers: the start-up hooks of the application's Initializer, the
 * remote config, Braze and the app-wide configuration and strings.
 */
class AppComponent(private val application: BaseApplication) {

    /** Sets up push notifications (Braze/Firebase messaging). */
    fun initBraze() = application.getAnalytics().initNotifications()

    fun initRemoteConfig() = application.getAnalytics().initRemoteConfig()

    fun firebaseRemoteConfigUtil(): CertificateRepository = RemoteConfigRepository

    /** Braze user attributes, e.g. the selected booking. */
    fun brazeSdk(): BrazeUserAttributes = application.getBraze().brazePushUtils

    fun provideBrazeSdkWrapper(): BrazeSdkWrapper = application.getBraze().provideBrazeSdkWrapper()

    fun getAppConfig(): AppConfig = ConfigHolder.appConfig

    fun getStringProvider(): StringProvider = ResourceHolder.stringProvider
}
