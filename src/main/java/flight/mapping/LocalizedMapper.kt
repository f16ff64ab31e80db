/*
 * Holds a StringProvider and declares an empty nested InputData class; it contains no mapping
 * logic.
 */
package flight.mapping

import com.valraren.core.resources.StringProvider

class LocalizedMapper(val stringProvider: StringProvider) {

    class InputData
}
