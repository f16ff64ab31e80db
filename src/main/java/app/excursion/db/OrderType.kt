/*
 * Converts Order values through ObjectJsonConverter by handing it the Order class.
 */
package app.excursion.db

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.excursions.order.Order

class OrderType : ObjectJsonConverter<Order>() {
    override fun clazz() = Order::class.java
}
