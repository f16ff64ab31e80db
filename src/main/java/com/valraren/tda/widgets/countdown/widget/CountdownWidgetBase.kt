/*
 * Shared base for the countdown home-screen widgets. It loads the current booking, maps it to one
 * of four UI states, and pushes a freshly built RemoteViews for the subclass's layout to the
 * widget manager. The base sets the root click action and then dispatches to one apply method per
 * state, which subclasses extend after calling super. Click actions carry a call-to-action target
 * as a suffix of ".action.countdownWidget."; onCountdownAction strips it, logs an analytics event
 * and opens the matching screen. A lazily built coordinator supplies the repository, schedulers,
 * crash reporter, analytics service and the disposable container that onDeleted disposes.
 */
package com.valraren.tda.widgets.countdown.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.network.client2.ApiProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.utils.BookingInfoHelperFactory
import com.valraren.tda.data.utils.DestinationNameResolverImpl
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.widgets.countdown.uimodel.CallToActionUiModel
import com.valraren.tda.widgets.countdown.uimodel.CallToActionUiModel.CountdownWidgetCtaTarget
import app.booking.cancel.BookingCoordinator
import app.booking.cancel.BookingRepositoryGateway
import countdown.widget.BookingCountdownMapper
import countdown.widget.CountdownWidgetMapper
import app.transfer.analytics.TransferAnalytics
import widget.countdown.CountdownWidgetUiModel
import app.di2.RepositoryModule
import io.reactivex.disposables.CompositeDisposable
import app.network.client.ApiClientHolder
import app.scheduler.DefaultSchedulerProvider
import app.widget.BaseCountdownWidgetProvider
import app.widget.UiState
import app.countdown.CountdownWidgetModel
import app.mapping2.MappingFunction
import io.reactivex.functions.Function
import app.widget2.WidgetIntentFactory

internal abstract class CountdownWidgetBase : BaseCountdownWidgetProvider() {

    /**
     * Built on first access of presenter and then reused by this instance. It wires the booking
     * gateway, string mapper, analytics and crash reporting that updateWidget and
     * onCountdownAction read.
     */
    private val presenterLazy = lazy {
        BookingCoordinator(
            schedulerProvider = DefaultSchedulerProvider(),
            remoteConfigStore = BookingRepositoryGateway(
                authRepository = BookingProviderFactory.createBookingProvider(),
                accountRepository = RepositoryModule.provideAccountService(),
                apiClientHolder = ApiClientHolder(ApiProvider.getApi()),
                bookingRepository = BookingCountdownMapper(
                    dateFormatter = DestinationNameResolverImpl(),
                    bookingDateHelper = BookingInfoHelperFactory.createHelper()
                )
            ),
            compositeDisposable = CompositeDisposable(),
            stringsProvider = CountdownWidgetMapper(ResourceHolder.getStringProvider()),
            cacheService = TransferAnalytics(),
            crashReporter = CrashReporterProvider.getCrashReporter()
        )
    }

    private val pendingIntentFactoryLazy = lazy { WidgetIntentFactory() }

    protected val presenter get() = presenterLazy.value
    protected val pendingIntentFactory get() = pendingIntentFactoryLazy.value

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun getCtaTarget(countdownWidgetUiModel: CountdownWidgetUiModel): String

    /**
     * Returns the runtime subclass, so intents address the big or small widget rather than this
     * abstract class.
     */
    override fun getWidgetClass(): Class<*> = javaClass

    /**
     * Only the booking-changed action string and the system time-change broadcast are treated as
     * widget update actions.
     */
    override fun isWidgetUpdateAction(action: String?): Boolean {
        return action == ".action.BOOKING_CHANGED" || action == Intent.ACTION_TIME_CHANGED
    }

