package app.dispatch5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The real dispatchers: IO for network and database work, Main for the UI.
 */
class DefaultDispatcherProvider : DispatcherProvider {
    override fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    override fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    override fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
