/*
 * Points ObjectJsonConverter at the ExcursionActivity class so those values can be converted as
 * JSON.
 */
package app.excursion.db

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.excursions.order.ExcursionActivity

class ExcursionActivityType : ObjectJsonConverter<ExcursionActivity>() {
    override fun clazz() = ExcursionActivity::class.java
}
