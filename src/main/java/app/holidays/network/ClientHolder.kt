package app.holidays.network

import app.files2.FileUtilsHolder
import com.valraren.network.api.TuiNetworkApi

/**
 * Holds the network API together with the file store so both can be passed as one object.
 */
class ClientHolder(
    val api: TuiNetworkApi,
    val store: FileUtilsHolder
)
