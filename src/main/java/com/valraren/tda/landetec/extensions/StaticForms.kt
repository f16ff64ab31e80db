/*
 * Gives each view and stream extension a plain call form, with the receiver as the first argument,
 * under the Java class name StaticForms. Every @JvmName below renames the JVM method, so Java
 * calls, say, StaticForms.showView(view) or StaticForms.applySingleSchedulersTo(single, provider),
 * while Kotlin callers keep show(view) and applySingleSchedulers(single, provider). Each body only
 * forwards its arguments, so results, threading and failures are those of the extension.
 */
@file:JvmName("StaticForms")

package com.valraren.tda.landetec.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.scheduler.SchedulerProvider
import com.valraren.tda.data.auth.CrashReporter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/*
 * The view and stream extensions in call form, for callers that pass the receiver as the first
 * argument. Each hands on to the extension of the same name.
 */

@JvmName("showView")
fun show(view: View) = view.show()

/**
 * hide(view) and View.gone() end in the same View.hide(); gone() reaches it through its implicit
 * receiver, since this top-level hide needs an argument.
 */
@JvmName("hideView")
fun hide(view: View) = view.hide()

/** Takes the view out of the layout (the same as hide). */
fun View.gone() = hide()

@JvmName("setStringOrHideOn")
fun setStringOrHide(textView: TextView, text: String?) = textView.setStringOrHide(text)

@JvmName("setContentDescriptionResOn")
fun setContentDescriptionRes(view: View, @StringRes contentDescriptionRes: Int) =
    view.setContentDescriptionRes(contentDescriptionRes)

@JvmName("setErrorVisibilityOn")
fun setErrorVisibility(view: View, isVisible: Boolean) = view.setErrorVisibility(isVisible)

/**
 * delay is typed as an integer resource id and is passed on as it comes, not turned into
 * milliseconds here.
 */
@JvmName("setDebouncedClickListenerOn")
fun setDebouncedClickListener(view: View, @IntegerRes delay: Int, action: () -> Unit) =
    view.setDebouncedClickListener(delay, action)

@JvmName("inflateWithContextIn")
fun inflateWithContext(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
    parent.inflateWithContext(layoutRes)

@JvmName("applySingleSchedulersTo")
fun <T> applySingleSchedulers(single: Single<T>, scheduler: SchedulerProvider): Single<T> =
    single.applySingleSchedulers(scheduler)

@JvmName("applyCompletableSchedulersTo")
fun applyCompletableSchedulers(completable: Completable, scheduler: SchedulerProvider): Completable =
    completable.applyCompletableSchedulers(scheduler)

@JvmName("applyFlowableSchedulersTo")
fun <T> applyFlowableSchedulers(flowable: Flowable<T>, scheduler: SchedulerProvider): Flowable<T> =
    flowable.applyFlowableSchedulers(scheduler)

@JvmName("applyObservableSchedulersTo")
fun <T> applyObservableSchedulers(observable: Observable<T>, scheduler: SchedulerProvider): Observable<T> =
    observable.applyObservableSchedulers(scheduler)

/**
 * The CrashReporter given is handed straight to the extension; the same holds for the Completable
 * and Flowable forms below.
 */
@JvmName("logSingleErrorsOf")
fun <T> logSingleErrors(single: Single<T>, crashlyticsHandler: CrashReporter): Single<T> =
    single.logSingleErrors(crashlyticsHandler)

@JvmName("logCompletableErrorsOf")
fun logCompletableErrors(completable: Completable, crashlyticsHandler: CrashReporter): Completable =
    completable.logCompletableErrors(crashlyticsHandler)

@JvmName("logFlowableErrorsOf")
fun <T> logFlowableErrors(flowable: Flowable<T>, crashlyticsHandler: CrashReporter): Flowable<T> =
    flowable.logFlowableErrors(crashlyticsHandler)
