/*
 * Converts Pickup values through ObjectJsonConverter by handing it the Pickup class.
 */
package app.excursion.db

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.excursions.order.Pickup

class PickupType : ObjectJsonConverter<Pickup>() {
    override fun clazz() = Pickup::class.java
}
