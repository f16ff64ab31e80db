/*
 * Jackson model of a sheet: a header row plus data rows, each row an ordered list of cells with
 * their text and data type.
 */
package app.drataza

import com.fasterxml.jackson.annotation.JsonProperty

data class TestBookings(
    @JsonProperty("headerRow")
    val headerRow: Row,
    @JsonProperty("dataRows")
    val dataRows: List<Row>
) {
    data class Row(
        @JsonProperty("values")
        val values: List<Cell> = emptyList()
    ) {
        data class Cell(
            @JsonProperty("value")
            val value: String,
            @JsonProperty("dataType")
            val dataType: String
        )
    }
}
