package app.dispatch5

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Hands out the coroutine dispatchers, so tests can swap them for a test dispatcher.
 */
interface DispatcherProvider {
    fun ioDispatcher(): CoroutineDispatcher

    fun mainDispatcher(): CoroutineDispatcher

    fun defaultDispatcher(): CoroutineDispatcher

    fun io(): CoroutineDispatcher = ioDispatcher()

    val ioDispatcher: CoroutineDispatcher
        get() = ioDispatcher()
}
