/*
 * Holds an Android Context and a Logger2 together as read-only properties.
 */
package app.tracking2

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.utils.Logger2

@StabilityInferred(parameters = 0)
class AppEnvironment(val context: Context, val logUtils: Logger2)
