/*
 * Binds the ObjectJsonConverter base to NetworkErrorModel by returning NetworkErrorModel's class
 * from clazz.
 */
package app.booking.types

import com.valraren.network.models.error.NetworkErrorModel
import app.typeconverters.ObjectJsonConverter

class NetworkErrorModelType : ObjectJsonConverter<NetworkErrorModel>() {
    override fun clazz(): Class<NetworkErrorModel> = NetworkErrorModel::class.java
}
