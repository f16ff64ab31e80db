/*
 * Binds the ObjectJsonConverter base to ImportantInformation by supplying its class through clazz,
 * the only member it overrides.
 */
package app.booking.types

import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import app.typeconverters.ObjectJsonConverter

class ImportantInformationType : ObjectJsonConverter<ImportantInformation>() {

    override fun clazz(): Class<ImportantInformation> = ImportantInformation::class.java
}
