/*
 * Builds phone code options from shared string, country and locale sources, and creates a new
 * phone code repository on each call.
 */
package app.di2

import com.valraren.core.phone.PhoneCodeRepository
import com.valraren.tda.components.account.mapper.profile.PhoneCodeOptions
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder

internal object ProfileModule {
    fun provideProfileMapper(): PhoneCodeOptions {
        // The current locale is fetched once at build time and passed in as a value, while the
        // phone code repository receives the locale config itself.
        return PhoneCodeOptions(
            stringProvider = ResourceHolder.getStringProvider(),
            countryProvider = CountryModule.getCountryProvider(),
            phoneCodeProvider = PhoneCodeRepository(
                stringProvider = ResourceHolder.getStringProvider(),
                localeManager = ConfigHolder.localeConfig,
            ),
            locale = ConfigHolder.localeConfig.getCurrentLocale(),
        )
    }
}
