/*
 * Reports the default Locale, read again on each call.
 */
package appcontext

import java.util.Locale

class LocaleProvider {

    fun currentLocale(): Locale = Locale.getDefault()
}
