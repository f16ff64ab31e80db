/*
 * Jackson model holding one TestBookings sheet per AppScheme key.
 */
package app.drataza

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.utils.AppScheme

data class DrataZaDomain(
    @JsonProperty("sheets")
    val sheets: Map<AppScheme, TestBookings>
)
