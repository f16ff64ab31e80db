/*
 * Carries a string resource id for an error message, defaulting to the excursions backlink error.
 */
package app.error2

import androidx.annotation.StringRes
import com.valraren.tda.R
import java.util.concurrent.atomic.AtomicBoolean

data class DataError(
    @param:StringRes val messagesErrorId: Int = R.string.excursions_backlink_error,
) {
    /**
     * Declared in the body, so it is excluded from equals, hashCode and copy; a copy starts with a
     * fresh false flag.
     */
    val reported = AtomicBoolean(false)
}
