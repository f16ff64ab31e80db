/*
 * Name and image URL are required; the description and call to action may be null.
 */
package app.hotel.servicelevel

import com.valraren.tda.data.models.generic.RichCallToAction

data class ValleZa(
    val name: String,
    val description: String?,
    val imageUrl: String,
    val cta: RichCallToAction?
)
