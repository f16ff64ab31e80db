/*
 * Supplies ShortListing::class.java as the target class for the inherited ObjectJsonConverter.
 */
package app.settings.models

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.settings.ShortListing

class ShortListingType : ObjectJsonConverter<ShortListing>() {
    override fun clazz() = ShortListing::class.java
}
