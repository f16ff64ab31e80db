/*
 * Named TypeReference subclass that keeps List<TransferRouteNetwork> available at runtime despite
 * erasure.
 */
package app.transfer

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.transfer.TransferRouteNetwork

class TransferRouteTypeReference : TypeReference<List<TransferRouteNetwork>>()
