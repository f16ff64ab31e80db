/*
 * Starts or resumes a coroutine by intercepting its continuation with the dispatcher from its
 * context and resuming it cancellably with Unit. All three functions follow one pattern: if the
 * start throws synchronously, the exception is passed to the completion continuation and then
 * rethrown, so both the coroutine's awaiting side and the caller see the failure. The functions
 * share no state and need no particular call order.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineStarter {

    fun resumeCancellable(
        continuation: Continuation<Unit>,
        completion: Continuation<*>
    ) {
        try {
            // The null second argument passes no cancellation handler to resumeCancellableWith.
            continuation.intercepted().resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // the failure is reported to the completion and rethrown to the caller
            completion.resumeWithException(e)
            throw e
        }
    }

    /**
     * The coroutine is created from fn with completion's context but not yet intercepted;
     * intercepted() then wraps it so its first step is dispatched instead of running in the
     * caller's frame.
     */
    @InternalCoroutinesApi
    fun <T> startCoroutineUnintercepted(
        fn: suspend () -> T,
        completion: Continuation<T>
    ) {
        try {
            fn.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWithException(e)
            throw e
        }
    }

    /**
     * Like [startCoroutineUnintercepted], with a [receiver] for [fn] and an optional [onCancellation] handler.
     */
    fun <R, T> startCoroutineUninterceptedWithReceiver(
        fn: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        try {
            // onCancellation is handed to resumeCancellableWith unchanged; leaving it null passes
            // no handler.
            fn.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
            throw e
        }
    }
}
