/*
 * Reads the device-wide system locale and its country code from the system Resources.
 */
package app.locale

import android.content.res.Resources
import java.util.Locale

object SystemLocale {
  fun getSystemLocale(): Locale =
    Resources.getSystem().configuration.locale

  fun getCountryCode(): String =
    getSystemLocale().country
}
