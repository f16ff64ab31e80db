/*
 * Base for countdown home-screen widgets. onReceive turns actions the subclass marks as updates
 * into a standard widget update for every instance of getWidgetClass, and passes other actions
 * containing the countdown prefix to onCountdownAction. onUpdate then calls updateWidget once per
 * id. disposables holds Rx subscriptions and is disposed on deletion.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
/**
 * Base class for Countdown widgets
 */
abstract class BaseCountdownWidgetProvider : AppWidgetProvider() {

    // Whether the given action should refresh all widgets of this provider
    abstract fun isWidgetUpdateAction(action: String?): Boolean

    /**
     * Its ComponentName is used to look up every placed instance when an update action arrives.
     */
    abstract fun getWidgetClass(): Class<*>

    abstract fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    )

    // Called for countdown widget actions; does nothing by default
    open fun onCountdownAction(context: Context, extras: Bundle?, action: String?) {}

    val disposables: CompositeDisposable = CompositeDisposable()

    final override fun onReceive(context: Context, intent: Intent) {
        // The ids of all instances are attached and the action is rewritten, so
        // AppWidgetProvider.onReceive dispatches to onUpdate with those ids.
        if (isWidgetUpdateAction(action = intent.action)) {
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, getWidgetClass()))
            )
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        } else {
            val action = intent.action
            // The match is case-sensitive and may sit anywhere, e.g.
            // "com.x.action.countdownWidget.refresh" matches.
            if (action != null && action.contains(widgetActionPrefix, false)) {
                onCountdownAction(context, intent.extras, intent.action)
            }
        }
        // Always called, so system broadcasts such as deletion still reach their callbacks.
        super.onReceive(context, intent)
    }

    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.forEach { appWidgetId -> updateWidget(context, appWidgetManager, appWidgetId) }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Runs when any instance is deleted; a disposed CompositeDisposable disposes later
        // additions immediately.
        disposables.dispose()
    }

    companion object {
        private const val widgetActionPrefix = ".action.countdownWidget."
    }
}
