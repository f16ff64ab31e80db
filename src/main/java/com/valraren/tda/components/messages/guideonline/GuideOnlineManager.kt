/*
 * Tracks whether guide online chat is available for the current booking. handle checks the
 * response. If it is unavailable, the running check is cancelled and false goes to statusSubject.
 * If it is available and no check is running, a single loads the booking's stored messages state,
 * passes it through MessageSyncFunction and emits the Boolean result through GuideOnlineConsumer
 * action 1. subscribeCompletable runs one completable at a time. observeState and observeAvailable
 * expose the subject and the relay, and dispose cancels both pending observers.
 */
package com.valraren.tda.components.messages.guideonline

import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import io.reactivex.functions.Function
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.subjects.BehaviorSubject
import app.messages.MessageOnlineRepository
import app.messages.MessageSyncFunction
import app.scheduler.SchedulerProvider

class GuideOnlineManager(
    val repository: MessageOnlineRepository,
    val authRepository: BookingIdentifierRepository,
    val scheduler: SchedulerProvider,
    val userSession: CrashReporter
) : GuideOnlineHandler, GuideOnlineStateSource, GuideOnlineSignals {
    /**
     * The running availability check. Null or disposed means none is running.
     * ConsumerSingleObserver marks itself disposed once the single finishes, so a later handle can
     * start a new check.
     */
    var singleObserver: ConsumerSingleObserver<Boolean>? = null
    /**
     * The last completable passed in, kept so the next one or dispose can cancel it.
     */
    var completionObserver: CallbackCompletableObserver? = null
    val availabilityChecker = GuideOnlineAvailabilityChecker
    /**
     * Replays its latest value to new subscribers. It has no initial value, so nothing is emitted
     * before the first handle result.
     */
    val statusSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Delivers only values sent after a subscriber joins. A relay never terminates.
     */
    val statusRelay: PublishRelay<Boolean> = PublishRelay.create()

    override fun handle(guideOnline: GuideOnline) {
        if (!availabilityChecker.isAvailable(guideOnline)) {
            singleObserver?.dispose()
            statusSubject.onNext(false)
            return
        }

        // Only start a new request when none is running
        if (singleObserver?.isDisposed != false) {
            val current = authRepository.getCurrentBooking()
            // With no current booking, or an empty one, the check resolves straight to false
            // without a lookup.
            val singleSource: Single<Boolean> = when {
                current != null && !current.isEmpty() -> {
                    // The stored messages state of the booking, or a new one for it when none
                    // is stored, is checked for newer messages.
                    @Suppress("UNCHECKED_CAST")
                    val response = repository.messageOnlineDao.findByBookingAndReservation(current.bookingReference, current.reservationCode) as Single<MessageOnlineEntity>
                    // This equals response.onErrorResumeNext(fn0).flatMap(fn1). The function built
                    // with 0 supplies the single used when the lookup errors, and the one built
                    // with 1 maps the entity to the Boolean result.
                    SingleFlatMap(
                        SingleResumeNext(response, MessageSyncFunction(repository, current, 0) as Function<Throwable, Single<MessageOnlineEntity>>),
                        MessageSyncFunction(repository, current, 1) as Function<MessageOnlineEntity, Single<Boolean>>
                    )
                }
                else -> Single.just(false)
            }
            // On success the value goes to statusSubject. ON_ERROR_MISSING is never reached,
            // because SingleOnErrorReturn below turns errors into a value.
            val observer = ConsumerSingleObserver<Boolean>(GuideOnlineConsumer(this, 1), Functions.ON_ERROR_MISSING)
            // The null argument means the fallback value comes from errorReturnFunction. No
            // schedulers are applied here, so the chain subscribes on the thread that calls
            // handle.
            SingleOnErrorReturn(singleSource, RxLambdaAdapter.errorReturnFunction as Function<Throwable, Boolean>, null).subscribe(observer)
            // The observer is stored after subscribe, so a single that finished synchronously is
            // already disposed and does not block the next check.
            singleObserver = observer
        }
    }

    override fun subscribeCompletable(completable: Completable) {
        // Cancelling the previous observer keeps only the newest completable tracked.
        completionObserver?.dispose()
        val source = completable.logCompletableErrors(userSession).applyCompletableSchedulers(scheduler)
        // In RxJava 2 the first argument is the error consumer, so a failing completable pushes
        // false to statusRelay; CallbackRunner runs on completion.
        val observer = CallbackCompletableObserver(GuideOnlineConsumer(this, 0), CallbackRunner(this, 27))
        source.subscribe(observer)
        completionObserver = observer
    }

    /**
     * Cancels pending work only; the subject and relay stay open for their subscribers.
     */
    override fun dispose() {
        singleObserver?.dispose()
        completionObserver?.dispose()
    }

    override fun observeState(): Observable<Boolean> {
        return statusSubject
    }

    override fun observeAvailable(): Observable<Boolean> {
        return statusRelay
    }

    companion object
}
