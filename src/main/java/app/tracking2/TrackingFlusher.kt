/*
 * Singleton whose one call runs initialize on the application instance.
 */
package app.tracking2

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.core.BaseApplication

@StabilityInferred(parameters = 0)
object TrackingFlusher {

    fun flushTracking() {
        // The !! operator throws NullPointerException if BaseApplication.instance is null.
        BaseApplication.instance!!.initialize()
    }
}
