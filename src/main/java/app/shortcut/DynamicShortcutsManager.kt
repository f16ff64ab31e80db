/*
 * Publishes launcher shortcuts and enables or disables them by ID through the system
 * ShortcutManager. Each shortcut's ID is its name, which lets the enable and disable calls address
 * the shortcuts published here. Labels come from string resources, and the launch intent comes
 * from a deep-link URI built from the configured app scheme and the shortcut's fragment
 * identifier.
 */
package app.shortcut

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.shortcuts.TuiShortcut
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import appcontext.ContextProvider

/**
 * ShortcutManager exists only from API 25, so callers must check the version before using this
 * class.
 */
@RequiresApi(Build.VERSION_CODES.N_MR1)
class DynamicShortcutsManager(
    private val contextProvider: ContextProvider,
    private val stringProvider: StringProvider
) {

    /**
     * Holds the DeepLinkHelper object that builds the URI and the view intent.
     */
    private val routeFactory = DeepLinkHelper

    fun getContext(): Context {
        return contextProvider.getContext()
    }

    /**
     * Looks up the service again on every call, through the current context.
     */
    fun getShortcutManager(): ShortcutManager {
        return getContext().getSystemService(ShortcutManager::class.java)
    }

    fun publishShortcuts(
        tuiShortcuts: Array<TuiShortcut>
    ) {
        // setDynamicShortcuts replaces the whole dynamic set, so any shortcut left out is removed,
        // and an empty array clears them all.
        getShortcutManager().setDynamicShortcuts(ArrayList<ShortcutInfo>().apply {
            tuiShortcuts.forEach { shortcut ->
                val shortName = stringProvider.getString(shortcut.shortNameRes)
                val longName = stringProvider.getString(shortcut.longNameRes)
                // A shortcut whose short or long label resolves to an empty string is skipped
                // rather than published.
                if (shortName.isNotEmpty() && longName.isNotEmpty()) {
                    // The shortcut's name serves as its ID, and these IDs must match those passed
                    // to enableShortcuts2 and disableShortcuts2.
                    add(ShortcutInfo.Builder(getContext(), shortcut.name)
                            .setShortLabel(stringProvider.getString(shortcut.shortNameRes))
                            .setLongLabel(stringProvider.getString(shortcut.longNameRes))
                            .setIcon(Icon.createWithResource(getContext(), shortcut.iconRes))
                            .setIntent(
                                routeFactory.buildUriBuilder(
                                        stringProvider.getString(R.string.app_config_scheme),
                                        stringProvider.getString(shortcut.fragmentIdentifierId)
                                    )
                                    .build()
                                    .let { routeFactory.createViewIntent(it) }
                            )
                            .build())
                }
            }
        })
    }

    /**
     * Disables the listed IDs in the system ShortcutManager.
     */
    fun disableShortcuts2(shortcutIds: List<String>) {
        getShortcutManager().disableShortcuts(shortcutIds)
    }

    /**
     * Re-enables the listed IDs so they can be launched again.
     */
    fun enableShortcuts2(shortcutIds: List<String>) {
        getShortcutManager().enableShortcuts(shortcutIds)
    }
}
