/*
 * Supplies Weblinks::class.java as the target class for the inherited ObjectJsonConverter.
 */
package app.settings.models

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.settings.Weblinks

class WeblinksType : ObjectJsonConverter<Weblinks>() {
    override fun clazz() = Weblinks::class.java
}
