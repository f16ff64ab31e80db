/*
 * Supplies FlightCheckInSettings::class.java as the target class for the inherited
 * ObjectJsonConverter.
 */
package app.settings.models

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.settings.FlightCheckInSettings

class FlightCheckInSettingsType : ObjectJsonConverter<FlightCheckInSettings>() {
    override fun clazz() = FlightCheckInSettings::class.java
}
