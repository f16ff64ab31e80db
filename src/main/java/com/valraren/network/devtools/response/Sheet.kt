/*
 * Jackson binds a sheet JSON document onto these nested data classes: the properties block gives
 * title and index, and each data block holds rows of cells with an optional formatted text and an
 * optional validation condition type. Every level ignores unknown keys, so only the mapped fields
 * are read.
 */
package com.valraren.network.devtools.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Sheet(
    @JsonProperty("properties")
    val properties: Properties,
    @JsonProperty("data")
    val data: List<Data>,
) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Properties(
        @JsonProperty("title")
        val title: String,
        @JsonProperty("index")
        val index: Int,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Data(
        @JsonProperty("rowData")
        val rowData: List<RowData>?,
    ) {

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class RowData(
            @JsonProperty("values")
            val values: List<RowCell>,
        ) {

            /**
             * Both fields are nullable, so a cell with neither a formatted value nor a validation
             * still binds.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class RowCell(
                @JsonProperty("formattedValue")
                val formattedValue: String?,
                @JsonProperty("dataValidation")
                val dataValidation: DataValidation?,
            ) {

                @JsonIgnoreProperties(ignoreUnknown = true)
                data class DataValidation(
                    @JsonProperty("condition")
                    val condition: Condition?,
                ) {

                    @JsonIgnoreProperties(ignoreUnknown = true)
                    data class Condition(
                        @JsonProperty("type")
                        val type: String?,
                    )
                }
            }
        }
    }
}
