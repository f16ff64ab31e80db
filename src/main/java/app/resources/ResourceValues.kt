/*
 * Reads dimension and integer resources from the context that contextProvider.getLatestContext()
 * returns at call time, looked up on each call rather than cached.
 */
package app.resources

import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import appcontext.ContextProvider

class ResourceValues(
    internal val contextProvider: ContextProvider
) {
    fun getDimensionOffset(@DimenRes resMap: Int): Int {
        return contextProvider.getLatestContext().resources.getDimensionPixelOffset(resMap)
    }

    fun getIntegerResource(@IntegerRes resId: Int): Int {
        return contextProvider.getLatestContext().resources.getInteger(resId)
    }
}
