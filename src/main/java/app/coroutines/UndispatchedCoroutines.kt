package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.internal.v0_2
import kotlinx.coroutines.w2_2

object UndispatchedCoroutines {

    fun <T> startUndispatched(fn: suspend () -> T, completion: Continuation<T>) {
        // fn is invoked directly on the caller's thread with completion as its continuation.
        // COROUTINE_SUSPENDED means fn will resume completion itself later.
        val coroutine: Any? = try {
            (fn as Function1<Continuation<T>, Any?>).invoke(completion)
        } catch (e: Throwable) {
            // A synchronous throw fails completion and returns instead of rethrowing, unlike
            // CoroutineStarter.
            completion.resumeWithException(e)
            return
        }
        // otherwise, resume as if by resume(value, completion)
        if (coroutine !== COROUTINE_SUSPENDED) {
            completion.resume(coroutine as T)
        }
    }

    /**
     * This is the same as startUndispatched, but with receiver bound as fn's receiver.
     */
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
        coroutine: v0_2<T>,
        receiver: R,
        fn: suspend R.() -> T
    ): Any? {
        // A synchronous throw is wrapped in f0_2 instead of rethrown, so it reaches coroutine.d0
        // like any other result.
        val result: Any? = try { (fn as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine) } catch (e: Throwable) { f0_2(e) }
        return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            val state = coroutine.d0(result)
            // When d0 returns w2_2.b, suspension is reported. An f0_2 state rethrows its a.
            if (state === w2_2.b) COROUTINE_SUSPENDED
            else {
                when(state) {
                    is f0_2 -> throw state.a
                    else -> w2_2.a(state)
                }
            }
        }
    }
}
