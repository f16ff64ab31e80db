/*
 * Rx plumbing for all four RxJava 2 stream kinds: error logging through ErrorLoggingTransformer,
 * loading-state tracking that writes into a UiState LiveData, and scheduler pairing that
 * subscribes on io and observes on main. The track* call forms fill in booleanToLoadingState as
 * the toggle and delegate to the *WithToggle extensions. Those extensions hang
 * LoadingStateConsumer instances with fixed type codes on the subscribe, error and result hooks.
 * Short aliases and the @JvmName extension forms forward to the per-type functions, so each stream
 * kind's behaviour lives in one place.
 */
package com.valraren.tda.landetec.extensions

import androidx.lifecycle.MutableLiveData
import app.crash.ErrorLoggingTransformer
import crash.logError
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.UiState.LoadingUiState
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Each call builds a fresh AnalyticsHelper and pairs it with the reporter's errorLogger, so no
 * AnalyticsHelper is shared between streams; the Flowable, Observable and Single forms below work
 * the same way.
 */
fun Completable.logCompletableErrors(crashlyticsHandler: CrashReporter): Completable =
    compose(ErrorLoggingTransformer<Any>(AnalyticsHelper(), crashlyticsHandler.errorLogger))

fun <T> Flowable<T>.logFlowableErrors(crashlyticsHandler: CrashReporter): Flowable<T> =
    compose(ErrorLoggingTransformer<T>(AnalyticsHelper(), crashlyticsHandler.errorLogger))

fun <T> Observable<T>.logObservableErrors(crashlyticsHandler: CrashReporter): Observable<T> =
    compose(ErrorLoggingTransformer<T>(AnalyticsHelper(), crashlyticsHandler.errorLogger))

fun <T> Single<T>.logSingleErrors(crashlyticsHandler: CrashReporter): Single<T> =
    compose(ErrorLoggingTransformer<T>(AnalyticsHelper(), crashlyticsHandler.errorLogger))

/**
 * The call inside resolves to the imported three-argument crash.logError rather than to this
 * one-argument extension, so it does not recurse; the throwable itself goes in as the last
 * argument.
 */
fun Throwable.logError(crashlyticsHandler: CrashReporter) =
    logError(AnalyticsHelper(), crashlyticsHandler.errorLogger, this)

fun trackCompletableState(
    completable: Completable,
    state: MutableLiveData<UiState>
): Completable {
    // booleanToLoadingState serves as the toggle for all four call forms, so callers never pass
    // one; a custom mapping needs the *WithToggle versions.
    return completable.trackCompletableStateWithToggle(
        state,
        booleanToLoadingState
    )
}

fun <T> trackFlowableState(
    completable: Flowable<T>,
    state: MutableLiveData<UiState>
): Flowable<T> {
    return completable.trackFlowableStateWithToggle(
        state,
        booleanToLoadingState
    )
}

fun <T> trackObservableState(
    completable: Observable<T>,
    state: MutableLiveData<UiState>
): Observable<T> {
    return completable.trackObservableStateWithToggle(
        state,
        booleanToLoadingState
    )
}

fun <T> trackSingleState(
    completable: Single<T>,
    state: MutableLiveData<UiState>
): Single<T> {
    return completable.trackSingleStateWithToggle(
        state,
        booleanToLoadingState
    )
}

/**
 * The same as the call forms above, as extensions: the stream reports loading, errors and
 * content into [state].
 */
@JvmName("trackSingleStateOf")
fun <T> Single<T>.trackSingleState(state: MutableLiveData<UiState>): Single<T> = trackSingleState(this, state)

/**
 * Without JvmName, this extension and the call form above would both compile to a static method
 * taking the stream and the LiveData, and the two would clash; in the body,
 * trackCompletableState(this, state) picks the two-argument call form, so it does not recurse.
 */
@JvmName("trackCompletableStateOf")
fun Completable.trackCompletableState(state: MutableLiveData<UiState>): Completable =
    trackCompletableState(this, state)

@JvmName("trackFlowableStateOf")
fun <T> Flowable<T>.trackFlowableState(state: MutableLiveData<UiState>): Flowable<T> = trackFlowableState(this, state)

@JvmName("trackObservableStateOf")
fun <T> Observable<T>.trackObservableState(state: MutableLiveData<UiState>): Observable<T> =
    trackObservableState(this, state)

fun Completable.trackCompletableStateWithToggle(
    stateLiveData: MutableLiveData<UiState>,
    toggle: (Boolean) -> LoadingUiState
): Completable {
    // Code 6 sets loading on at subscribe and code 7 sets it off on error; DispatchRunnable with
    // code 0 then runs on both completion and error, after the error consumer in the error case.
    return this.doOnSubscribe(LoadingStateConsumer(stateLiveData, toggle, 6))
        .doOnError(LoadingStateConsumer(stateLiveData, toggle, 7))
        .doOnTerminate(DispatchRunnable(stateLiveData, toggle, 0))
}

