/*
 * Holds a network API and the DocumentModelMapper instance as scheduler, with no methods of its
 * own.
 */
package app.booking.garda

import com.valraren.network.api.TuiNetworkApi
import app.documents.storage.DocumentModelMapper

class GardaRemoteSource(val api: TuiNetworkApi) {
    val scheduler = DocumentModelMapper.instance
}
