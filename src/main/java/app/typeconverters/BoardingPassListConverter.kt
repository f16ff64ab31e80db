package app.typeconverters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.tables.boardingpass.Flight

class BoardingPassListConverter : NullableListConverter<Flight>() {
    /**
     * The anonymous subclass keeps List<Flight> for Jackson despite type erasure.
     */
    override fun typeReference(): TypeReference<List<Flight>> = object : TypeReference<List<Flight>>() {}
}
