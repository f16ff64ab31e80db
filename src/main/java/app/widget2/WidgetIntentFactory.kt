/*
 * Builds intents for widgets: one that opens an app route at once and one a widget can hold to
 * broadcast an update to its own class. openAppConfig turns a route string resource into a URI
 * under the app_config_scheme via DeepLinkHelper, wraps it in an activity PendingIntent with the
 * bottom navigation section as an extra, and sends it immediately. buildWidgetUpdateIntent only
 * returns its broadcast PendingIntent. Both use FLAG_UPDATE_CURRENT, so a later request with the
 * same request code and an equal intent replaces the extras of the earlier one instead of creating
 * a new PendingIntent.
 */
package app.widget2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import convert.orZero

class WidgetIntentFactory {
    // region helper fields
    private val stringProvider: StringProvider = ResourceHolder.getStringProvider()
    private val routeFactory: RouteFactory = DeepLinkHelper

    /**
     * Open app config from widget.
     * @param context context
     * @param bookingCode string resource of the route to open
     * @param section bottom navigation section to open the route in
     * @param sectionId request code of the pending intent
     */
    fun openAppConfig(context: Context, @StringRes bookingCode: Int, @IdRes section: Int, sectionId: Int?) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                routeFactory.buildUriBuilder(
                    stringProvider.getString(R.string.app_config_scheme),
                    stringProvider.getString(bookingCode)
                )
                    .build()
                    .toString()
            )
        ).putExtra("bottom_navigation_section_id", section)
        // sectionId.orZero() is the request code; ?.send() fires the intent at once and the
        // PendingIntent itself is not kept or returned.
        PendingIntent.getActivity(
            context,
            sectionId.orZero(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )?.send()
    }

    fun buildWidgetUpdateIntent(
        context: Context,
        widgetId: Int,
        widgetClass: Class<*>,
        widgetAction: String
    ): PendingIntent {
        val updateIntent = Intent().apply {
            setClass(context, widgetClass)
            putExtra("app_widget_id", widgetId)
            action = widgetAction
        }
        // widgetId doubles as the request code because intent equality ignores extras; without it,
        // widgets sharing a class and action would share one PendingIntent and overwrite each
        // other's app_widget_id.
        return PendingIntent.getBroadcast(
            context,
            widgetId,
            updateIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
