/*
 * Holds a numeric range filter with min and max bounds, a step size, an order and a selected
 * value, mapped to JSON through Jackson annotations.
 */
package com.valraren.database.models.search.filters

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * selectedValue is the only non-nullable property, and it starts at DEFAULT_VALUE.
 */
data class FreeRange(
    @JsonProperty("id")                     var id                    : String?      = null,
    @JsonProperty("title")                  var title                 : String?      = null,
    @JsonProperty("min")                    var min                   : Float?       = null,
    @JsonProperty("max")                    var max                   : Float?       = null,
    @JsonProperty("restricted")             var restricted            : Restricted?  = null,
    @JsonProperty("template")               var template              : Template?    = null,
    @JsonProperty("steps")                  var steps                 : Float?       = null,
    @JsonProperty("order")                  var order                 : Int?         = null,
    @JsonProperty("selectedValue")          var selectedValue         : Float        = DEFAULT_VALUE,
    @field:JsonIgnore
    @JsonProperty("isFromUser")        var isFromUser       : Boolean? = null
) {
    /**
     * Combines all ten constructor properties, the same set that the generated data-class equals
     * compares, so equal instances give equal hashes. Each step multiplies the running result by
     * 31 and adds the next property's hash, and a null property adds 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        result = 31 * result + (restricted?.hashCode() ?: 0)
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (steps?.hashCode() ?: 0)
        // order is an Int, so its value is added directly: order 3 adds 3, and a null order adds
        // 0.
        result = 31 * result + (order ?: 0)
        result = 31 * result + selectedValue.hashCode()
        result = 31 * result + (isFromUser?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * The starting value of selectedValue.
         */
        const val DEFAULT_VALUE = -1f
    }
}
