package app.typeconverters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.tables.boardingpass.Flight as Flight2

class BoardingPassListConverter : NullableListConverter<Flight2>() {
    /**
     * The anonymous subclass keeps List<Flight2> for Jackson despite type erasure.
     */
    override fun typeReference(): TypeReference<List<Flight2>> = object : TypeReference<List<Flight2>>() {}
}
