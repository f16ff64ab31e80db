/*
 * Runs the transfer-details screen. Each load sets a loading flag, fetches transfer info for the
 * current booking on the IO dispatcher and maps it into a TransferInfoScreenState. That state is
 * held in a Compose mutable state. After a successful load it records analytics and subscribes to
 * the notification opt-in status, which adds or removes an opt-in card. A failure sets a network
 * error in the state, records an error-retry event and logs the error. Every change goes through
 * setScreenState and usually copies the current state, so fields set by one step stay in place
 * through the others.
 */
package com.valraren.tda.components.transfer.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.TdaConsumers
import com.valraren.tda.components.transfer.analytics.RefreshType
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.components.transfer.models.TransferInfo
import com.valraren.tda.components.transfer.models.TransferInfoScreenState
import com.valraren.tda.components.transfer.models.TransferNotificationOptIn
import com.valraren.tda.components.transfer.models.TransferType
import com.valraren.tda.components.transfer.repository.TransferInfoRepository
import com.valraren.tda.core.notifications.NotificationBannerHandler
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.ui.models.ContentCardModel
import crash.logError
import app.datecheck.ZeroTimestampPredicate
import app.dispatch5.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.transfer.tracking.LiveTrackingAnalytics
import app.viewmodel.DisposableViewModel

