/*
 * Turns flight component values into UI values. Times are formatted through dateUtils, and CTAs
 * become button view models whose titles are resolved through stringProvider.
 */
package flight.mapping

import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.flight.model.inner.Cta
import com.valraren.tda.components.flight.uimodels.inner.ScheduledTime
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date
import app.remoteconfig2.FeatureSwitches

class FlightUiMapper(
    val stringProvider: StringProvider,
    val dateUtils: DateUtils,
    val uiMapper: FeatureSwitches
) {

    /**
     * Only the actual time is shown. The flag is true when the two Date values differ at all, even
     * by one millisecond, so a flight scheduled at 10:00 with an actual time of 10:15 shows the
     * 10:15 time and true.
     */
    fun toScheduledTime(
        scheduled: Date,
        actual: Date
    ) = ScheduledTime(dateUtils.formatWithZone(actual, TuiDateFormat.FORMAT_SIMPLE_TIME), scheduled != actual)

    /**
     * For example, "LHR" becomes "(LHR)" and an empty string becomes "()".
     */
    fun wrapInParentheses(origin: String): String = "($origin)"

    /**
     * Returns null for UNKNOWN, so callers must skip that case. Because the when returns a value
     * without an else branch, adding a style needs a new branch here.
     */
    fun Cta.toViewModel(): BaseViewModel? = when(style) {
        Cta.CtaStyles.PRIMARY -> PrimaryButtonUiModel(title = stringProvider.getString(title), target = target)
        Cta.CtaStyles.SECONDARY -> SecondaryButtonViewModel(title = stringProvider.getString(title), target = target)
        Cta.CtaStyles.TERTIARY ->TertiaryButtonViewModel(title = stringProvider.getString(title), target = target)
        Cta.CtaStyles.UNKNOWN -> null
    }
}
