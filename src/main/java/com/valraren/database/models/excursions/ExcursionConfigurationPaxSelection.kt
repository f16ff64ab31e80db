/*
 * Records a chosen party as an adult count plus one ChildAge per child, defaulting to zero adults
 * and no children.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationPaxSelection (
    @JsonProperty("numberOfAdults")
    val numberOfAdults: Int = 0,
    @JsonProperty("children")
    val children: List<ChildAge> = listOf(),
)
