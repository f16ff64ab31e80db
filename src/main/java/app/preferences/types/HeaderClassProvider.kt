/*
 * Gives the generic ObjectJsonConverter the runtime Class of Header, so it converts Header
 * objects.
 */
package app.preferences.types

import com.valraren.network.models.response.preferences.Header
import app.typeconverters.ObjectJsonConverter

class HeaderClassProvider : ObjectJsonConverter<Header>() {
    override fun clazz(): Class<Header> {
        return Header::class.java
    }
}
