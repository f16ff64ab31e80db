/*
 * Acts as an Rx callback whose behaviour is fixed by an integer kind, and writes each result or
 * error into the LiveData fields of the owning CydaTiaViewModel. Kind 2 takes dashboard emissions.
 * A models wrapper starts three pieces of side work: a guide-online state subscription, a
 * checklist sync and a reservation notification sync. Kind 3 turns a failure into either a
 * cancelled-booking list or an error screen. Subscriptions it starts are added to the owner's or
 * the notification handler's disposables, so they are cleared along with those. The dashboard
 * performance trace is stopped from kinds 2 and 3.
 */
package com.valraren.tda.components.cydatia.viewmodels

import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.components.checklist.service.ChecklistSyncFunction
import com.valraren.tda.components.checklist.service.ChecklistSyncFunctions
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import com.valraren.tda.components.cydatia.models.ui.CydaTiaBaseItemUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaBookingCancelledUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaModelsWrapper
import com.valraren.tda.components.cydatia.models.ui.CydaTiaSwitcherUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaWidgetsModelsWrapper
import com.valraren.tda.dataingestion.performance.PerformanceAttributeName
import com.valraren.tda.dataingestion.performance.PerformanceTraceName
import com.valraren.utils.LoggerProvider
import functions.ActionConsumer
import app.error.EmptyErrorState
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import app.network.error.asNetworkError
import app.network.error.isNoConnection
import notification.NotificationFunctions
import notification.NotificationMapper

/**
 * One instance serves one subscription slot and always runs the same branch of accept. For
 * example, this class builds instances of kinds 5 and 6 as the onNext and onError of the
 * guide-online subscription. Kind 6, and any kind not listed, logs the value as a Throwable.
 */
