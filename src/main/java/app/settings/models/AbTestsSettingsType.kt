/*
 * Supplies AbTests::class.java as the target class for the inherited ObjectJsonConverter.
 */
package app.settings.models

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.settings.AbTests

class AbTestsSettingsType : ObjectJsonConverter<AbTests>() {
    override fun clazz() = AbTests::class.java
}
