/*
 * Supplies Review::class.java as the target class for the inherited ObjectJsonConverter.
 */
package app.settings.models

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.settings.Review

class ReviewType : ObjectJsonConverter<Review>() {
    override fun clazz() = Review::class.java
}