class CydaTiaEventHandler(
    private val owner: CydaTiaViewModel,
    private val kind: Int
) : ActionConsumer<Any> {
    /**
     * The value is untyped, so callers must pass what the kind expects: a list for 0 and 4, a
     * wrapper or Boolean for 2, a Throwable for 3 and 6, a Boolean for 5. Any other type throws
     * ClassCastException at the cast.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> owner.combinedViewModels.value = value as List<CydaTiaBaseItemUiModel>
            // The emitted value is not read here; any emission switches to full-screen loading.
            1 -> owner.screenState.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
            // Dispatches on the runtime type of the emission, so one subscription can deliver
            // widgets, dashboard models or the onboarding flag.
            2 -> {
                when (value) {
                    is CydaTiaWidgetsModelsWrapper -> {
                        val items = value.items
                        // Null items become an empty list, so observers of widgetsSource always
                        // receive a list.
                        owner.widgetsSource.value = items ?: emptyList()
                    }

                    is CydaTiaModelsWrapper -> {
                        val booking = value.booking
                        owner.syviTorDimensions.trackBooking(value.booking, "trips_dashboard")
                        // The next value (a Boolean) goes to kind 5, which sets loadingState.
                        // Errors go to kind 6, which only logs. Completion does nothing.
                        applyObservableSchedulers(
                            owner.guideOnlineUpdateObserver.observeState(),
                            owner.schedulerProvider
                        ).subscribe(
                            CydaTiaEventHandler(owner, 5),
                            CydaTiaEventHandler(owner, 6),
                            Functions.EMPTY_ACTION
                        ).let { owner.disposables.add(it) }

                        // Checklist sync only runs for a booking with a reservation code.
                        val checklistService = owner.cydaTiaInteractor.checklistService
                        val reservationCode = booking?.reservationCode
                        val checklistSync = if (reservationCode == null) {
                            CompletableEmpty.INSTANCE
                        } else {
                            val checklistRepository = checklistService.checklistRepository
                            // A failed read of the default checklists becomes an empty list, so
                            // the chain still runs instead of ending in error.
                            val checklist = checklistRepository.checklistDao.getDefaultChecklists(reservationCode).onErrorReturnItem(emptyList())
                            // The chain runs in three steps: the checklists feed
                            // ChecklistSyncFunction in mode 0, that result is mapped by
                            // ChecklistSyncFunctions, and then it becomes a Completable through
                            // ChecklistSyncFunction in mode 1. onErrorComplete turns any failure
                            // along the way into plain completion, so a sync error never reaches
                            // the screen state.
                            SingleFlatMapCompletable(
                                    SingleMap(
                                        SingleFlatMap(checklist, ChecklistSyncFunction(checklistService, reservationCode, 0) as Function<List<ChecklistEntity>, SingleSource<Any>>),
                                        ChecklistSyncFunctions(checklistService, 0)
                                    ),
                                    ChecklistSyncFunction(checklistService, reservationCode, 1) as Function<Any, CompletableSource>
                                ).onErrorComplete()
                        }
                        // The sync runs on the owner's schedulers and is disposed with the owner.
                        owner.disposables.add(checklistSync.subscribeCompletableWithScheduler(owner.schedulerProvider))

                        // A null booking skips all notification work, but the screen still moves
                        // to content below.
                        booking?.let {
                            if (owner.guideOnlineUtils.isAvailable(it.guideOnline)) {
                                // Pairs the device token with the reservation's stored status,
                                // creating the status when there is none.
                                val notificationHandler = owner.timsNotificationHandler
                                val reservationCode = it.reservationCode
                                val startDate = it.startDate
                                // The token and the stored status are both observed on the io
                                // scheduler before they are combined.
                                val deviceToken = notificationHandler.notificationService.tokenSingle()
                                    .observeOn(notificationHandler.schedulers.ioScheduler())
                                // fromCallable defers the DAO lookup until subscription, so the
                                // database is not touched on the calling thread.
                                val reservationStatus = Single.fromCallable {
                                    notificationHandler.reservationRepository.notificationDao.findOrCreate(reservationCode, startDate)
                                }.observeOn(notificationHandler.schedulers.ioScheduler())
                                // zip emits only once both sources succeed. If either fails, the
                                // whole chain fails and NotificationMapper is never reached.
                                val combinedNotifications = Single.zip(
                                    deviceToken,
                                    reservationStatus,
                                    NotificationFunctions.pairTokenStatus
                                )
                                // This subscription belongs to the notification handler's
                                // disposables, not the owner's, so its lifetime follows the
                                // handler.
                                notificationHandler.disposables.add(
                                    SingleFlatMapCompletable(combinedNotifications, NotificationMapper(notificationHandler, 4))
                                        .subscribeCompletableWithScheduler(notificationHandler.schedulers)
                                )
                            } else {
                                // When guide online is not available, only a reservation sync
                                // runs, and it is tracked by the owner.
                                owner.timsNotificationHandler.syncReservation(it.reservationCode)
                                    .subscribeCompletableWithScheduler(owner.schedulerProvider)
                                    .let(owner.disposables::add)
                            }
                        }
                        // Content is shown right away. The checklist and notification work above
                        // is asynchronous, and the screen does not wait for it.
                        owner.screenState.value = UiState.ContentUiState
                        owner.viewModelsSource.value = value.items
                        // The title LiveData receives the header background image URL, not a text
                        // title.
                        owner.title.value = value.headerBackgroundImageUrl
                    }

                    is Boolean -> {
                        // False opens nothing; true routes to the onboarding flow.
                        if (value) {
                            owner.routeFactory.openTripsDashboardOnboarding()
                        }
                    }

                    else -> throw IllegalArgumentException("Unsupported emission: $value")
                }
                // This runs after a widgets, models or Boolean emission. The throw for an
                // unsupported type leaves before it, so the trace is not stopped.
                owner.performanceTracker.stopTraceWithAttribute(
                    PerformanceTraceName.TRIPS_DASHBOARD,
                    PerformanceAttributeName.STATUS,
                    PERFORMANCE_TRACKING_STATUS_SUCCESS
                )
            }

            3 -> {
                val throwable = value as Throwable
                // Widgets are cleared in every error case before the error is classified.
                owner.widgetsSource.value = emptyList()
                val error = throwable.asNetworkError()
                // The cancelled-booking list needs all three of status 403, code 620 and error
                // details. A missing detail falls through to the error screen.
                if (error.status == STATUS_403 && error.code == ERROR_CODE_620) {
                    // The safe cast yields null for other error types, which then take the
                    // error-screen path.
                    val errorModel = error as? NetworkErrorModel
                    if (errorModel?.errorDetails != null) {
                        owner.screenState.value = UiState.ContentUiState
                        val stringProvider = owner.cydaTiaViewModelMapper.stringProvider
                        // Builds exactly two items: the switcher banner and the cancelled card.
                        // Missing detail or CTA text falls back to "" before it is passed to
                        // getString.
                        owner.viewModelsSource.value = listOf<CydaTiaBaseItemUiModel>(
                            CydaTiaSwitcherUiModel(stringProvider.getString(R.string.trip_booking_list_banner_cta)),
                            CydaTiaBookingCancelledUiModel(
                                stringProvider.getString(R.string.trip_dashboard_booking_cancelled),
                                stringProvider.getString(error.errorDetails?.bookingStatusTitle ?: ""),
                                stringProvider.getString(error.errorDetails?.userMessage ?: ""),
                                stringProvider.getString(error.cta?.title ?: ""),
                                error.cta?.type,
                                error.cta?.target
                            )
                        )
                        owner.performanceTracker.stopTraceWithAttribute(
                            PerformanceTraceName.TRIPS_DASHBOARD,
                            PerformanceAttributeName.STATUS,
                            PERFORMANCE_TRACKING_STATUS_FAILURE
                        )
                        // Returning here stops the error state and the second failure trace below
                        // from overwriting the cancelled-booking content.
                        return
                    }
                }
                // No connection is checked first, then status 298 or 299 gives GenericError.
                // Anything else, such as a 500 on a working connection, gives Maintenance.
                owner.screenState.value = UiState.ErrorUiState(
                    when {
                        throwable.isNoConnection() -> EmptyErrorState.NoConnection
                        error.status == STATUS_298 || error.status == STATUS_299 -> EmptyErrorState.GenericError
                        else -> EmptyErrorState.Maintenance
                    }
                )
                owner.performanceTracker.stopTraceWithAttribute(
                    PerformanceTraceName.TRIPS_DASHBOARD,
                    PerformanceAttributeName.STATUS,
                    PERFORMANCE_TRACKING_STATUS_FAILURE
                )
            }

            // Kind 4 writes the same field as kind 0.
            4 -> owner.combinedViewModels.value = value as List<CydaTiaBaseItemUiModel>
            // Fed by the guide-online subscription started in kind 2.
            5 -> owner.loadingState.value = value as Boolean
            else -> LoggerProvider.getLogger().log(
                CydaTiaViewModel::class.java.simpleName,
                "Error checking if there is new messages to update messages dashboard with badge: ${value as Throwable}"
            )
        }
    }

    /**
     * The status codes, the error code and the trace status labels are private to this handler.
     */
    companion object {
        private const val STATUS_403 = 403
        private const val ERROR_CODE_620 = 620
        private const val STATUS_298 = 298
        private const val STATUS_299 = 299
        private const val PERFORMANCE_TRACKING_STATUS_SUCCESS = "success"
        private const val PERFORMANCE_TRACKING_STATUS_FAILURE = "failure"
    }
}
