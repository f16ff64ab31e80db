/*
 * Holds one DateUtils instance as dateHelper and has no behaviour.
 */
package app.recentlyviewed.model

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.utils.date.DateUtils

@StabilityInferred(parameters = 0)
class DateHolder(val dateHelper: DateUtils)
