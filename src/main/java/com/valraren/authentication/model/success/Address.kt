/*
 * Holds optional second and third address lines, compared by identity since it isn't a data class.
 */
package com.valraren.authentication.model.success

import json.JsonName

class Address(

    @JsonName("line2")
    val line2: String?,
    @JsonName("line3")
    val line3: String?

)
