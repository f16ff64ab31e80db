/*
 * Runs a suspend block directly in the caller's frame, without any dispatcher, by invoking it as a
 * plain function that takes a continuation. The call returns either COROUTINE_SUSPENDED, meaning
 * the block will resume completion itself later, or an immediate result that is delivered at once.
 * The first two functions differ only in the receiver; the third finishes a ScopeCoroutine and
 * returns its final state to the caller instead of resuming anyone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

object UndispatchedCoroutines {

    fun <T> startUndispatched(fn: suspend () -> T, completion: Continuation<T>) {
        // Casting the suspend lambda to a function of its continuation runs its body now; a
        // synchronous throw goes to completion and, unlike CoroutineStarter, is not rethrown.
        val coroutine: Any? = try {
            (fn as Function1<Continuation<T>, Any?>).invoke(completion)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
            return
        }
        // otherwise, resume as if by resume(value, completion)
        if (coroutine !== COROUTINE_SUSPENDED) {
            // For example, a block that returns 5 without suspending resumes completion with 5
            // here, before this function returns.
            completion.resume(coroutine as T)
        }
    }

    fun <R, T> startUndispatchedWithReceiver(
        fn: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val coroutine: Any? = try {
            (fn as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
            return
        }
        // otherwise, resume as if by resume(value, completion)
        if (coroutine !== COROUTINE_SUSPENDED) {
            completion.resume(coroutine as T)
        }
    }

    fun <T, R> startUndispatchedAndAwait(
        coroutine: ScopeCoroutine<T>,
        receiver: R,
        fn: suspend R.() -> T
    ): Any? {
        // A synchronous throw is wrapped in CompletedExceptionally instead of rethrown, so it reaches makeCompletingOnce
        // like any other result.
        val result: Any? = try { (fn as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine) } catch (e: Throwable) { CompletedExceptionally(e) }
        return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            // makeCompletingOnce completes the scope coroutine with this result and returns its
            // resulting state.
            val state = coroutine.makeCompletingOnce(result)
            // When makeCompletingOnce returns COMPLETING_WAITING_CHILDREN, suspension is reported. A CompletedExceptionally state rethrows its cause.
            if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
            else {
                when(state) {
                    is CompletedExceptionally -> throw state.cause
                    else -> state.unboxState()
                }
            }
        }
    }
}
