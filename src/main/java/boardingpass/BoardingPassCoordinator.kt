/*
 * Holds a string provider, an IabUrlFormatter and the Base64 bitmap decoder for use by other
 * boarding pass code in this module.
 */
package boardingpass

import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.iab.IabUrlFormatter

class BoardingPassCoordinator(
    internal val stringProvider: StringProvider,
    private val iabRouter: IabUrlFormatter,
) {
    internal val bitmapDecoder: BitmapDecoder = Base64BitmapDecoder

    companion object
}
