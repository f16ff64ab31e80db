/*
 * Both functions ignore the clock argument and return MonotonicFrameClock.Key, b by delegating to
 * a.
 */
@file:JvmName("c_2")

package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

fun a(clock: MonotonicFrameClock): CoroutineContext.Key<*> {
  return MonotonicFrameClock.Key
}

fun b(clock: MonotonicFrameClock): CoroutineContext.Key<*> {
  return a(clock)
}
