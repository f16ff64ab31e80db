/*
 * Assembles a ShortcutUpdater from the app's service locators and factories, creating a new
 * DynamicShortcutsManager on each call.
 */
package app.shortcut

import android.annotation.SuppressLint
import com.valraren.tda.activities.LauncherHelperFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.utils.DeviceInfoProvider

object ShortcutUpdaterFactory {

    /**
     * The API 25 lint warning is suppressed because building the manager calls no ShortcutManager
     * method, and ShortcutUpdater checks the version before it uses the manager.
     */
    @SuppressLint("NewApi")
    fun createShortcutUpdater(): ShortcutUpdater {
        return ShortcutUpdater(
            BookingProviderFactory.createBookingProvider(),
            DeviceInfoProvider.getDeviceInfo(),
            DynamicShortcutsManager(
                ContextHolder.getContextProvider(),
                ResourceHolder.getStringProvider(),
            ),
            ServiceLocator.createMarketResources(),
            LauncherHelperFactory.createLauncherHelper(),
        )
    }
}