    /**
     * Without a current booking, the widget shows the no-booking state.
     */
    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Loads the booking, maps it to a UI state on the coordinator's schedulers, logs errors to
        // the crash reporter, and on success renders and pushes the views. The error callback does
        // nothing further, so a failed load never reaches updateAppWidget.
        val repository = presenter.remoteConfigStore
        @Suppress("UNCHECKED_CAST")
        val disposable = repository.loadBooking()
            .map(MappingFunction(presenter, 11) as Function<CountdownWidgetModel, UiState<CountdownWidgetUiModel>>)
            .logSingleErrors(presenter.crashReporter)
            .applySingleSchedulers(presenter.schedulerProvider)
            .subscribe({ state ->
                val data = state.data
                // A new RemoteViews is inflated from getLayoutId on every update, so any view an
                // apply method does not touch shows its layout defaults.
                with(RemoteViews(context.packageName, getLayoutId())) {
                    // Root taps send ".action.countdownWidget." plus the subclass's getCtaTarget,
                    // which onCountdownAction later strips back off.
                    setOnClickPendingIntent(
                        R.id.widget_root,
                        pendingIntentFactory.buildWidgetUpdateIntent(
                            context,
                            appWidgetId,
                            this@CountdownWidgetBase.javaClass,
                            ".action.countdownWidget.${getCtaTarget(data)}"
                        )
                    )
                    // Any state type other than these four throws IllegalArgumentException inside
                    // the success callback, and the views are not pushed.
                    when (state) {
                        is UiState.PreHolidayUiState -> applyCountdownState(this, state.data)
                        is UiState.OnHolidayUiState -> applyWeatherState(this, state.data, context, appWidgetId)
                        is UiState.PostHolidayUiState -> applyExpiredState(this, state.data, context, appWidgetId)
                        is UiState.NoBookingUiState -> applyDefaultState(this, state.data, context, appWidgetId)
                        else -> throw IllegalArgumentException("Illegal base countdown widget state")
                    }
                    appWidgetManager.updateAppWidget(
                        appWidgetId,
                        this
                    )
                }
            }, { })
        // Kept in the shared container so that onDeleted can dispose any load still in flight.
        presenter.compositeDisposable.add(disposable)
    }

    /**
     * The default, on-holiday and expired states all start by hiding days, hours and title.
     * Subclasses must call super first and then add buttons or weather.
     */
    @CallSuper
    protected open fun applyDefaultState(remoteViews: RemoteViews, uiModel: CountdownWidgetUiModel, context: Context, appWidgetId: Int) {
        remoteViews.hideCountdownViews()
    }


    @CallSuper
    protected open fun applyWeatherState(remoteViews: RemoteViews, uiModel: CountdownWidgetUiModel, context: Context, appWidgetId: Int) {
        remoteViews.hideCountdownViews()
    }

    @CallSuper
    protected open fun applyExpiredState(remoteViews: RemoteViews, uiModel: CountdownWidgetUiModel, context: Context, appWidgetId: Int) {
        remoteViews.hideCountdownViews()
    }

    @CallSuper
    protected open fun applyCountdownState(remoteViews: RemoteViews, uiModel: CountdownWidgetUiModel) {
        // Shows the countdown views and fills the labels and numbers. A null countdown sets all
        // four texts to null.
        with(remoteViews) {
            setViewVisibility(R.id.days, View.VISIBLE)
            setViewVisibility(R.id.hours, View.VISIBLE)
            setViewVisibility(R.id.title, View.VISIBLE)

            setTextViewText(R.id.labelDays, uiModel.countdown?.daysLabel)
            setTextViewText(R.id.labelHours, uiModel.countdown?.hoursLabel)

            setTextViewText(R.id.textDays, uiModel.countdown?.daysRemaining)
            setTextViewText(R.id.textHours, uiModel.countdown?.hoursRemaining)
        }
    }

    @CallSuper
    override fun onCountdownAction(context: Context, intent: Bundle?, action: String?) {
        // The CTA target is the suffix of the widget action
        val target = action?.replace(".action.countdownWidget.", "")
        // replace removes every occurrence, so an action without the prefix passes through whole.
        // Any non-null action, including one with an empty suffix, is tracked before routing.
        if (target != null) {
            presenter.cacheService.trackEvent(
                AnalyticsEvents.MoreAnalyticsEvents.widgetBannerTap,
                contextData = mapOf("widgetTap" to target)
            )
        }

        // widget_tap and latest_offers open the home config on the highlights tab,
        // holiday_experiences opens excursion search, hotel opens trip hotel details, and any
        // other target opens nothing. For example, ".action.countdownWidget.hotel" gives the
        // target "hotel" and the trips tab.
        if (target == CountdownWidgetCtaTarget.WIDGET_TAP.value || target == CountdownWidgetCtaTarget.LATEST_OFFERS.value) {
            // The widget id comes from the extras' app_widget_id entry. Bundle.getInt yields 0
            // when the key is absent, and a null bundle passes null.
            pendingIntentFactory.openAppConfig(
                context,
                R.string.module_config_name_home,
                R.id.tabHighlights,
                intent?.getInt("app_widget_id")
            )
        } else if (target == CountdownWidgetCtaTarget.HOLIDAY_EXPERIENCES.value) {
            pendingIntentFactory.openAppConfig(
                context,
                R.string.module_config_name_excursion_search,
                R.id.tabSearch,
                intent?.getInt("app_widget_id")
            )
        } else if (target == CountdownWidgetCtaTarget.HOTEL.value) {
            pendingIntentFactory.openAppConfig(
                context,
                R.string.module_config_trips_hotel_details,
                R.id.tabTrips,
                intent?.getInt("app_widget_id")
            )
        }
    }

    /**
     * Fills one button slot from a possibly null model. A null title or subtitle clears the text,
     * and a null icon leaves the layout's icon. A null model or target gives a click action with
     * an empty suffix, which onCountdownAction tracks but routes nowhere.
     */
    protected fun RemoteViews.bindCallToAction(
        @IdRes buttonId: Int,
        @IdRes titleId: Int,
        @IdRes descriptionId: Int,
        @IdRes iconId: Int,
        model: CallToActionUiModel?,
        context: Context,
        appWidgetId: Int
    ) {
        setTextViewText(titleId, model?.title)
        setTextViewText(descriptionId, model?.subtitle)
        model?.icon?.let { setImageViewResource(iconId, it) }
        setOnClickPendingIntent(
            buttonId,
            pendingIntentFactory.buildWidgetUpdateIntent(
                context,
                appWidgetId,
                this@CountdownWidgetBase.javaClass,
                ".action.countdownWidget.${model?.target?.value.orEmpty()}"
            )
        )
    }

    private fun RemoteViews.hideCountdownViews() {
        setViewVisibility(R.id.days, View.GONE)
        setViewVisibility(R.id.hours, View.GONE)
        setViewVisibility(R.id.title, View.GONE)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Disposing the shared container cancels booking loads still pending for this instance
        // before the base handling runs.
        presenter.compositeDisposable.dispose()
        super.onDeleted(context, appWidgetIds)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
