package com.valraren.tda.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.appset.AppSetIdHolder
import com.adobe.mobile.Config
import com.adobe.mobile.LifecycleSession
import com.adobe.mobile.VisitorService
import com.valraren.tda.R
import com.valraren.tda.landetec.base.activities.BaseLayoutActivity
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.data.network.NetworkProvider
import com.valraren.tda.dataingestion.analytics.TrackerRegistry
import app.context.ALContextWrapper
import app.di4.AuthModule
import routing.RouteFactoryModule
import app.shortcut.ShortcutUpdaterFactory
import timber.log.Timber

/**
 * Main application Activity.
 * Manages application initialization as well as looking after concerns
 * that are typically left to the application class such as configuring tracking.
 */
class LauncherActivity : BaseLayoutActivity() {

    override val layoutRes = R.layout.activity_launcher

    /**
     * This factory lambda runs only when the view model is first created. A recreated activity
     * reuses the view model and the dependencies captured here.
     */
    internal val launcherViewModel: Lazy<LauncherViewModel> = viewModels {
        LauncherViewModelFactory(
            RouteFactoryModule.createRouteFactory(),
            ConfigHolder.localeConfig,
            AuthModule.provideBrazeRepository(),
            ShortcutUpdaterFactory.createShortcutUpdater(),
            LauncherHelperFactory.createLauncherHelper(),
            AppSetIdHolder.repository
        )
    }

    /**
     * The wrapper is passed to super, so every later use of the base context goes through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ALContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must be called before super.onCreate, or the splash screen is not
        // applied.
        val splashScreen = installSplashScreen();
        super.onCreate(savedInstanceState)
        AuthModule.provideUserStore().storeSessionTime()

        // The condition always returns true, so the splash stays up for as long as this activity
        // is shown.
        splashScreen.setKeepOnScreenCondition { true }
        // Reading .value builds the mapped LiveData on first access. The observer is bound to this
        // activity's lifecycle, and only true results are logged.
        launcherViewModel.value.googleAppSetIdLazy.value.observe(this) {
            if (it) {
                Timber.d("Google APP Set ID is available")
            }
        }
        // The app set id is asked for at the end of the start-up work, and an answer ("" when
        // there is none) comes either way: that is when the launch decision runs.
        launcherViewModel.value.googleAppSetIdLazy.value.observe(this, DispatchingObserver(this, 0))
        // A null tracker compares unequal to true, so no tracker and a disabled tracker both skip
        // this block.
        if(TrackerRegistry.tracker?.isEnabled() == true) {
            val visitorID = VisitorService.getMarketingCloudId()
            val sessionId = LifecycleSession.getSessionId()

            // Only fill the Adobe header values when none are set yet
            with(NetworkProvider) {
                // Both values must be empty. If either is already set, neither is overwritten. A
                // null ID is stored as "", so the next launch tries again.
                if(headerConfig.appMcvid.isEmpty() && headerConfig.atSessionId.isEmpty()) {
                    headerConfig.appMcvid = visitorID ?: ""
                    headerConfig.atSessionId = sessionId ?: ""
                }
            }
        }
    }

    override fun onPause() {
        // This is paired with Config.collectLifecycleData in onResume and runs before the superclass pause.
        Config.pauseCollectingLifecycleData()
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(this)
    }

}
