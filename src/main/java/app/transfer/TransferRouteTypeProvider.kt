/*
 * Supplies NullableListConverter with the Jackson type for a list of TransferRouteNetwork,
 * creating a new reference on each call.
 */
package app.transfer

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.transfer.TransferRouteNetwork

class TransferRouteTypeProvider : NullableListConverter<TransferRouteNetwork>() {
    override fun typeReference(): TypeReference<List<TransferRouteNetwork>> = TransferRouteTypeReference()
}
