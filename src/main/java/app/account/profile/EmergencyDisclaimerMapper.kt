/*
 * Builds the emergency contact disclaimer text: a string resource is chosen by market, then passed
 * through the formatter to get a Spanned.
 */
package app.account.profile

import android.text.Spanned
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.mapper.TextValidationMapper
import com.valraren.tda.components.account.mapper.profile.PhoneCodeOptions
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter

class EmergencyDisclaimerMapper(
    val profileMapper: PhoneCodeOptions,
    val accountMapper: TextValidationMapper,
    private val stringProvider: StringProvider,
    private val marketInfo: MarketConfig,
    private val fontProvider: HtmlTextFormatter
) {
    fun buildDisclaimer(): Spanned {
        val disclaimerText = stringProvider.getString(
            if (marketInfo.isTfMarket()) {
                R.string.customer_account_emergency_disclaimer_tf
            } else {
                R.string.customer_account_emergency_disclaimer
            }
        )
        return fontProvider.toSpanned(disclaimerText)
    }
}