@Suppress("SwallowedException")
class TransferInfoViewModel(
    internal val bookingId: String?,
    private val bookingProvider: BookingIdentifierRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val repository: TransferInfoRepository,
    private val transferInfoUiMapper: TransferInfoMapper,
    internal val analytics: LiveTrackingAnalytics,
    internal val routeFactory: RouteNavigator,
    private val crashlyticsHandler: CrashReporter,
    internal val notificationBannerHandler: NotificationBannerHandler,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
) : DisposableViewModel() {

    /**
     * Starts as loading, so the screen shows progress before the first fetch launched from init
     * has finished.
     */
    internal val screenState = mutableStateOf(TransferInfoScreenState(isLoading = true))

    fun getScreenState(): TransferInfoScreenState = screenState.value
    fun setScreenState(newScreenState: TransferInfoScreenState) {
        screenState.value = newScreenState
    }

    /**
     * Resolved on first use, which is inside the IO fetch wrapped by runCatching. A missing
     * current booking makes checkNotNull throw IllegalStateException, which ends in handleError
     * and becomes an error state rather than a crash.
     */
    private val bookingLazy: Lazy<BookingIdentifier> = lazy {
        checkNotNull(bookingProvider.getCurrentBooking()) {
            "Cannot display TransferDetails information without a bookingIdentifier!"
        }
    }

    /**
     * The first load passes a null refresh type, so it toggles isLoading rather than isPullRefresh
     * and reads without eviction. A separate coroutine built from this view model runs alongside
     * it on the IO dispatcher.
     */
    init {
        getTransferInformation(refreshType = null)
        viewModelScope.launch(
            dispatcherProvider.ioDispatcher(),
            block = ObserveLiveTrackingUpdateContinuation(this)
        )
    }

    @Suppress("TooGenericExceptionCaught")
    fun getTransferInformation(refreshType: RefreshType?) {
        // Launched on the main dispatcher so every screen state write below happens there. Only
        // the fetch itself moves to IO.
        viewModelScope.launch(dispatcherProvider.mainDispatcher()) {
            updateLoading(true, refreshType)
            runCatching {
                withContext(dispatcherProvider.ioDispatcher()) {
                    // Only PULL_TO_REFRESH and CTA evict the cached entry first. Any other value,
                    // null included, reads without eviction.
                    getTransferInformation(
                        refresh = refreshType in listOf(RefreshType.PULL_TO_REFRESH, RefreshType.CTA)
                    )
                }
            }.onSuccess { info ->
                setScreenState(
                    newScreenState = transferInfoUiMapper.buildScreenState(
                        transferInfo = info,
                        onRefresh = RefreshCtaAction(this@TransferInfoViewModel),
                        onLaunchSource = LiveTrackingSourceTracker(this@TransferInfoViewModel),
                        onExternalId = TransferStateTracker(
                            transferInfo = info,
                            viewModel = this@TransferInfoViewModel
                        )
                    )
                )

                // emptyState is read from the state the mapper has just built. For example, a null
                // refresh type with an empty state is reported as NO_CONTENT and with content as
                // TRANSFER_LOADED. Any non-null refresh type is reported as it was passed.
                val trackingRefresh = refreshType ?: if (getScreenState().emptyState != null) {
                    RefreshType.NO_CONTENT
                } else {
                    RefreshType.TRANSFER_LOADED
                }
                // The repository may return null. Then no transfer type is sent and the leg count
                // below is 0.
                trackRefresh(trackingRefresh, info?.getTransferType())
                val legSize = info?.legs?.size ?: 0
                // Stage 1 is tracked only for transfers with more than one leg and only on
                // TRANSFER_LOADED or ERROR_RETRY. For example, a first load with two legs tracks
                // it, while a pull-to-refresh on the same data does not.
                if (legSize > 1) {
                    when (trackingRefresh) {
                        RefreshType.TRANSFER_LOADED,
                        RefreshType.ERROR_RETRY -> {
                            trackStage(1)
                        }

                        else -> Unit
                    }
                }
                // Each successful load adds one more opt-in subscription. Its errors go to
                // consumeOnError instead of handleError, so an opt-in failure never replaces
                // loaded content with an error state.
                addDisposable(
                    notificationBannerHandler.fetchOptInStatus(
                        screenId = NotificationOptInEntity.ScreenId.TRANSFERS,
                        rule = ZeroTimestampPredicate
                    )
                        .applySingleSchedulers(schedulerProvider = schedulerProvider)
                        .subscribe(::onNotificationOptInChanged, TdaConsumers.consumeOnError)
                )
            }.onFailure { error ->
                handleError(error)
            }
            // Runs once the success or failure branch returns, so the flag set at the start is
            // cleared in both outcomes.
            updateLoading(false, refreshType)
        }
    }

    /**
     * Null and false both remove the card. Only true builds it.
     */
    private fun onNotificationOptInChanged(optIn: Boolean?) {
        if (optIn == true) {
            setScreenState(
                newScreenState = getScreenState().copy(
                    notificationsOptIn = TransferNotificationOptIn(
                        contentModel = ContentCardModel(
                            imageDrawable = R.drawable.ic_bell,
                            title = stringProvider.getString(
                                R.string.push_notifications_optin_transfer_card_text
                            ),
                            actionText = stringProvider.getString(
                                R.string.push_notifications_optin_trips_card_CTA
                            ),
                            menuDrawable = R.drawable.ic_cross_grey_24dp
                        ),
                        onCloseClick = ::hideNotificationOptIn,
                        onActionClick = NotificationOptInTransfersAction(viewModel = this),
                    )
                )
            )
        } else {
            hideNotificationOptIn()
        }
    }

    /**
     * Public, so the card's close click and callers outside this class can remove the card by
     * clearing that single field.
     */
    fun hideNotificationOptIn() {
        setScreenState(
            newScreenState = getScreenState().copy(
                notificationsOptIn = null
            )
        )
    }

    /**
     * Both calls use the same reservation code from the lazily resolved booking. bookingId, which
     * may be null, is passed through to the read only.
     */
    private suspend fun getTransferInformation(refresh: Boolean): TransferInfo? {
        if (refresh) {
            repository.evict(bookingLazy.value.reservationCode)
        }
        return repository.getTransferInfo(bookingLazy.value.reservationCode, bookingId)
    }

    /**
     * Called from onFailure, so no transfer type is available and the event carries a null type.
     */
    private suspend fun handleError(error: Throwable) {
        trackRefresh(RefreshType.ERROR_RETRY)
        withContext(dispatcherProvider.mainDispatcher()) {
            // Copies the current state, so any content from an earlier load stays beside the new
            // error.
            setScreenState(
                newScreenState = getScreenState().copy(
                    error = ErrorState.NetworkFailure(error.asNetworkError())
                )
            )
        }

        logError(analytics, crashlyticsHandler.errorLogger, error)
    }

    /**
     * The refresh type decides which flag moves. PULL_TO_REFRESH toggles isPullRefresh, and every
     * other value, null included, toggles isLoading.
     */
    private fun updateLoading(isLoading: Boolean, refreshType: RefreshType?) {
        setScreenState(
            newScreenState = when (refreshType) {
                RefreshType.PULL_TO_REFRESH -> {
                    getScreenState().copy(
                        isPullRefresh = isLoading
                    )
                }

                else -> {
                    getScreenState().copy(
                        isLoading = isLoading
                    )
                }
            }
        )
    }

    fun trackRefresh(refreshType: RefreshType, transferType: TransferType? = null) {
        // contextData is replaced as a whole before each event, so no keys from an earlier event
        // carry over. The transfer type is the enum name in lower case, or null.
        analytics.contextData = mapOf(
            "transferRefresh" to refreshType.analyticsValue,
            "transferType" to transferType?.name?.lowercase()
        )
        analytics.trackEvent(AnalyticsEvents.transferDetails)
    }

    fun trackStage(position: Int) {
        // The stage position is sent as text, for example 1 becomes "1".
        analytics.contextData = mapOf("transferStage" to position.toString())
        analytics.trackEvent(AnalyticsEvents.transferLegs)
    }
}
