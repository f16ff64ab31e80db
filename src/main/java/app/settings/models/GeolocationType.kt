/*
 * Supplies Geolocation::class.java as the target class for the inherited ObjectJsonConverter.
 */
package app.settings.models

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.settings.Geolocation

class GeolocationType : ObjectJsonConverter<Geolocation>() {
    override fun clazz() = Geolocation::class.java
}