fun <T> Flowable<T>.trackFlowableStateWithToggle(
    stateLiveData: MutableLiveData<UiState>,
    toggle: (Boolean) -> LoadingUiState
): Flowable<T> {
    // Code 8 sets loading on at subscribe, and doOnEach with code 10 falls to the else branch, so
    // every item, error and completion sets it off. An error sets it off twice, first through code
    // 9 and then through doOnEach. A stream of 3 items writes off 4 times by the time it
    // completes.
    return this.doOnSubscribe(LoadingStateConsumer(stateLiveData, toggle, 8))
        .doOnError(LoadingStateConsumer(stateLiveData, toggle, 9))
        .doOnEach(LoadingStateConsumer(stateLiveData, toggle, 10))
}

fun <T> Observable<T>.trackObservableStateWithToggle(
    stateLiveData: MutableLiveData<UiState>,
    toggle: (Boolean) -> LoadingUiState
): Observable<T> {
    // Codes 0, 1 and 2 give the Observable the same pattern as the Flowable: on at subscribe, off
    // on error and off on every signal.
    return this.doOnSubscribe(LoadingStateConsumer(stateLiveData, toggle, 0))
        .doOnError(LoadingStateConsumer(stateLiveData, toggle, 1))
        .doOnEach(LoadingStateConsumer(stateLiveData, toggle, 2))
}

fun <T> Single<T>.trackSingleStateWithToggle(
    stateLiveData: MutableLiveData<UiState>,
    toggle: (Boolean) -> LoadingUiState
): Single<T> {
    // Code 3 sets loading on at subscribe, code 4 sets it off on error and code 5 sets it off on
    // success; a Single disposed before either signal leaves it on.
    return this.doOnSubscribe(LoadingStateConsumer(stateLiveData, toggle, 3))
        .doOnError(LoadingStateConsumer(stateLiveData, toggle, 4))
        .doOnSuccess(LoadingStateConsumer(stateLiveData, toggle, 5))
}

/**
 * Subscribe on background and observe on foreground, ignoring errors.
 */
fun Completable.subscribeCompletableWithScheduler(scheduler: SchedulerProvider): Disposable {
    // onErrorComplete turns any error into completion, so the bare subscribe() never meets an
    // error it has no handler for, which RxJava would otherwise send to RxJavaPlugins.onError; the
    // caller must keep and dispose the returned Disposable.
    return subscribeOn(scheduler.ioScheduler())
        .observeOn(scheduler.mainScheduler())
        .onErrorComplete()
        .subscribe()
}

fun Completable.applyCompletableSchedulers(schedulerProvider: SchedulerProvider): Completable {
    // Upstream work starts on the io scheduler, and every signal after this point, including
    // operators chained later, arrives on the main scheduler.
    return this.subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())
}

fun <T> Flowable<T>.applyFlowableSchedulers(schedulerProvider: SchedulerProvider): Flowable<T> {
    return subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())
}

fun <T> Observable<T>.applyObservableSchedulers(schedulerProvider: SchedulerProvider): Observable<T> {
    return subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())
}

fun <T> Single<T>.applySingleSchedulers(schedulerProvider: SchedulerProvider): Single<T> {
    return subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())
}

/**
 * Shared names for the per-type helpers above, for callers that do not spell out the stream type.
 */
fun Completable.logErrors(crashlyticsHandler: CrashReporter): Completable = logCompletableErrors(crashlyticsHandler)

fun <T> Flowable<T>.logErrors(crashlyticsHandler: CrashReporter): Flowable<T> = logFlowableErrors(crashlyticsHandler)

fun <T> Observable<T>.logErrors(crashlyticsHandler: CrashReporter): Observable<T> = logObservableErrors(crashlyticsHandler)

fun <T> Single<T>.logErrors(crashlyticsHandler: CrashReporter): Single<T> = logSingleErrors(crashlyticsHandler)

/**
 * The receiver type picks the overload at compile time, so one name serves all four stream kinds.
 */
fun Completable.applySchedulers(scheduler: SchedulerProvider): Completable = applyCompletableSchedulers(scheduler)

fun <T> Flowable<T>.applySchedulers(scheduler: SchedulerProvider): Flowable<T> = applyFlowableSchedulers(scheduler)

fun <T> Observable<T>.applySchedulers(scheduler: SchedulerProvider): Observable<T> = applyObservableSchedulers(scheduler)

fun <T> Single<T>.applySchedulers(scheduler: SchedulerProvider): Single<T> = applySingleSchedulers(scheduler)

/**
 * Subscribes at once and keeps the disposable in [disposables], so it is disposed with them.
 */
fun Completable.subscribeIn(disposables: io.reactivex.disposables.CompositeDisposable): Disposable =
    subscribe().also { disposables.add(it) }
